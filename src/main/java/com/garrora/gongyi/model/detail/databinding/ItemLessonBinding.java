/*
 * Holds typed references to the views of the item_lesson card layout: an image, a progress bar,
 * index, lesson, level and type texts, and a TalScoreText score. inflate() creates the layout and
 * passes it to bind(), which looks up each child by id and builds the binding, so callers read the
 * views as fields. A layout missing any of the seven ids makes bind() throw rather than return a
 * partial binding.
 */
package com.garrora.gongyi.model.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.detail.R;
import com.garrora.gongyi.model.detail.widget.TalScoreText;

public final class ItemLessonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivLesson;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvLesson;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TalScoreText tvScore;

  @NonNull
  public final TextView tvType;

  private ItemLessonBinding(@NonNull CardView rootView, @NonNull ImageView ivLesson,
      @NonNull ProgressBar progressbar, @NonNull TextView tvIndex, @NonNull TextView tvLesson,
      @NonNull TextView tvLevel, @NonNull TalScoreText tvScore, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivLesson = ivLesson;
    this.progressbar = progressbar;
    this.tvIndex = tvIndex;
    this.tvLesson = tvLesson;
    this.tvLevel = tvLevel;
    this.tvScore = tvScore;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params; when attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the view that was missing.
    int id;
    // Each lookup breaks out of this labeled block on null, and reaching the return means all
    // seven views were found. For example, with tv_level absent, the block exits after four views
    // are found and id is R.id.tv_level.
    missingId: {
      id = R.id.iv_lesson;
      ImageView ivLesson = (ImageView) rootView.findViewById(id);
      if (ivLesson == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = (ProgressBar) rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = (TextView) rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_lesson;
      TextView tvLesson = (TextView) rootView.findViewById(id);
      if (tvLesson == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = (TextView) rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_score;
      // Cast to the custom TalScoreText; a plain TextView with this id would throw
      // ClassCastException here.
      TalScoreText tvScore = (TalScoreText) rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = (TextView) rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast to CardView, so the layout's root element must be a CardView.
      return new ItemLessonBinding((CardView) rootView, ivLesson, progressbar, tvIndex, tvLesson,
          tvLevel, tvScore, tvType);
    }
    // Turns the missing numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
