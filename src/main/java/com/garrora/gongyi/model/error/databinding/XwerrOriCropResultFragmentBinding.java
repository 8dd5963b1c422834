/*
 * Holds the views of a layout on a ScrollView root: an answer EditText, an ImageView, a
 * RecyclerView, and two TextViews. inflate builds the tree and passes it to bind, which resolves
 * all five children by ID. bind either returns a holder whose fields never change or throws with
 * the name of the first missing view.
 */
package com.garrora.gongyi.model.error.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.error.R;

public final class XwerrOriCropResultFragmentBinding implements ViewBinding {
  /**
   * A ScrollView root; the cast in bind requires the layout's top element to be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etAnswer;

  @NonNull
  public final ImageView ivOrignReult;

  /**
   * A RecyclerView shows no rows until it has a layout manager and an adapter, and this binding
   * sets neither.
   */
  @NonNull
  public final RecyclerView ryAnswers;

  @NonNull
  public final TextView tvAddAnswer;

  @NonNull
  public final TextView tvAnswerLabel;

  private XwerrOriCropResultFragmentBinding(@NonNull ScrollView rootView,
      @NonNull EditText etAnswer, @NonNull ImageView ivOrignReult,
      @NonNull RecyclerView ryAnswers, @NonNull TextView tvAddAnswer,
      @NonNull TextView tvAnswerLabel) {
    this.rootView = rootView;
    this.etAnswer = etAnswer;
    this.ivOrignReult = ivOrignReult;
    this.ryAnswers = ryAnswers;
    this.tvAddAnswer = tvAddAnswer;
    this.tvAnswerLabel = tvAnswerLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static XwerrOriCropResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for the root's layout params; attachToParent true with a null parent
   * throws at addView.
   */
  @NonNull
  public static XwerrOriCropResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xwerr_ori_crop_result_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwerrOriCropResultFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run etAnswer, ivOrignReult, ryAnswers, tvAddAnswer, tvAnswerLabel. A break
    // leaves id at the first one that returned null.
    missingId: {
      id = R.id.etAnswer;
      // The generic findViewById casts to EditText at this assignment, so an element of another
      // class here throws ClassCastException before the null check.
      EditText etAnswer = rootView.findViewById(id);
      if (etAnswer == null) {
        break missingId;
      }

      id = R.id.ivOrignReult;
      ImageView ivOrignReult = rootView.findViewById(id);
      if (ivOrignReult == null) {
        break missingId;
      }

      id = R.id.ryAnswers;
      RecyclerView ryAnswers = rootView.findViewById(id);
      if (ryAnswers == null) {
        break missingId;
      }

      id = R.id.tvAddAnswer;
      TextView tvAddAnswer = rootView.findViewById(id);
      if (tvAddAnswer == null) {
        break missingId;
      }

      id = R.id.tvAnswerLabel;
      TextView tvAnswerLabel = rootView.findViewById(id);
      if (tvAnswerLabel == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a ScrollView throws
      // ClassCastException here.
      return new XwerrOriCropResultFragmentBinding((ScrollView) rootView, etAnswer, ivOrignReult,
          ryAnswers, tvAddAnswer, tvAnswerLabel);
    }
    // For example, if only tvAnswerLabel is missing, the four earlier views are found and the
    // message ends in id/tvAnswerLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
