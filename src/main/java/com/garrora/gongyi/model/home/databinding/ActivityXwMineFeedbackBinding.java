/*
 * Binds the feedback form layout: a header include, an EditText, a commit AppCompatButton, an
 * upload RelativeLayout, two ImageViews and three TextViews. Callers obtain an instance through
 * inflate or bind. bind checks nine ids in turn and wraps the header in XwHeadBinding. It builds
 * the object only when all nine are present, so every public field can be used without null
 * checks, and getRoot returns the LinearLayout root.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;

public final class ActivityXwMineFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feedbackAdd;

  @NonNull
  public final TextView feedbackAddtv;

  /**
   * Not a raw View: the header's own child views are reached through this nested binding.
   */
  @NonNull
  public final XwHeadBinding feedbackTitle;

  @NonNull
  public final AppCompatButton xwMineFeedbackCommit;

  @NonNull
  public final EditText xwMineFeedbackEd;

  @NonNull
  public final TextView xwMineFeedbackEdnumber;

  @NonNull
  public final RelativeLayout xwMineFeedbackUpload;

  @NonNull
  public final ImageView xwMineFeedbackUploadimg;

  @NonNull
  public final ImageView xwMineFeedbackUploadimgdel;

  private ActivityXwMineFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull TextView feedbackAdd, @NonNull TextView feedbackAddtv,
      @NonNull XwHeadBinding feedbackTitle, @NonNull AppCompatButton xwMineFeedbackCommit,
      @NonNull EditText xwMineFeedbackEd, @NonNull TextView xwMineFeedbackEdnumber,
      @NonNull RelativeLayout xwMineFeedbackUpload, @NonNull ImageView xwMineFeedbackUploadimg,
      @NonNull ImageView xwMineFeedbackUploadimgdel) {
    this.rootView = rootView;
    this.feedbackAdd = feedbackAdd;
    this.feedbackAddtv = feedbackAddtv;
    this.feedbackTitle = feedbackTitle;
    this.xwMineFeedbackCommit = xwMineFeedbackCommit;
    this.xwMineFeedbackEd = xwMineFeedbackEd;
    this.xwMineFeedbackEdnumber = xwMineFeedbackEdnumber;
    this.xwMineFeedbackUpload = xwMineFeedbackUpload;
    this.xwMineFeedbackUploadimg = xwMineFeedbackUploadimg;
    this.xwMineFeedbackUploadimgdel = xwMineFeedbackUploadimgdel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXwMineFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so no layout params from a container are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXwMineFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater. Attaching is done by addView afterwards, so a null
    // parent combined with attachToParent true cannot work.
    View root = inflater.inflate(R.layout.activity_xw_mine_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXwMineFeedbackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor's parameters, which is sorted by id name.
      // The first one that returns null decides the id in the error message.
      id = R.id.feedback_add;
      TextView feedbackAdd = rootView.findViewById(id);
      if (feedbackAdd == null) {
        break missingId;
      }

      id = R.id.feedback_addtv;
      TextView feedbackAddtv = rootView.findViewById(id);
      if (feedbackAddtv == null) {
        break missingId;
      }

      id = R.id.feedback_title;
      // Found as a plain View; it is then wrapped by XwHeadBinding.bind, and the resulting
      // binding, not the View, is what gets stored.
      View feedbackTitle = rootView.findViewById(id);
      if (feedbackTitle == null) {
        break missingId;
      }
      XwHeadBinding binding_feedbackTitle = XwHeadBinding.bind(feedbackTitle);

      id = R.id.xw_mine_feedback_commit;
      // findViewById is generic, so the result is cast to AppCompatButton on assignment. A view of
      // an unrelated type under this id throws ClassCastException here instead of reaching the
      // null check.
      AppCompatButton xwMineFeedbackCommit = rootView.findViewById(id);
      if (xwMineFeedbackCommit == null) {
        break missingId;
      }

      id = R.id.xw_mine_feedback_ed;
      EditText xwMineFeedbackEd = rootView.findViewById(id);
      if (xwMineFeedbackEd == null) {
        break missingId;
      }

      id = R.id.xw_mine_feedback_ednumber;
      TextView xwMineFeedbackEdnumber = rootView.findViewById(id);
      if (xwMineFeedbackEdnumber == null) {
        break missingId;
      }

      id = R.id.xw_mine_feedback_upload;
      RelativeLayout xwMineFeedbackUpload = rootView.findViewById(id);
      if (xwMineFeedbackUpload == null) {
        break missingId;
      }

      id = R.id.xw_mine_feedback_uploadimg;
      ImageView xwMineFeedbackUploadimg = rootView.findViewById(id);
      if (xwMineFeedbackUploadimg == null) {
        break missingId;
      }

      id = R.id.xw_mine_feedback_uploadimgdel;
      ImageView xwMineFeedbackUploadimgdel = rootView.findViewById(id);
      if (xwMineFeedbackUploadimgdel == null) {
        break missingId;
      }

      // Reached only when none of the nine checks broke out. The root cast requires the layout's
      // top element to be a LinearLayout.
      return new ActivityXwMineFeedbackBinding((LinearLayout) rootView, feedbackAdd, feedbackAddtv,
          binding_feedbackTitle, xwMineFeedbackCommit, xwMineFeedbackEd, xwMineFeedbackEdnumber,
          xwMineFeedbackUpload, xwMineFeedbackUploadimg, xwMineFeedbackUploadimgdel);
    }
    // Example: if the layout lacks xw_mine_feedback_ednumber, id still holds that value at the
    // break. The message then ends with its full resource name,
    // package:id/xw_mine_feedback_ednumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
