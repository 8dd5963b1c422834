/*
 * Wraps the view tree of layout fragment_homethree_revision_all, whose root must be a
 * RelativeLayout; it binds no child views and exposes only the root through getRoot.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;

public final class FragmentHomethreeRevisionAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentHomethreeRevisionAllBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomethreeRevisionAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomethreeRevisionAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout's own root rather than the parent; attachToParent
    // true adds it by hand and so needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_homethree_revision_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomethreeRevisionAllBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RelativeLayout.
    return new FragmentHomethreeRevisionAllBinding((RelativeLayout) rootView);
  }
}
