package com.garrora.gongyi.work.base.vlayout.inter;

import android.view.View;

import com.garrora.gongyi.work.base.vlayout.BaseDelegateAdapter;

/** Click on a whole row; position counts across all sections of the DelegateAdapter. */
public interface OnItemClickListener {
    void onItemClick(BaseDelegateAdapter<?> adapter, View view, int position);
}
