/*
 * Declares an empty class with no members.
 */
package com.garrora.gongyi.work.base.component

class BaseViewModelKt
