/*
 * Binds the xw_model_home_videoclass_fragment layout, exposing its root LinearLayout, an
 * XTabLayout and a ChildViewPager as final fields. Callers either inflate the layout through one
 * of the two inflate overloads or pass an existing tree to bind. Both paths end in bind, which
 * looks up the two views in a fixed order and fails fast if one is absent.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.androidkun.xtablayout.XTabLayout;
import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.model.home.ui.tab.videoclass.ChildViewPager;

public final class XwModelHomeVideoclassFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XTabLayout xwModelVideoclassTab;

  @NonNull
  public final ChildViewPager xwModelVideoclassVp;

  private XwModelHomeVideoclassFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull XTabLayout xwModelVideoclassTab, @NonNull ChildViewPager xwModelVideoclassVp) {
    this.rootView = rootView;
    this.xwModelVideoclassTab = xwModelVideoclassTab;
    this.xwModelVideoclassVp = xwModelVideoclassVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwModelHomeVideoclassFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwModelHomeVideoclassFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root, while the false
    // argument keeps the root detached until the explicit addView.
    View root = inflater.inflate(R.layout.xw_model_home_videoclass_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwModelHomeVideoclassFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The tab is checked first, then the pager; if both ids are missing, only
    // xw_model_videoclass_tab is reported, because the first failed check breaks out at once.
    missingId: {
      XTabLayout xwModelVideoclassTab = rootView.findViewById(R.id.xw_model_videoclass_tab);
      if (xwModelVideoclassTab == null) {
        id = R.id.xw_model_videoclass_tab;
        break missingId;
      }
      ChildViewPager xwModelVideoclassVp = rootView.findViewById(R.id.xw_model_videoclass_vp);
      if (xwModelVideoclassVp == null) {
        id = R.id.xw_model_videoclass_vp;
        break missingId;
      }
      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new XwModelHomeVideoclassFragmentBinding((LinearLayout) rootView, xwModelVideoclassTab,
          xwModelVideoclassVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
