/*
 * Adapts the shared vlayout section adapter to this package's click listener types. Each setter
 * wraps the package's listener in the base listener interface, so callers here keep their own
 * listener types.
 */
package com.garrora.gongyi.model.home.ui.tab.home.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.garrora.gongyi.model.home.ui.tab.home.adapter.inter.OnItemChildClickListener;
import com.garrora.gongyi.model.home.ui.tab.home.adapter.inter.OnItemClickListener;

/** The home sections' adapter: the vlayout section adapter of work.base with this package's listeners. */
public abstract class BaseDelegateAdapter<VH extends BaseViewHolder>
        extends com.garrora.gongyi.work.base.vlayout.BaseDelegateAdapter<VH> {

    public BaseDelegateAdapter(Context context, LayoutHelper layoutHelper, VirtualLayoutManager.LayoutParams layoutParams) {
        super(context, layoutHelper, layoutParams);
    }

    /**
     * The base passes its own adapter argument. The wrapper drops it and hands this object to the
     * listener. Passing null clears the base listener instead of wrapping null.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        setOnItemClickListener(listener == null ? null
                : (com.garrora.gongyi.work.base.vlayout.inter.OnItemClickListener)
                (adapter, view, position) -> listener.onItemClick(this, view, position));
    }

    /**
     * Works like the item setter: the adapter argument is replaced by this, and null clears the
     * base listener.
     */
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        setOnItemChildClickListener(listener == null ? null
                : (com.garrora.gongyi.work.base.vlayout.inter.OnItemChildClickListener)
                (adapter, view, position) -> listener.onItemChildClick(this, view, position));
    }
}
