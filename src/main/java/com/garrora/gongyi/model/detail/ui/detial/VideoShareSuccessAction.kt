/*
 * Defines a suspending CoroutineScope action whose body performs no work.
 */
package com.garrora.gongyi.model.detail.ui.detial

import kotlinx.coroutines.CoroutineScope

val videoShareSuccessAction: suspend CoroutineScope.() -> Unit = {
}
