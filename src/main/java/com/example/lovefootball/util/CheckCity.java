/*
 * Single callback that passes an integer city id to implementers.
 */
package com.example.lovefootball.util;

/**
 * 判断城市
 *
 */
public interface CheckCity {

    void check(int id);
}
