/*
 * Single callback that implementers run to handle a back action.
 */
package com.example.lovefootball.util;

/**
 * app返回接口
 *
 */
public interface Back {

    void back();
}
