/*
 * Binds a layout whose ConstraintLayout root holds a Banner from the com.youth.banner library,
 * exposing it as the bannerViewPager field. Both inflate overloads inflate the layout without
 * attaching it, optionally add it to the parent, and then call bind. bind resolves that single id
 * or throws with its resource name.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;
import com.youth.banner.Banner;

public final class XwModelHomeBannerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerViewPager;

  private XwModelHomeBannerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerViewPager) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwModelHomeBannerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwModelHomeBannerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the layout itself, not the parent. The parent, if given, only supplies layout
    // params until the manual addView.
    View root = inflater.inflate(R.layout.xw_model_home_banner_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwModelHomeBannerListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // With a single required view, this is the only point where the block can break, so the
      // error always names bannerViewPager.
      id = R.id.bannerViewPager;
      Banner bannerViewPager = rootView.findViewById(id);
      if (bannerViewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new XwModelHomeBannerListBinding((ConstraintLayout) rootView, bannerViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
