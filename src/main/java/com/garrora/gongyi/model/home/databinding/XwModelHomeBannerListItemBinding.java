/*
 * Binds a layout whose root view is itself the rounded banner image, so there is no child to
 * search for. bind only checks that the root is non-null and casts it, and both fields then refer
 * to the same view object.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.work.widget.roundedimageview.RoundedImageView;

public final class XwModelHomeBannerListItemBinding implements ViewBinding {
  @NonNull
  private final RoundedImageView rootView;

  @NonNull
  public final RoundedImageView ivBanner;

  private XwModelHomeBannerListItemBinding(@NonNull RoundedImageView rootView,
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
  public static XwModelHomeBannerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwModelHomeBannerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xw_model_home_banner_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwModelHomeBannerListItemBinding bind(@NonNull View rootView) {
    // A null root throws here with the message "rootView" rather than failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The banner image and the root are one object, so ivBanner and getRoot return the same view.
    // A root that is not a RoundedImageView throws ClassCastException.
    RoundedImageView ivBanner = (RoundedImageView) rootView;

    return new XwModelHomeBannerListItemBinding((RoundedImageView) rootView, ivBanner);
  }
}
