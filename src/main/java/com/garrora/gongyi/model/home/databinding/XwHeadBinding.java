/*
 * Binds the xw_head layout, a RelativeLayout with a back image and a title text, to typed fields.
 * inflate builds the tree, and bind checks that both children exist before creating the object.
 * Other bindings reuse it for an included header by calling bind on the included view.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;

public final class XwHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView xwHeadBack;

  @NonNull
  public final TextView xwHeadTitle;

  private XwHeadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView xwHeadBack,
      @NonNull TextView xwHeadTitle) {
    this.rootView = rootView;
    this.xwHeadBack = xwHeadBack;
    this.xwHeadTitle = xwHeadTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.xw_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwHeadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The back image is looked up before the title, so if both are missing the error names
    // xw_head_back.
    missingId: {
      id = R.id.xw_head_back;
      ImageView xwHeadBack = rootView.findViewById(id);
      if (xwHeadBack == null) {
        break missingId;
      }

      id = R.id.xw_head_title;
      TextView xwHeadTitle = rootView.findViewById(id);
      if (xwHeadTitle == null) {
        break missingId;
      }

      // Root is cast to RelativeLayout; a header whose top view is another type fails with
      // ClassCastException.
      return new XwHeadBinding((RelativeLayout) rootView, xwHeadBack, xwHeadTitle);
    }
    // Only reached through a break, with id naming the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
