/*
 * Binds the off-number layout, whose only required child is a header include wrapped in an
 * XwHeadBinding. Inflating goes through bind, which looks the header up by id. If the header is
 * absent, bind throws a NullPointerException naming that id; otherwise it returns a binding whose
 * getRoot is the layout's LinearLayout root.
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

public final class ActivityOffnumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XwHeadBinding xwMineOffnumberHead;

  private ActivityOffnumberBinding(@NonNull LinearLayout rootView,
      @NonNull XwHeadBinding xwMineOffnumberHead) {
    this.rootView = rootView;
    this.xwMineOffnumberHead = xwMineOffnumberHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOffnumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOffnumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. A parent, if given, only shapes the layout
    // params, and addView attaches explicitly.
    View root = inflater.inflate(R.layout.activity_offnumber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOffnumberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.xw_mine_offnumber_head;
      View xwMineOffnumberHead = rootView.findViewById(id);
      if (xwMineOffnumberHead == null) {
        break missingId;
      }
      XwHeadBinding binding_xwMineOffnumberHead = XwHeadBinding.bind(xwMineOffnumberHead);

      return new ActivityOffnumberBinding((LinearLayout) rootView, binding_xwMineOffnumberHead);
    }
    // getResourceName turns the numeric id into its full name, of the form
    // package:id/xw_mine_offnumber_head, so the error names the view rather than printing a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
