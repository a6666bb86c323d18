/*
 * Subclass of JsonResponse with no members; it only supplies a distinct type.
 */
package com.example.lovefootball.model.api.game;

import com.example.base.base.response.JsonResponse;

public class AppointApplyResponse extends JsonResponse {

}
