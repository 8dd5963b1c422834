// Stand-in for AppStartFaster (start-up task dispatcher; JitPack only, not served): runs the app's start tasks for real.
// Off-main tasks go to a pool first, then the main-thread tasks run in order on the caller's
// thread; await() blocks until every off-main task with needWait() is done, or the time-out ends.
package com.wxy.appstartfaster.dispatcher;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.wxy.appstartfaster.task.AppStartTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Tasks run in the order they were added and none waits for another, unlike the library, where a
 * task can list the tasks it depends on and is started only after them. Each start() takes and
 * clears the tasks added so far, so a later call runs only tasks added after it.
 */
public class AppStartTaskDispatcher {
    private static final String TAG = "AppStartTask";
    private static final AppStartTaskDispatcher INSTANCE = new AppStartTaskDispatcher();
    private static final ExecutorService POOL = Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()), r -> {
                Thread t = new Thread(r, "AppStartTask");
                t.setDaemon(true);
                return t;
            });

    private final List<AppStartTask> tasks = new ArrayList<>();
    private Context context;
    private boolean showLog;
    private long allTaskWaitTimeOut = 10000;
    private CountDownLatch waitLatch = new CountDownLatch(0);
    private long startTime;

    public static AppStartTaskDispatcher getInstance() {
        return INSTANCE;
    }

    public AppStartTaskDispatcher setContext(Context context) {
        this.context = context;
        return this;
    }

    public AppStartTaskDispatcher setShowLog(boolean showLog) {
        this.showLog = showLog;
        return this;
    }

    public AppStartTaskDispatcher setAllTaskWaitTimeOut(long allTaskWaitTimeOut) {
        this.allTaskWaitTimeOut = allTaskWaitTimeOut;
        return this;
    }

    public AppStartTaskDispatcher addAppStartTask(AppStartTask task) {
        if (task == null) {
            throw new IllegalArgumentException("task is null");
        }
        tasks.add(task);
        return this;
    }

    public AppStartTaskDispatcher start() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("start() must be called on the main thread");
        }
        startTime = System.currentTimeMillis();
        List<AppStartTask> batch = new ArrayList<>(tasks);
        tasks.clear();
        int waitCount = 0;
        for (AppStartTask task : batch) {
            if (!task.isRunOnMainThread() && task.needWait()) {
                waitCount++;
            }
        }
        final CountDownLatch latch = new CountDownLatch(waitCount);
        waitLatch = latch;
        for (final AppStartTask task : batch) {
            if (!task.isRunOnMainThread()) {
                POOL.execute(() -> {
                    try {
                        runTask(task);
                    } finally {
                        if (task.needWait()) {
                            latch.countDown();
                        }
                    }
                });
            }
        }
        for (AppStartTask task : batch) {
            if (task.isRunOnMainThread()) {
                runTask(task);
            }
        }
        return this;
    }

    public void await() {
        try {
            if (!waitLatch.await(allTaskWaitTimeOut, TimeUnit.MILLISECONDS)) {
                Log.w(TAG, "start tasks still running after " + allTaskWaitTimeOut + " ms");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (showLog) {
            Log.i(TAG, "all waited start tasks done in " + (System.currentTimeMillis() - startTime) + " ms");
        }
    }

    private void runTask(AppStartTask task) {
        long begin = System.currentTimeMillis();
        task.run();
        if (showLog) {
            Log.i(TAG, task.getClass().getSimpleName() + " on " + Thread.currentThread().getName()
                    + " took " + (System.currentTimeMillis() - begin) + " ms");
        }
    }
}
