package com.garrora.gongyi.model.home.ui.tab.home.adapter;

import android.view.View;

/** The home sections' holder: the vlayout section holder of work.base. */
public class BaseViewHolder extends com.garrora.gongyi.work.base.vlayout.BaseViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }
}
