/*
 * Wraps the home playback-list layout, whose LinearLayout root is its only bound view. inflate
 * creates the tree, and bind checks the root and casts it.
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

public final class XwModelHomePlaybacklistFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private XwModelHomePlaybacklistFragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwModelHomePlaybacklistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwModelHomePlaybacklistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root, not the parent, is returned and bound. addView below does any
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.xw_model_home_playbacklist_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwModelHomePlaybacklistFragmentBinding bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException with message "rootView". A root that is not a
    // LinearLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new XwModelHomePlaybacklistFragmentBinding((LinearLayout) rootView);
  }
}
