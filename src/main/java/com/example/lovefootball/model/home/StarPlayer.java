package com.example.lovefootball.model.home;

/**
 * A ranked player of the star and villain lists: a Player row as the lists show it.
 */
public class StarPlayer extends Player {

}
