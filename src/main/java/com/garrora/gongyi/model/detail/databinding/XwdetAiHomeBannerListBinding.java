/*
 * Wraps the xwdet_ai_home_banner_list layout, a ConstraintLayout holding a Banner from the
 * com.youth.banner library, and exposes that Banner as bannerViewPager. inflate creates the tree,
 * and bind checks that the Banner exists before building the instance.
 */
package com.garrora.gongyi.model.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.detail.R;
import com.youth.banner.Banner;

public final class XwdetAiHomeBannerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerViewPager;

  private XwdetAiHomeBannerListBinding(@NonNull ConstraintLayout rootView,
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
  public static XwdetAiHomeBannerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwdetAiHomeBannerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the new root; passing attachToParent true
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.xwdet_ai_home_banner_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwdetAiHomeBannerListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bannerViewPager;
      Banner bannerViewPager = rootView.findViewById(id);
      if (bannerViewPager == null) {
        break missingId;
      }

      // The only lookup has succeeded; the cast fails with ClassCastException if the root view is
      // not a ConstraintLayout.
      return new XwdetAiHomeBannerListBinding((ConstraintLayout) rootView, bannerViewPager);
    }
    // Runs only when bannerViewPager was not found; the message carries the full resource name of
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
