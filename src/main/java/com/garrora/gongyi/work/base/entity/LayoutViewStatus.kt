package com.garrora.gongyi.work.base.entity

/** States of a page's status layout, posted by BaseViewModel and shown by BaseCommon. */
sealed class LayoutViewStatus

class LayoutViewStatus_Loading : LayoutViewStatus()

class LayoutViewStatus_Success : LayoutViewStatus()

class LayoutViewStatus_Error(val message: String?) : LayoutViewStatus()

class LayoutViewStatus_Empty(val message: String?) : LayoutViewStatus()

class LayoutViewStatus_Custom : LayoutViewStatus()
