/*
 * Holds the two views of one answer entry, a rounded image and a removal control, on a
 * ConstraintLayout root. inflate builds the entry's layout and passes it to bind, which finds both
 * views under the root and fails with the missing view's resource name if either is absent.
 */
package com.garrora.gongyi.model.error.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.error.R;
import com.garrora.gongyi.work.widget.round.RoundLinearLayout;
import com.garrora.gongyi.work.widget.roundedimageview.RoundedImageView;

public final class XwErrorAnswersListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivAnswer;

  @NonNull
  public final RoundLinearLayout llRemoveAnswer;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private XwErrorAnswersListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivAnswer, @NonNull RoundLinearLayout llRemoveAnswer) {
    this.rootView = rootView;
    this.ivAnswer = ivAnswer;
    this.llRemoveAnswer = llRemoveAnswer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwErrorAnswersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent must be false when the container adds the view itself, as a RecyclerView does
   * with item views; passing true with a null parent throws at addView.
   */
  @NonNull
  public static XwErrorAnswersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xw_error_answers_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwErrorAnswersListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The block ends in a return, so the lines after it run only through a break, that is, only
    // when one of the two lookups returned null.
    missingId: {
      id = R.id.ivAnswer;
      RoundedImageView ivAnswer = rootView.findViewById(id);
      if (ivAnswer == null) {
        break missingId;
      }

      id = R.id.llRemoveAnswer;
      RoundLinearLayout llRemoveAnswer = rootView.findViewById(id);
      if (llRemoveAnswer == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if bind is given a view of
      // another type.
      return new XwErrorAnswersListItemBinding((ConstraintLayout) rootView, ivAnswer,
          llRemoveAnswer);
    }
    // id still holds the ID of the failed lookup; for example, it holds R.id.llRemoveAnswer when
    // the image was found but the remove control was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
