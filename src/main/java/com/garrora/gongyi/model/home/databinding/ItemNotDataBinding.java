/*
 * Binds the item_not_data layout, whose ConstraintLayout root holds an ImageView and a TextView;
 * the root is exposed both through getRoot and as the notData field. bind finds img and tv_text by
 * id and throws naming the first one it cannot find.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;

public final class ItemNotDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * Identical to rootView and not found through a findViewById lookup, so it can never be the id
   * named in the missing-view message.
   */
  @NonNull
  public final ConstraintLayout notData;

  @NonNull
  public final TextView tvText;

  private ItemNotDataBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull ConstraintLayout notData, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.img = img;
    this.notData = notData;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root instead of the parent, which bind needs;
    // the item is attached next only when requested.
    View root = inflater.inflate(R.layout.item_not_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout. The cast runs between the two lookups, so a wrong
   * root type throws ClassCastException only after img was found and before tv_text is checked.
   */
  @NonNull
  public static ItemNotDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      // The root layout itself is the notData view.
      ConstraintLayout notData = (ConstraintLayout) rootView;

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemNotDataBinding((ConstraintLayout) rootView, img, notData, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
