/*
 * Callback for a tap on a child view inside a BaseDelegateAdapter item, receiving the adapter, the
 * clicked view and the item position.
 */
package com.garrora.gongyi.model.home.ui.tab.home.adapter.inter;

import android.view.View;

import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseDelegateAdapter;

public interface OnItemChildClickListener {
    void onItemChildClick(BaseDelegateAdapter<?> adapter, View view, int position);
}
