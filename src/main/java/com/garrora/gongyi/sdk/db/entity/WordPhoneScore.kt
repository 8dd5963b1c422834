/*
 * Holds a mutable word and a read-only score that defaults to zero.
 */
package com.garrora.gongyi.sdk.db.entity

class WordPhoneScore(
    var word: String? = null,
    val score: Int? = 0
) {
}
