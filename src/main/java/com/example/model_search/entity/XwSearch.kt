/*
 * Holds the list of results returned by the search request.
 */
package com.example.model_search.entity

data class XwSearch(
    var list: ArrayList<XwSearchBean>? = null
)
