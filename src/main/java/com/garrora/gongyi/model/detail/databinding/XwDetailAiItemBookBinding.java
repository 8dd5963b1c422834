/*
 * Binds the xw_detail_ai_item_book layout, whose children include an image view, a progress bar
 * and four text views, to a holder with one typed field for each. The inflate overloads inflate
 * the layout and pass its root to bind. bind looks up the six ids in order and stops at the first
 * that finds nothing, throwing with that id's name; otherwise it constructs the holder with the
 * root and all six views.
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

/**
 * 层次结构：CardView 根布局
 */
public final class XwDetailAiItemBookBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivLesson;

  /**
   * Typed as the platform ProgressBar; the view under the progressbar id must be that class or a
   * subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvGradeName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgressText;

  @NonNull
  public final TextView tvPublish;

  /**
   * Called only from bind, once all six views are known to be non-null.
   */
  private XwDetailAiItemBookBinding(@NonNull CardView rootView, @NonNull ImageView ivLesson,
      @NonNull ProgressBar progressbar, @NonNull TextView tvGradeName, @NonNull TextView tvProgress,
      @NonNull TextView tvProgressText, @NonNull TextView tvPublish) {
    this.rootView = rootView;
    this.ivLesson = ivLesson;
    this.progressbar = progressbar;
    this.tvGradeName = tvGradeName;
    this.tvProgress = tvProgress;
    this.tvProgressText = tvProgressText;
    this.tvPublish = tvPublish;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static XwDetailAiItemBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root's layout attributes have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwDetailAiItemBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xw_detail_ai_item_book, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwDetailAiItemBookBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_lesson;
      ImageView ivLesson = rootView.findViewById(id);
      if (ivLesson == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_grade_name;
      TextView tvGradeName = rootView.findViewById(id);
      if (tvGradeName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress_text;
      TextView tvProgressText = rootView.findViewById(id);
      if (tvProgressText == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = rootView.findViewById(id);
      if (tvPublish == null) {
        break missingId;
      }

      // The CardView cast runs after every lookup, so a root of a different class throws
      // ClassCastException here.
      return new XwDetailAiItemBookBinding((CardView) rootView, ivLesson, progressbar, tvGradeName,
          tvProgress, tvProgressText, tvPublish);
    }
    // For a root with every child but tv_publish, the block exits at the last check and the
    // message names tv_publish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
