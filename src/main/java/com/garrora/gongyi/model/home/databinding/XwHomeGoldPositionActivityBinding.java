/*
 * Binds the xw_home_gold_position_activity layout, a LinearLayout whose only bound child is an
 * included header. The header's view is found by id and then bound with XwHeadBinding.bind, so the
 * header's own children are checked by that nested call rather than here.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;

public final class XwHomeGoldPositionActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included header; its getRoot is the view found under
   * xw_mine_mycollecthead.
   */
  @NonNull
  public final XwHeadBinding xwMineMycollecthead;

  private XwHomeGoldPositionActivityBinding(@NonNull LinearLayout rootView,
      @NonNull XwHeadBinding xwMineMycollecthead) {
    this.rootView = rootView;
    this.xwMineMycollecthead = xwMineMycollecthead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwHomeGoldPositionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwHomeGoldPositionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xw_home_gold_position_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwHomeGoldPositionActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.xw_mine_mycollecthead;
      View xwMineMycollecthead = rootView.findViewById(id);
      if (xwMineMycollecthead == null) {
        break missingId;
      }
      // If the header lacks its back or title view, this call throws with that child's id before
      // the outer error path is reached.
      XwHeadBinding binding_xwMineMycollecthead = XwHeadBinding.bind(xwMineMycollecthead);

      return new XwHomeGoldPositionActivityBinding((LinearLayout) rootView,
          binding_xwMineMycollecthead);
    }
    // Only a missing header root gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
