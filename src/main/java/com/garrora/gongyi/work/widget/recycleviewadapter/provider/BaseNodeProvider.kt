package com.garrora.gongyi.work.widget.recycleviewadapter.provider

import com.garrora.gongyi.work.widget.recycleviewadapter.BaseNodeAdapter
import com.garrora.gongyi.work.widget.recycleviewadapter.entity.node.BaseNode

/**
 * 类名: BaseNodeProvider
 */
abstract class BaseNodeProvider: BaseItemProvider<BaseNode>() {

    /**
     * 取[BaseNodeAdapter]类型的Adapter，不是该类型时为null
     */
    override val adapter: BaseNodeAdapter?
        get() = super.adapter as? BaseNodeAdapter
}
