/*
 * One past search: a keyword that may be null, and a Long time.
 */
package com.example.model_search.entity

data class XwSearchHistory(
    var keyword: String? = null,
    var time: Long
)
