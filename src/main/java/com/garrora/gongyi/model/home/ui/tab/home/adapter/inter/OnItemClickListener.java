/*
 * Callback for a tap on a whole BaseDelegateAdapter item, receiving the adapter, the item view and
 * its position.
 */
package com.garrora.gongyi.model.home.ui.tab.home.adapter.inter;

import android.view.View;

import com.garrora.gongyi.model.home.ui.tab.home.adapter.BaseDelegateAdapter;

public interface OnItemClickListener {
    void onItemClick(BaseDelegateAdapter<?> adapter, View view, int position);
}
