/*
 * Shared helpers for running work off and on the Android main thread. execute wraps each Runnable
 * in Task and hands it to a lazily created cached pool. postMainThread, postMainThreadDelay and
 * removeRunnable share one Handler bound to the main looper. scheduleAtFixedRate runs periodic
 * work on a single-thread scheduler that is rebuilt when missing or shut down.
 */
package com.taldabex.qtalk.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtils {

    private static final String TAG = "ThreadPoolUtils";
    public static ScheduledExecutorService mScheduledExecutorService;
    private static ExecutorService executor;

    public static void execute(Runnable runnable) {
        if (executor == null) executor = Executors.newCachedThreadPool();
        Task task = new Task(runnable, null);
        executor.execute(task);
    }

    /**
     * A FutureTask that prints any exception thrown by its work before storing it; since execute
     * keeps no reference to the task, nobody calls get, and the printed stack trace is where such
     * failures show up.
     */
    public static class Task extends FutureTask {

        public Task(Callable callable) {
            super(callable);
        }

        public Task(Runnable runnable, Object result) {
            super(runnable, result);
        }


        @Override
        public void setException(Throwable throwable) {
            throwable.printStackTrace();
            super.setException(throwable);
        }
    }

    private static Handler handler;

    /**
     * 主线程中执行
     *
     * @param runnable
     */
    public static void postMainThread(Runnable runnable) {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    /**
     * 主线程中执行，延迟delayMillis后
     *
     * @param runnable
     * @param delayMillis
     */
    public static void postMainThreadDelay(Runnable runnable, int delayMillis) {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(runnable,delayMillis);
    }

    /** 移除回调
     * @param runnable
     */
    public static void removeRunnable(Runnable runnable) {
        // If no Handler exists yet, nothing has been posted through this class, so there is
        // nothing to remove.
        if(handler!=null) {
            handler.removeCallbacks(runnable);
        }
    }



    /**
     * 定时任务
     *
     * @param command
     * @param initialDelay
     * @param period
     * @param unit
     * @return
     */
    public static ScheduledFuture<?> scheduleAtFixedRate(final Runnable command, final long initialDelay, final long period, final TimeUnit unit) {
        // All periodic tasks share this one thread, so a slow task delays the others; scheduling
        // after shutdown gets a fresh scheduler rather than a rejection.
        if (mScheduledExecutorService == null || mScheduledExecutorService.isShutdown())
            mScheduledExecutorService = Executors.newScheduledThreadPool(1);
        return mScheduledExecutorService.scheduleAtFixedRate(command, initialDelay, period, unit);
    }

    /**
     * Demo entry point: schedules three counters every second starting at once; they all print the
     * same thread name because the scheduler has one thread.
     */
    public static void main(String[] args) {
        Runnable task1 = new Runnable() {
            public int count = 0;

            public void run() {
                System.out.println(Thread.currentThread().getName() + "执行定时任务A,执行次数：" + (count++));
            }
        };
        scheduleAtFixedRate(task1, 0, 1, TimeUnit.SECONDS);
        scheduleAtFixedRate(new Runnable() {
            public int count = 0;

            public void run() {
                System.out.println(Thread.currentThread().getName() + "执行定时任务B,执行次数：" + (count++));
            }
        }, 0, 1, TimeUnit.SECONDS);
        scheduleAtFixedRate(new Runnable() {
            public int count = 0;

            public void run() {
                System.out.println(Thread.currentThread().getName() + "执行定时任务C,执行次数：" + (count++));
            }
        }, 0, 1, TimeUnit.SECONDS);
    }
}
