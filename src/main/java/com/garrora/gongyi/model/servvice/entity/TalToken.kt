/*
 * Holds two nullable token strings, tal_token and ai_token, read-only.
 */
package com.garrora.gongyi.model.servvice.entity

data class TalToken(
    val tal_token: String?,
    val ai_token: String?
)
