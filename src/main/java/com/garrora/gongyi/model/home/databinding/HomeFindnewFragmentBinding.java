/*
 * Wraps the view tree of layout home_findnew_fragment, rooted at a LinearLayout, and exposes four
 * CardViews and four ImageViews found by ID. inflate loads the layout and passes its root to bind;
 * bind looks the eight views up in a fixed order and builds the binding only once all are found,
 * otherwise it throws naming the first ID that was missing.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;

public final class HomeFindnewFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field holds the view bind found under the ID of the same name, e.g. R.id.cardAiTeahcer;
   * all are non-null once construction succeeds.
   */
  @NonNull
  public final CardView cardAiTeahcer;

  @NonNull
  public final CardView cardErrorBook;

  @NonNull
  public final CardView cardQuestionPaper;

  @NonNull
  public final CardView cardYunPingTai;

  @NonNull
  public final ImageView ivAiTeacher;

  @NonNull
  public final ImageView ivErrorBook;

  @NonNull
  public final ImageView ivQuestionPaper;

  @NonNull
  public final ImageView ivYunPingTai;

  private HomeFindnewFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardAiTeahcer, @NonNull CardView cardErrorBook,
      @NonNull CardView cardQuestionPaper, @NonNull CardView cardYunPingTai,
      @NonNull ImageView ivAiTeacher, @NonNull ImageView ivErrorBook,
      @NonNull ImageView ivQuestionPaper, @NonNull ImageView ivYunPingTai) {
    this.rootView = rootView;
    this.cardAiTeahcer = cardAiTeahcer;
    this.cardErrorBook = cardErrorBook;
    this.cardQuestionPaper = cardQuestionPaper;
    this.cardYunPingTai = cardYunPingTai;
    this.ivAiTeacher = ivAiTeacher;
    this.ivErrorBook = ivErrorBook;
    this.ivQuestionPaper = ivQuestionPaper;
    this.ivYunPingTai = ivYunPingTai;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFindnewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFindnewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false yields the layout root, which bind casts to LinearLayout;
    // attachToParent true then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.home_findnew_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFindnewFragmentBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the code after the labeled block knows which lookup failed.
    int id;
    missingId: {
      id = R.id.cardAiTeahcer;
      CardView cardAiTeahcer = rootView.findViewById(id);
      if (cardAiTeahcer == null) {
        break missingId;
      }

      id = R.id.cardErrorBook;
      CardView cardErrorBook = rootView.findViewById(id);
      if (cardErrorBook == null) {
        break missingId;
      }

      id = R.id.cardQuestionPaper;
      CardView cardQuestionPaper = rootView.findViewById(id);
      if (cardQuestionPaper == null) {
        break missingId;
      }

      id = R.id.cardYunPingTai;
      CardView cardYunPingTai = rootView.findViewById(id);
      if (cardYunPingTai == null) {
        break missingId;
      }

      // Lookup order matters only for the report: if cardErrorBook and ivAiTeacher were both
      // absent, break fires at cardErrorBook and the message names that one.
      id = R.id.ivAiTeacher;
      ImageView ivAiTeacher = rootView.findViewById(id);
      if (ivAiTeacher == null) {
        break missingId;
      }

      id = R.id.ivErrorBook;
      ImageView ivErrorBook = rootView.findViewById(id);
      if (ivErrorBook == null) {
        break missingId;
      }

      id = R.id.ivQuestionPaper;
      ImageView ivQuestionPaper = rootView.findViewById(id);
      if (ivQuestionPaper == null) {
        break missingId;
      }

      id = R.id.ivYunPingTai;
      ImageView ivYunPingTai = rootView.findViewById(id);
      if (ivYunPingTai == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all eight views
      // were found.
      return new HomeFindnewFragmentBinding((LinearLayout) rootView, cardAiTeahcer, cardErrorBook,
          cardQuestionPaper, cardYunPingTai, ivAiTeacher, ivErrorBook, ivQuestionPaper,
          ivYunPingTai);
    }
    // getResourceName yields the full package:id/name form, so a missing ivYunPingTai is reported
    // by that entry name rather than by its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
