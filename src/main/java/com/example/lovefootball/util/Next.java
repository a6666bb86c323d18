/*
 * Single callback that implementers run to advance to the next step.
 */
package com.example.lovefootball.util;

/**
 * app下一步接口
 *
 */
public interface Next {

    void next();
}
