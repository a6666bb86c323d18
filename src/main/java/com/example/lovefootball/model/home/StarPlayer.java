package com.example.lovefootball.model.home;

public class StarPlayer {

}
