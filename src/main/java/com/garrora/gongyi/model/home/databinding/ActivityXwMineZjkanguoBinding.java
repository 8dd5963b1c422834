/*
 * Wraps the view tree of layout activity_xw_mine_zjkanguo, whose root must be a LinearLayout, and
 * exposes one nested XwHeadBinding found under ID xw_mine_zjkanguohead. Both inflate overloads
 * funnel into bind, which looks that child up, binds it through XwHeadBinding.bind and builds the
 * instance, or throws when the child is absent.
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

public final class ActivityXwMineZjkanguoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XwHeadBinding xwMineZjkanguohead;

  private ActivityXwMineZjkanguoBinding(@NonNull LinearLayout rootView,
      @NonNull XwHeadBinding xwMineZjkanguohead) {
    this.rootView = rootView;
    this.xwMineZjkanguohead = xwMineZjkanguohead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXwMineZjkanguoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXwMineZjkanguoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root against the parent while still
    // returning the layout's own root, which bind needs; attaching is then done by hand, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_xw_mine_zjkanguo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXwMineZjkanguoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.xw_mine_zjkanguohead;
      View xwMineZjkanguohead = rootView.findViewById(id);
      if (xwMineZjkanguohead == null) {
        break missingId;
      }
      XwHeadBinding binding_xwMineZjkanguohead = XwHeadBinding.bind(xwMineZjkanguohead);

      return new ActivityXwMineZjkanguoBinding((LinearLayout) rootView, binding_xwMineZjkanguohead
          );
    }
    // Reached only through break: id still holds the ID whose lookup failed, so the message names
    // it, ending in id/xw_mine_zjkanguohead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
