/*
 * Keeps at most one daemon Timer for the process-wide instance; startTask stops any earlier timer
 * before scheduling, so the earlier task stops with it.
 */
package com.zaltador.collect.task;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs one repeating task at a time.
 */
public class DynamicTaskManager {
    private static final DynamicTaskManager instance = new DynamicTaskManager();
    private Timer timer;

    public static DynamicTaskManager getInstance() {
        return instance;
    }

    /**
     * Pass a fresh TimerTask each time, because Timer rejects a task that was already scheduled.
     */
    public synchronized void startTask(TimerTask task, long delay, long period) {
        stop();
        timer = new Timer("DynamicTaskManager", true);
        timer.schedule(task, delay, period);
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
