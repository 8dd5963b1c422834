/*
 * Compares two tasks by priority in descending order, so sorting with it puts higher-priority
 * tasks first.
 */
package com.garrora.gongyi.work.base.taskflow

object Utils {
    //比较两个Task执行先后顺序
    fun compareTask(task1: Task, task2: Task): Int {
        return if (task1.priority < task2.priority) {
            1
        } else if (task1.priority > task2.priority) {
            -1
        } else {
            0
        }
    }
}
