/*
 * Wraps the view tree of layout fragment_homethree_revision_two_class; it binds no child views, so
 * bind only checks that the root is non-null and a RelativeLayout.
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

public final class FragmentHomethreeRevisionTwoClassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentHomethreeRevisionTwoClassBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomethreeRevisionTwoClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomethreeRevisionTwoClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent for layout params but never attaches, so the layout root
    // comes back; attaching happens below and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fragment_homethree_revision_two_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomethreeRevisionTwoClassBinding bind(@NonNull View rootView) {
    // Without this check a null view would pass the cast and be stored, since casting null does
    // not fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentHomethreeRevisionTwoClassBinding((RelativeLayout) rootView);
  }
}
