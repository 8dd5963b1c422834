/*
 * Lets one adapter show rows with several layouts. getDefItemViewType returns the item's own type,
 * and onCreateDefViewHolder looks up the layout registered for that type. The base class receives
 * layout 0 because rows here are created from the registry instead.
 */
package com.garrora.gongyi.work.widget.recycleviewadapter;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.gongyi.work.widget.recycleviewadapter.entity.MultiItemEntity;
import com.garrora.gongyi.work.widget.recycleviewadapter.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 类名: BaseMultiItemQuickAdapter
 * Each item's itemType is its view type; the row layout is the one given to addItemType for it.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, VH extends BaseViewHolder>
        extends BaseQuickAdapter<T, VH> {
    /**
     * Maps item type to layout id; a type with no entry reads as 0.
     */
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(0, data);
    }

    public BaseMultiItemQuickAdapter() {
        this(null);
    }

    /**
     * Register every type before rows are created; registering a type again replaces its layout.
     * Types must differ from the base adapter's HEADER_VIEW, FOOTER_VIEW and EMPTY_VIEW.
     */
    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @Override
    protected VH onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutResId = layouts.get(viewType);
        // 0 is what SparseIntArray returns for a missing key, so an unregistered type fails when
        // its first row is created.
        if (layoutResId == 0) throw new IllegalStateException("No layout registered for item type " + viewType);
        return createBaseViewHolder(parent, layoutResId);
    }
}
