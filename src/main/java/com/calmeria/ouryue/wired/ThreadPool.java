package com.calmeria.ouryue.wired;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide pool for printer work. Serial tasks run one at a time on a single worker, in the
 * order they were added.
 */
public class ThreadPool {

    private static ThreadPool threadPool;
    private final ExecutorService serialExecutor = Executors.newSingleThreadExecutor();

    private ThreadPool() {
    }

    public static synchronized ThreadPool getInstantiation() {
        if (threadPool == null) {
            threadPool = new ThreadPool();
        }
        return threadPool;
    }

    public void addSerialTask(Runnable runnable) {
        serialExecutor.execute(runnable);
    }
}
