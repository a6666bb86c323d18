/*
 * Adds nothing to JsonResponse, so it carries only what the base class holds.
 */
package com.example.lovefootball.model.api.home;

import com.example.base.base.response.JsonResponse;

public class CreateTeamResponse extends JsonResponse {

}
