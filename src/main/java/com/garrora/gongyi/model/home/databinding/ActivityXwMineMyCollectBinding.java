/*
 * Binds the my-collect layout, which exposes just one required child under a LinearLayout root: a
 * header include wrapped in XwHeadBinding. Both inflate overloads end in bind. bind checks that
 * id, wraps the view and builds the binding, or throws a NullPointerException naming the id when
 * it is absent.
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

public final class ActivityXwMineMyCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XwHeadBinding xwMineMycollecthead;

  private ActivityXwMineMyCollectBinding(@NonNull LinearLayout rootView,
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
  public static ActivityXwMineMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXwMineMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. The parent only lends layout params, and addView below
    // attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_xw_mine_my_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXwMineMyCollectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.xw_mine_mycollecthead;
      View xwMineMycollecthead = rootView.findViewById(id);
      if (xwMineMycollecthead == null) {
        break missingId;
      }
      XwHeadBinding binding_xwMineMycollecthead = XwHeadBinding.bind(xwMineMycollecthead);

      // The root itself is cast, not looked up, so a layout whose top element is not a
      // LinearLayout fails here with a ClassCastException.
      return new ActivityXwMineMyCollectBinding((LinearLayout) rootView,
          binding_xwMineMycollecthead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
