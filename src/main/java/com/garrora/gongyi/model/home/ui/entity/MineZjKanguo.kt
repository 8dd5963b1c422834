/*
 * Wraps a mutable list of ZjkanguoBean items; the list starts as null.
 */
package com.garrora.gongyi.model.home.ui.entity

import java.util.ArrayList

data class MineZjKanguo(var list: ArrayList<ZjkanguoBean>? = null)
