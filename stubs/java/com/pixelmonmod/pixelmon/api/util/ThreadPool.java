/*
 * Stands in for Pixelmon's thread pool: repeating tasks on one daemon scheduler thread, the
 * delay and period in seconds.
 */
package com.pixelmonmod.pixelmon.api.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadPool {
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "Pixelmon thread pool");
        thread.setDaemon(true);
        return thread;
    });

    public void scheduleAtFixedRate(Runnable task, long initialDelay, long period) {
        scheduler.scheduleAtFixedRate(task, initialDelay, period, TimeUnit.SECONDS);
    }
}
