/*
 * Binds the home live-new layout, a LinearLayout that holds a tab strip and a ChildViewPager.
 * inflate builds the tree and passes it to bind. bind looks both children up by id, tab first, and
 * stores them in final fields. A missing child makes bind throw a NullPointerException naming the
 * first absent id.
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

public final class XwModelHomeLivenewFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XTabLayout livenewTab;

  @NonNull
  public final ChildViewPager livenewVp;

  private XwModelHomeLivenewFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull XTabLayout livenewTab, @NonNull ChildViewPager livenewVp) {
    this.rootView = rootView;
    this.livenewTab = livenewTab;
    this.livenewVp = livenewVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwModelHomeLivenewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwModelHomeLivenewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the layout root while parent, if any, supplies its
    // layout params. A null parent together with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.xw_model_home_livenew_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwModelHomeLivenewFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The tab is searched before the pager, so if both are absent the exception names
      // livenew_tab and livenew_vp is never looked up.
      id = R.id.livenew_tab;
      XTabLayout livenewTab = rootView.findViewById(id);
      if (livenewTab == null) {
        break missingId;
      }

      id = R.id.livenew_vp;
      ChildViewPager livenewVp = rootView.findViewById(id);
      if (livenewVp == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a LinearLayout.
      return new XwModelHomeLivenewFragmentBinding((LinearLayout) rootView, livenewTab, livenewVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
