/*
 * Binds the xwdet_ai_home_banner_list_item layout, whose whole tree is one RoundedImageView. No
 * child lookup is needed, because bind casts the given view and stores it as both the root and
 * ivBanner, so the two fields are the same object.
 */
package com.garrora.gongyi.model.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.detail.R;
import com.garrora.gongyi.work.widget.roundedimageview.RoundedImageView;

public final class XwdetAiHomeBannerListItemBinding implements ViewBinding {
  @NonNull
  private final RoundedImageView rootView;

  /**
   * The same instance as rootView, so changing the image through either field affects the one
   * view.
   */
  @NonNull
  public final RoundedImageView ivBanner;

  private XwdetAiHomeBannerListItemBinding(@NonNull RoundedImageView rootView,
      @NonNull RoundedImageView ivBanner) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
  }

  @Override
  @NonNull
  public RoundedImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static XwdetAiHomeBannerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwdetAiHomeBannerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xwdet_ai_home_banner_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwdetAiHomeBannerListItemBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so the only check is for a null root,
    // reported under the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a RoundedImageView.
    RoundedImageView ivBanner = (RoundedImageView) rootView;

    return new XwdetAiHomeBannerListItemBinding((RoundedImageView) rootView, ivBanner);
  }
}
