/*
 * Collects the child view ids that BaseDelegateAdapter wires for child clicks on each bind.
 */
package com.garrora.gongyi.work.base.vlayout;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;
import java.util.Set;

/** Holder of one section row; child views named with addChildClickViewIds report clicks to the adapter. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final Set<Integer> childClickViewIds = new LinkedHashSet<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    public View getView() {
        return itemView;
    }

    /**
     * Returns this so calls can be chained. A repeated id is kept once, in first-added order.
     */
    public BaseViewHolder addChildClickViewIds(@IdRes int... ids) {
        for (int id : ids) {
            childClickViewIds.add(id);
        }
        return this;
    }

    /**
     * Package-private, so only the adapter in this package reads it.
     */
    Set<Integer> getChildClickViewIds() {
        return childClickViewIds;
    }
}
