package com.garrora.gongyi.work.widget.recycleviewadapter.entity

/**
 * itemType picks the row layout registered with BaseMultiItemQuickAdapter.addItemType.
 */
interface MultiItemEntity {
    val itemType: Int
}
