/*
 * Binds a dialog layout that holds a title, a RecyclerView and two RoundTextView buttons under a
 * LinearLayout root. inflate creates the views and passes the root to bind. bind looks up the four
 * required ids in a fixed order, stops at the first one missing and throws with that id's name. As
 * a result, a holder exists only when every field is set.
 */
package com.garrora.gongyi.model.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.login.R;
import com.garrora.gongyi.work.widget.round.RoundTextView;

public final class XwLoginTalShareAccountDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundTextView tvDialogCancel;

  @NonNull
  public final RoundTextView tvDialogOK;

  @NonNull
  public final TextView tvTitle;

  private XwLoginTalShareAccountDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RoundTextView tvDialogCancel,
      @NonNull RoundTextView tvDialogOK, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogOK = tvDialogOK;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwLoginTalShareAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is not passed on to the inflater. A true value adds the root to parent
   * afterwards, so parent must then be non-null.
   */
  @NonNull
  public static XwLoginTalShareAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xw_login_tal_share_account_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwLoginTalShareAccountDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is recyclerView, tvDialogCancel, tvDialogOK, tvTitle. If two views are
    // absent, the one earlier in this order is reported.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvDialogCancel;
      RoundTextView tvDialogCancel = rootView.findViewById(id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tvDialogOK;
      RoundTextView tvDialogOK = rootView.findViewById(id);
      if (tvDialogOK == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's root element to be a LinearLayout.
      return new XwLoginTalShareAccountDialogBinding((LinearLayout) rootView, recyclerView,
          tvDialogCancel, tvDialogOK, tvTitle);
    }
    // Example: if tvDialogOK is missing, id is left at R.id.tvDialogOK, and getResourceName gives
    // its full package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
