package com.garrora.gongyi.work.base.taskflow

/**
 * Description: Task状态值
 */
@Retention(AnnotationRetention.SOURCE)
annotation class TaskState {
    companion object {
        /**
         * Plain int constants; SOURCE retention drops the annotation after compilation, so only
         * the constants reach runtime.
         */
        const val IDLE = 0 //空闲
        const val START = 1 //准备开始
        const val RUNNING = 2 //运行中
        const val FINISHED = 3 //已结束
    }
}
