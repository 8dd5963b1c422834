/*
 * Holds the user status, identity token and token, with status defaulting to 0.
 */
package com.garrora.gongyi.model.login.entity

class UserToken(
    val user_status: Int? = 0,
    val identity_token: String?,
    val token: String?,
)
