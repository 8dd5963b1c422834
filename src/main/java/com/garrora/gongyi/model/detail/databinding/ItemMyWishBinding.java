/*
 * Binds the item_my_wish layout, a LinearLayout root with one required TextView,
 * tv_last_card_title. inflate() inflates the layout and calls bind(), which finds that view by id
 * or throws a NullPointerException naming the missing id.
 */
package com.garrora.gongyi.model.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.detail.R;

public final class ItemMyWishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLastCardTitle;

  private ItemMyWishBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLastCardTitle) {
    this.rootView = rootView;
    this.tvLastCardTitle = tvLastCardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyWishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to the parent only on request; parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.item_my_wish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyWishBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, this block either returns the binding or falls through to the throw
    // below.
    missingId: {
      id = R.id.tv_last_card_title;
      TextView tvLastCardTitle = (TextView) rootView.findViewById(id);
      if (tvLastCardTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemMyWishBinding((LinearLayout) rootView, tvLastCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
