/*
 * Inflates the single-tab layout and looks up its icon and name views once. It keeps them as
 * fields, so callers avoid repeated findViewById calls. Both inflate overloads end in bind, which
 * either returns a binding holding the root and both views or throws, naming the first id it could
 * not find.
 */
package com.garrora.gongyi.work.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.work.widget.R;

/**
 * Binding of xw_widget_home_item: one bottom tab, an icon above its name.
 */
public final class XwWidgetHomeItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  private XwWidgetHomeItemBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static XwWidgetHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwWidgetHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the addView below decides attachment; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.xw_widget_home_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwWidgetHomeItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block keeps in id the lookup that is running. Breaking out leaves that id for
    // the error message, and the icon is checked before the name.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new XwWidgetHomeItemBinding(rootView, ivIcon, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
