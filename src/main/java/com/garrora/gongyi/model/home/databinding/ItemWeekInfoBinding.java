/*
 * Binds the item_week_info layout: a LinearLayout root containing the LinearLayout ll_parent, two
 * TextViews and a plain View, v_hx. bind resolves these four children by id in that order, then
 * either builds the binding or throws naming the first one that is absent.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;

public final class ItemWeekInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found through findViewById from the root; unlike rootView, its presence is checked in bind.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  /**
   * Typed only as View, so callers need a cast to use any widget-specific methods on it.
   */
  @NonNull
  public final View vHx;

  private ItemWeekInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llParent,
      @NonNull TextView tvInfo1, @NonNull TextView tvInfo2, @NonNull View vHx) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.vHx = vHx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeekInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item's own root, which is what bind expects;
    // parent serves only for layout params, and attaching waits for the check below.
    View root = inflater.inflate(R.layout.item_week_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.ll_parent;
      LinearLayout llParent = rootView.findViewById(id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = rootView.findViewById(id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = rootView.findViewById(id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.v_hx;
      View vHx = rootView.findViewById(id);
      if (vHx == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ItemWeekInfoBinding((LinearLayout) rootView, llParent, tvInfo1, tvInfo2, vHx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
