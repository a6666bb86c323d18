/*
 * Callback that Ticker runs on the main thread at each interval.
 */
package com.example.base.base.contract;

public interface OnTickListener {
    void onTick();
}
