package com.welvetec.opendoor.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's background work (database reads, syncs) off the caller's thread.
 */
public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    /**
     * A cached pool starts a new thread whenever none is idle, so tasks never queue; a thread idle
     * for a minute ends.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        // Returns at once, and the runnable runs later on a pool thread, so tasks may run in any
        // order or at the same time.
        mExecutor.execute(runnable);
    }
}
