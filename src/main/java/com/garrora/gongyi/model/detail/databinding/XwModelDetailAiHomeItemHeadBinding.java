/*
 * Gives typed access to the eight child views of the xw_model_detail_ai_home_item_head layout,
 * among them a RoundedImageView, a CardView and a RoundTextView from project widget packages.
 * Either inflate overload inflates the layout and passes the root to bind. bind resolves each id
 * in a fixed order and builds the holder only when all eight views are present; otherwise it
 * throws naming the first missing id. Each holder keeps its references unchanged for its lifetime.
 */
package com.garrora.gongyi.model.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.detail.R;
import com.garrora.gongyi.work.widget.round.RoundTextView;
import com.garrora.gongyi.work.widget.roundedimageview.RoundedImageView;

/**
 * 层次结构：ConstraintLayout 根布局
 */
public final class XwModelDetailAiHomeItemHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avater;

  @NonNull
  public final CardView cvScoreTask;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llScoreTaskNum;

  @NonNull
  public final TextView tvAverageScore;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final RoundTextView tvGrade;

  @NonNull
  public final TextView tvTaskCompltedNum;

  private XwModelDetailAiHomeItemHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avater, @NonNull CardView cvScoreTask, @NonNull ImageView ivBack,
      @NonNull LinearLayout llScoreTaskNum, @NonNull TextView tvAverageScore,
      @NonNull TextView tvDays, @NonNull RoundTextView tvGrade,
      @NonNull TextView tvTaskCompltedNum) {
    this.rootView = rootView;
    this.avater = avater;
    this.cvScoreTask = cvScoreTask;
    this.ivBack = ivBack;
    this.llScoreTaskNum = llScoreTaskNum;
    this.tvAverageScore = tvAverageScore;
    this.tvDays = tvDays;
    this.tvGrade = tvGrade;
    this.tvTaskCompltedNum = tvTaskCompltedNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwModelDetailAiHomeItemHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwModelDetailAiHomeItemHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater for layout parameters only; whether the root is
    // attached is decided just below.
    View root = inflater.inflate(R.layout.xw_model_detail_ai_home_item_head, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null, since addView is invoked on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwModelDetailAiHomeItemHeadBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.avater;
      RoundedImageView avater = rootView.findViewById(id);
      if (avater == null) {
        break missingId;
      }

      id = R.id.cv_score_task;
      CardView cvScoreTask = rootView.findViewById(id);
      if (cvScoreTask == null) {
        break missingId;
      }

      // This lookup uses R.id.ivBack, a different id from the R.id.iv_back that ScoreHeaderBinding
      // looks up, though both expose the view as a field named ivBack.
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_score_task_num;
      LinearLayout llScoreTaskNum = rootView.findViewById(id);
      if (llScoreTaskNum == null) {
        break missingId;
      }

      // tv_average_score and tv_task_complted_num are the same ids ScoreHeaderBinding resolves;
      // each binding searches only under its own root, so the two lookups do not interfere.
      id = R.id.tv_average_score;
      TextView tvAverageScore = rootView.findViewById(id);
      if (tvAverageScore == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = rootView.findViewById(id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      // Assigned to a RoundTextView, so the implicit cast from findViewById throws
      // ClassCastException if the view under tv_grade is another class.
      RoundTextView tvGrade = rootView.findViewById(id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_task_complted_num;
      TextView tvTaskCompltedNum = rootView.findViewById(id);
      if (tvTaskCompltedNum == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last step, so a wrong root class is only detected after
      // all eight lookups succeed.
      return new XwModelDetailAiHomeItemHeadBinding((ConstraintLayout) rootView, avater,
          cvScoreTask, ivBack, llScoreTaskNum, tvAverageScore, tvDays, tvGrade, tvTaskCompltedNum);
    }
    // The id reported is the one assigned just before the failed check; for a root without
    // tv_days, the first five checks pass and the message ends with the tv_days resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
