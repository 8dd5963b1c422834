/*
 * Binds the xwdetail_ai_activity_lesson_learn layout, holding a LinearLayout root with a
 * FrameLayout container, a ProgressBar and a TitleBar. inflate creates the tree and defers to
 * bind, which resolves the three children in order and throws naming the first one absent. The
 * fields are public and final, so a holder built once can be shared by code using these views.
 */
package com.garrora.gongyi.model.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.detail.R;
import com.garrora.gongyi.work.widget.title.TitleBar;

public final class XwdetailAiActivityLessonLearnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TitleBar titleBar;

  private XwdetailAiActivityLessonLearnBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ProgressBar progressbar,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.progressbar = progressbar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwdetailAiActivityLessonLearnBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, which suits a tree that will be set as a whole content
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwdetailAiActivityLessonLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns this layout's root; a true flag here would return the
    // parent instead.
    View root = inflater.inflate(R.layout.xwdetail_ai_activity_lesson_learn, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwdetailAiActivityLessonLearnBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the ID of the lookup that returned null. For instance, a tree with
    // fl_container but no progressbar stops at the second step and reports progressbar without
    // searching for titleBar.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout; another root type throws
      // ClassCastException.
      return new XwdetailAiActivityLessonLearnBinding((LinearLayout) rootView, flContainer,
          progressbar, titleBar);
    }
    // getResourceName gives the full name of the stored ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
