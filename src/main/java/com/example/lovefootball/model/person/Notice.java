/*
 * Declares no fields or methods, so any instance carries no data.
 */
package com.example.lovefootball.model.person;

public class Notice {

}
