// Stand-in for AppStartFaster (start-up task dispatcher; JitPack only, not served): runs the app's start tasks for real.
package com.wxy.appstartfaster.task;

/** One start-up job; the dispatcher runs it on the main thread or on its pool. */
public abstract class AppStartTask implements Runnable {

    @Override
    public abstract void run();

    public abstract boolean isRunOnMainThread();

    /** True when start-up (AppStartTaskDispatcher.await) must wait for this task. */
    public boolean needWait() {
        return false;
    }
}
