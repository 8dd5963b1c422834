/*
 * Binds the item_lesson_read card layout: a content image and text, a title, a card index, a tip
 * number, a pre-content LinearLayout, a RelativeLayout content area and a TalAudioRecordView.
 * bind() resolves all nine child views by id in a fixed order and builds the binding only once
 * every one is found. inflate() inflates the layout, adds it to a parent only when asked, then
 * calls bind(). The fields are final and set once in the private constructor, so a binding keeps
 * the views of the one layout it was built from.
 */
package com.garrora.gongyi.model.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.detail.R;
import com.garrora.gongyi.model.detail.widget.TalAudioRecordView;

public final class ItemLessonReadBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final LinearLayout llPreContent;

  @NonNull
  public final TalAudioRecordView recordView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvCardIndex;

  @NonNull
  public final TextView tvIvText;

  @NonNull
  public final TextView tvLessonContent;

  @NonNull
  public final TextView tvLessonTitle;

  @NonNull
  public final TextView tvTipNum;

  private ItemLessonReadBinding(@NonNull CardView rootView, @NonNull ImageView ivContent,
      @NonNull LinearLayout llPreContent, @NonNull TalAudioRecordView recordView,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvCardIndex,
      @NonNull TextView tvIvText, @NonNull TextView tvLessonContent,
      @NonNull TextView tvLessonTitle, @NonNull TextView tvTipNum) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.llPreContent = llPreContent;
    this.recordView = recordView;
    this.rlContent = rlContent;
    this.tvCardIndex = tvCardIndex;
    this.tvIvText = tvIvText;
    this.tvLessonContent = tvLessonContent;
    this.tvLessonTitle = tvLessonTitle;
    this.tvTipNum = tvTipNum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params; with attachToParent true, a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_lesson_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonReadBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break it still names the view that was not found.
    int id;
    // Any null lookup breaks out of this block to the throw below. For example, if record_view is
    // absent, the block exits after iv_content and ll_pre_content are found and the error names
    // record_view.
    missingId: {
      id = R.id.iv_content;
      ImageView ivContent = (ImageView) rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.ll_pre_content;
      LinearLayout llPreContent = (LinearLayout) rootView.findViewById(id);
      if (llPreContent == null) {
        break missingId;
      }

      id = R.id.record_view;
      // Cast to the custom TalAudioRecordView; the layout must use that class for this id or the
      // cast throws ClassCastException.
      TalAudioRecordView recordView = (TalAudioRecordView) rootView.findViewById(id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = (RelativeLayout) rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_card_index;
      TextView tvCardIndex = (TextView) rootView.findViewById(id);
      if (tvCardIndex == null) {
        break missingId;
      }

      id = R.id.tv_iv_text;
      TextView tvIvText = (TextView) rootView.findViewById(id);
      if (tvIvText == null) {
        break missingId;
      }

      id = R.id.tv_lesson_content;
      TextView tvLessonContent = (TextView) rootView.findViewById(id);
      if (tvLessonContent == null) {
        break missingId;
      }

      id = R.id.tv_lesson_title;
      TextView tvLessonTitle = (TextView) rootView.findViewById(id);
      if (tvLessonTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip_num;
      TextView tvTipNum = (TextView) rootView.findViewById(id);
      if (tvTipNum == null) {
        break missingId;
      }

      // The root is cast to CardView, so the layout's root element must be a CardView.
      return new ItemLessonReadBinding((CardView) rootView, ivContent, llPreContent, recordView,
          rlContent, tvCardIndex, tvIvText, tvLessonContent, tvLessonTitle, tvTipNum);
    }
    // Reports the missing view by its resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
