/*
 * Binds xwhom_main_activity, whose LinearLayout root holds a TabBottomLayout and a ViewPager2, and
 * exposes both as public final fields. Inflate creates the tree and hands it to bind. Bind
 * requires both children and throws a NullPointerException naming whichever is found missing
 * first.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.work.widget.tab.bottom.TabBottomLayout;

public final class XwhomMainActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabBottomLayout tabBottomLayout;

  @NonNull
  public final ViewPager2 viewpager2Home;

  private XwhomMainActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TabBottomLayout tabBottomLayout, @NonNull ViewPager2 viewpager2Home) {
    this.rootView = rootView;
    this.tabBottomLayout = tabBottomLayout;
    this.viewpager2Home = viewpager2Home;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwhomMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwhomMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is this root. The parent, when given, only supplies
    // layout params, and attaching happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.xwhom_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwhomMainActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // tabBottomLayout is checked first, so with both children absent the message names
    // tabBottomLayout.
    missingId: {
      id = R.id.tabBottomLayout;
      TabBottomLayout tabBottomLayout = rootView.findViewById(id);
      if (tabBottomLayout == null) {
        break missingId;
      }

      id = R.id.viewpager2Home;
      ViewPager2 viewpager2Home = rootView.findViewById(id);
      if (viewpager2Home == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new XwhomMainActivityBinding((LinearLayout) rootView, tabBottomLayout,
          viewpager2Home);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
