/*
 * Keeps one Runnable chain on the main Handler; each run schedules the next before calling the
 * listener.
 */
package com.example.base.base.util;

import android.os.Handler;
import android.os.Looper;

import com.example.base.base.contract.OnTickListener;

/**
 * Calls onTick on the main thread every interval milliseconds between start() and stop().
 */
public class Ticker implements Runnable {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final OnTickListener mListener;
    private final long mInterval;

    public Ticker(OnTickListener listener, long interval) {
        mListener = listener;
        mInterval = interval;
    }

    public void start() {
        // Clearing first keeps repeated starts from running two chains; the first tick comes one
        // interval later.
        stop();
        mHandler.postDelayed(this, mInterval);
    }

    public void stop() {
        mHandler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // Posting before onTick lets a listener's stop() remove this next run.
        mHandler.postDelayed(this, mInterval);
        mListener.onTick();
    }
}
