/*
 * Binds the xwdetail_ai_fragment_lesson_listen layout: a LinearLayout root holding a
 * TalAudioPlayView, a LinearLayout for content and a ScrollView. inflate builds the tree and calls
 * bind, which looks the three views up by ID and throws naming the first absent one. The resulting
 * holder exposes them as public final fields, so callers can, for example, add child views to
 * llLessonContent directly.
 */
package com.garrora.gongyi.model.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.detail.R;
import com.garrora.gongyi.model.detail.widget.TalAudioPlayView;

public final class XwdetailAiFragmentLessonListenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TalAudioPlayView audioPlay;

  @NonNull
  public final LinearLayout llLessonContent;

  @NonNull
  public final ScrollView scrollview;

  private XwdetailAiFragmentLessonListenBinding(@NonNull LinearLayout rootView,
      @NonNull TalAudioPlayView audioPlay, @NonNull LinearLayout llLessonContent,
      @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.audioPlay = audioPlay;
    this.llLessonContent = llLessonContent;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwdetailAiFragmentLessonListenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached tree, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwdetailAiFragmentLessonListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the returned view is this layout's root; attaching, when requested,
    // is done by hand next.
    View root = inflater.inflate(R.layout.xwdetail_ai_fragment_lesson_listen, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwdetailAiFragmentLessonListenBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so a break leaves id on the view that was missing. With
    // audio_play present but ll_lesson_content absent, bind stops there and reports
    // ll_lesson_content.
    missingId: {
      id = R.id.audio_play;
      TalAudioPlayView audioPlay = rootView.findViewById(id);
      if (audioPlay == null) {
        break missingId;
      }

      id = R.id.ll_lesson_content;
      LinearLayout llLessonContent = rootView.findViewById(id);
      if (llLessonContent == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new XwdetailAiFragmentLessonListenBinding((LinearLayout) rootView, audioPlay,
          llLessonContent, scrollview);
    }
    // Uses the full resource name of the stored ID in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
