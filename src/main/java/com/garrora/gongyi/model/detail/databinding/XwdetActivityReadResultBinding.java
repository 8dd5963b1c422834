/*
 * Binds the xwdet_activity_read_result layout, whose root is a RelativeLayout, to typed fields for
 * its header, scroll area, chart, audio player and result card. inflate builds the tree and hands
 * it to bind. bind looks up each child by id in a fixed order and throws, naming the first id it
 * cannot find. One child, layout_rember_result, is not kept as a plain view but wrapped in its own
 * ItemMyWishGradeBinding, so its inner views are reached through that nested object.
 */
package com.garrora.gongyi.model.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.detail.R;
import com.garrora.gongyi.model.detail.widget.TalAudioPlayView;
import com.garrora.gongyi.model.detail.widget.TalRadarChart;

public final class XwdetActivityReadResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TalAudioPlayView audioPlay;

  @NonNull
  public final ImageView ivClose;

  /**
   * A nested binding rather than a view; its root is the view found under layout_rember_result,
   * and that view's contents are reached through the nested binding's members.
   */
  @NonNull
  public final ItemMyWishGradeBinding layoutRemberResult;

  @NonNull
  public final LinearLayout llLessonContent;

  /**
   * Declared as the project's TalRadarChart; the view with id radar_chart must be that type, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TalRadarChart radarChart;

  @NonNull
  public final CardView readResult;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvReadLessonTitle;

  private XwdetActivityReadResultBinding(@NonNull RelativeLayout rootView,
      @NonNull TalAudioPlayView audioPlay, @NonNull ImageView ivClose,
      @NonNull ItemMyWishGradeBinding layoutRemberResult, @NonNull LinearLayout llLessonContent,
      @NonNull TalRadarChart radarChart, @NonNull CardView readResult,
      @NonNull RelativeLayout rlHeader, @NonNull ScrollView scrollview,
      @NonNull TextView tvReadLessonTitle) {
    this.rootView = rootView;
    this.audioPlay = audioPlay;
    this.ivClose = ivClose;
    this.layoutRemberResult = layoutRemberResult;
    this.llLessonContent = llLessonContent;
    this.radarChart = radarChart;
    this.readResult = readResult;
    this.rlHeader = rlHeader;
    this.scrollview = scrollview;
    this.tvReadLessonTitle = tvReadLessonTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwdetActivityReadResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwdetActivityReadResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value; attaching is done by hand
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.xwdet_activity_read_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwdetActivityReadResultBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.audio_play;
      TalAudioPlayView audioPlay = rootView.findViewById(id);
      if (audioPlay == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_rember_result;
      // Fetched as a plain View because only its presence is checked here; the typed views inside
      // it are resolved by the nested bind call that follows.
      View layoutRemberResult = rootView.findViewById(id);
      if (layoutRemberResult == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception raised inside the nested bind comes
      // from that call before ll_lesson_content and later ids are checked, and is not reported by
      // the message below.
      ItemMyWishGradeBinding binding_layoutRemberResult = ItemMyWishGradeBinding.bind(layoutRemberResult);

      id = R.id.ll_lesson_content;
      LinearLayout llLessonContent = rootView.findViewById(id);
      if (llLessonContent == null) {
        break missingId;
      }

      id = R.id.radar_chart;
      TalRadarChart radarChart = rootView.findViewById(id);
      if (radarChart == null) {
        break missingId;
      }

      id = R.id.read_result;
      CardView readResult = rootView.findViewById(id);
      if (readResult == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_read_lesson_title;
      TextView tvReadLessonTitle = rootView.findViewById(id);
      if (tvReadLessonTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed and the nested binding exists; the root must
      // be a RelativeLayout or the cast throws.
      return new XwdetActivityReadResultBinding((RelativeLayout) rootView, audioPlay, ivClose,
          binding_layoutRemberResult, llLessonContent, radarChart, readResult, rlHeader, scrollview,
          tvReadLessonTitle);
    }
    // id still holds the last id tried, which is the one whose view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
