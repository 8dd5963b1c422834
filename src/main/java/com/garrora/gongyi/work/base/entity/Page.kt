package com.garrora.gongyi.work.base.entity

/** One page of a list answer ("list" in the JSON). */
data class Page<T>(val list: List<T>? = null)
