/*
 * Binds the item_home_learn_history layout, whose root LinearLayout is also exposed as history, so
 * both fields point to the same view. Callers either inflate through inflate() or wrap an existing
 * view with bind(); both paths end in bind().
 */
package com.garrora.gongyi.model.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.detail.R;

public final class ItemHomeLearnHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout history;

  private ItemHomeLearnHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout history) {
    this.rootView = rootView;
    this.history = history;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLearnHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLearnHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params, and attaching happens
    // below; when attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.item_home_learn_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLearnHistoryBinding bind(@NonNull View rootView) {
    // The root is the only view bound, so this null check takes the place of the id lookups other
    // bindings do.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the layout root is not a LinearLayout.
    LinearLayout history = (LinearLayout) rootView;

    return new ItemHomeLearnHistoryBinding((LinearLayout) rootView, history);
  }
}
