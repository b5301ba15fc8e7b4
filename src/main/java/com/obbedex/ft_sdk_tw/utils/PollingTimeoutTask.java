/*
 * Runs a listener's onExecute on a repeating main-looper timer until a time budget is used up,
 * then calls onTimeout once. startPolling resets the counter and posts the first tick after delay.
 * Each tick either ends the chain with onTimeout or runs onExecute, adds period to elapsed and
 * posts itself again, so time is counted in ticks, not by the clock.
 */
package com.obbedex.ft_sdk_tw.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls onExecute every period ms on the main looper, starting after delay ms, and onTimeout once
 * maxTime ms of ticks have passed.
 */
public class PollingTimeoutTask {
    public interface PollingListener {
        void onExecute();

        void onTimeout();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int period;
    private final int delay;
    private final int maxTime;
    private final PollingListener listener;
    private int elapsed;

    public PollingTimeoutTask(int period, int delay, int maxTime, PollingListener listener) {
        this.period = period;
        this.delay = delay;
        this.maxTime = maxTime;
        this.listener = listener;
    }

    /**
     * The chain stops only by reaching onTimeout; nothing here removes a posted tick.
     */
    public void startPolling() {
        elapsed = 0;
        handler.postDelayed(tick, delay);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The check comes before onExecute: with period 1000 and maxTime 3000, onExecute runs
            // at elapsed 0, 1000 and 2000, and the fourth tick calls onTimeout. A maxTime of 0
            // times out on the first tick with no onExecute at all.
            if (elapsed >= maxTime) {
                listener.onTimeout();
                return;
            }
            listener.onExecute();
            elapsed += period;
            handler.postDelayed(this, period);
        }
    };
}
