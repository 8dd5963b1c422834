package com.garrora.gongyi.work.base.taskflow

/** A unit of start-up work; higher priority runs first (see Utils.compareTask). */
open class Task(val priority: Int = 0)
