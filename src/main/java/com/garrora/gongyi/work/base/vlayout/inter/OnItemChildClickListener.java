package com.garrora.gongyi.work.base.vlayout.inter;

import android.view.View;

import com.garrora.gongyi.work.base.vlayout.BaseDelegateAdapter;

/** Click on a child view registered with BaseViewHolder.addChildClickViewIds. */
public interface OnItemChildClickListener {
    void onItemChildClick(BaseDelegateAdapter<?> adapter, View view, int position);
}
