/*
 * Holds typed references to the icon and app-name views of one inflated row layout, found once so
 * callers need no repeated lookups. inflate creates the view tree and hands it to bind. bind
 * checks each required id in order and builds the holder only when every one is present.
 */
package com.garrora.gongyi.model.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.login.R;
import com.garrora.gongyi.work.widget.roundedimageview.RoundedImageView;

public final class ComnRecycleItemUserChangeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivShareIcon;

  @NonNull
  public final TextView tvShareAppName;

  private ComnRecycleItemUserChangeItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivShareIcon, @NonNull TextView tvShareAppName) {
    this.rootView = rootView;
    this.ivShareIcon = ivShareIcon;
    this.tvShareAppName = tvShareAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComnRecycleItemUserChangeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params, and attaching is done afterwards
   * by addView. So attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ComnRecycleItemUserChangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comn_recycle_item_user_change_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComnRecycleItemUserChangeItemBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.ivShareIcon;
      RoundedImageView ivShareIcon = rootView.findViewById(id);
      if (ivShareIcon == null) {
        break missingId;
      }

      id = R.id.tvShareAppName;
      TextView tvShareAppName = rootView.findViewById(id);
      if (tvShareAppName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type raises
      // ClassCastException.
      return new ComnRecycleItemUserChangeItemBinding((LinearLayout) rootView, ivShareIcon,
          tvShareAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
