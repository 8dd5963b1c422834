/*
 * Binds the xwdetail_ai_course_item_lesson_header layout, a LinearLayout root with a ProgressBar
 * and two TextViews. inflate creates the tree and hands it to bind, which looks up the three views
 * in a fixed order and throws naming the first one not found. A returned instance holds all three
 * as public final fields next to the root, so callers set values directly on them.
 */
package com.garrora.gongyi.model.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.detail.R;

public final class XwdetailAiCourseItemLessonHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvLessonName;

  @NonNull
  public final TextView tvProgress;

  private XwdetailAiCourseItemLessonHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressbar, @NonNull TextView tvLessonName, @NonNull TextView tvProgress
) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.tvLessonName = tvLessonName;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwdetailAiCourseItemLessonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached header root, with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwdetailAiCourseItemLessonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the return value is the header root that bind expects.
    View root = inflater.inflate(R.layout.xwdetail_ai_course_item_lesson_header, parent, false);
    // A true flag requires a non-null parent; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwdetailAiCourseItemLessonHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run progressbar, tv_lesson_name, tv_progress, and each sets id first. So a tree
    // lacking tv_lesson_name and tv_progress stops at the second step and reports tv_lesson_name.
    missingId: {
      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_lesson_name;
      TextView tvLessonName = rootView.findViewById(id);
      if (tvLessonName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException.
      return new XwdetailAiCourseItemLessonHeaderBinding((LinearLayout) rootView, progressbar,
          tvLessonName, tvProgress);
    }
    // getResourceName maps the stored ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
