/*
 * Binds the four child views of the score_header layout to typed fields. Inflation and binding
 * follow one path: inflate builds the tree, and bind finds each child by id and either returns a
 * holder or throws naming the first missing id.
 */
package com.garrora.gongyi.model.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.detail.R;

/**
 * Instances exist only through bind, so every field refers to a view that was found under the same
 * root.
 */
public final class ScoreHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Has the same class as the root; bind finds it by its own id, and findViewById checks the root
   * too, so this field can refer to the root itself if the root carries relative_layout.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvAverageScore;

  @NonNull
  public final TextView tvTaskCompltedNum;

  private ScoreHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView tvAverageScore,
      @NonNull TextView tvTaskCompltedNum) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.relativeLayout = relativeLayout;
    this.tvAverageScore = tvAverageScore;
    this.tvTaskCompltedNum = tvTaskCompltedNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root here; the attach decision is made
    // below.
    View root = inflater.inflate(R.layout.score_header, parent, false);
    if (attachToParent) {
      // Fails when the parent is null, since attaching calls addView on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreHeaderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_average_score;
      TextView tvAverageScore = rootView.findViewById(id);
      if (tvAverageScore == null) {
        break missingId;
      }

      id = R.id.tv_task_complted_num;
      TextView tvTaskCompltedNum = rootView.findViewById(id);
      if (tvTaskCompltedNum == null) {
        break missingId;
      }

      return new ScoreHeaderBinding((RelativeLayout) rootView, ivBack, relativeLayout,
          tvAverageScore, tvTaskCompltedNum);
    }
    // Resolves whichever id the block broke out on; a root lacking tv_average_score yields that
    // id's name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
