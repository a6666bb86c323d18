/*
 * The pull gestures SwipyRefreshLayout allows; BOTH permits top and bottom.
 */
package com.example.base.swipy;

public enum SwipyRefreshLayoutDirection {
    TOP, BOTTOM, BOTH
}
