/*
 * Wraps each job in PriorityRunnable, numbered from an increasing counter, and the
 * PriorityBlockingQueue orders waiting jobs with compareTo. While fewer than cpuCount + 1 threads
 * exist, a new job starts on a new thread without queueing.
 */
package com.garrora.gongyi.work.base.executor

import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/** Background pool whose waiting jobs run by priority (higher first, then in order of arrival). */
object HiExecutor {
    private val sequence = AtomicLong()
    private val cpuCount = Runtime.getRuntime().availableProcessors()
    private val executor = ThreadPoolExecutor(
        cpuCount + 1, cpuCount * 2 + 1, 30, TimeUnit.SECONDS,
        PriorityBlockingQueue<Runnable>()
    ) { runnable -> Thread(runnable, "hi-executor").apply { isDaemon = true } }

    fun execute(priority: Int = 0, runnable: Runnable) {
        executor.execute(PriorityRunnable(priority, sequence.getAndIncrement(), runnable))
    }

    private class PriorityRunnable(val priority: Int, val order: Long, val runnable: Runnable) :
        Runnable, Comparable<PriorityRunnable> {
        override fun run() = runnable.run()

        /**
         * Priority 5 sorts before 1 because 1.compareTo(5) is negative. Equal priorities fall back
         * to the counter, so job 3 runs before job 7.
         */
        override fun compareTo(other: PriorityRunnable): Int =
            if (priority != other.priority) other.priority.compareTo(priority) else order.compareTo(other.order)
    }
}
