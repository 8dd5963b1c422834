/*
 * Holds typed references to the views of the select-grade layout so callers need not look them up
 * by ID. Either inflate method builds the layout and passes its root to bind. bind finds the
 * recycler view, title bar and two round text views under that root and stores them with the root
 * in a new instance. It throws at the first view it cannot find, so a returned instance has every
 * field set.
 */
package com.garrora.gongyi.model.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.login.R;
import com.garrora.gongyi.work.widget.round.RoundTextView;
import com.garrora.gongyi.work.widget.title.TitleBar;

public final class XwModelLoginSelectGradleActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RoundTextView tvImmeditorEnter;

  @NonNull
  public final RoundTextView tvStudy;

  private XwModelLoginSelectGradleActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar,
      @NonNull RoundTextView tvImmeditorEnter, @NonNull RoundTextView tvStudy) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvImmeditorEnter = tvImmeditorEnter;
    this.tvStudy = tvStudy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwModelLoginSelectGradleActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwModelLoginSelectGradleActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because with true LayoutInflater returns the parent
    // rather than the new layout, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.xw_model_login_select_gradle_activity, parent, false);
    // Setting attachToParent to true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwModelLoginSelectGradleActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out leaves id naming the first
    // missing view; checks run recycler view, title bar, then the two text views.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvImmeditorEnter;
      RoundTextView tvImmeditorEnter = (RoundTextView) rootView.findViewById(id);
      if (tvImmeditorEnter == null) {
        break missingId;
      }

      id = R.id.tvStudy;
      RoundTextView tvStudy = (RoundTextView) rootView.findViewById(id);
      if (tvStudy == null) {
        break missingId;
      }

      return new XwModelLoginSelectGradleActivityBinding((LinearLayout) rootView, recyclerView,
          titleBar, tvImmeditorEnter, tvStudy);
    }
    // For example, if only the title bar is absent, id still holds R.id.titleBar and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
