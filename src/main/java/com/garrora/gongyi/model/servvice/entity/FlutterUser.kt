/*
 * Holds a user's numeric id and grade_id as read-only values.
 */
package com.garrora.gongyi.model.servvice.entity

class FlutterUser(
    val id: Int,
    val grade_id: Int
)
