/*
 * Binds the xw_home_gride_list_item layout, whose root is a RoundConstraintLayout holding a
 * rounded image and three text views, to final typed fields. inflate inflates the layout detached,
 * optionally adds it to the parent, and passes the root to bind. bind looks up the four children
 * in order and constructs the object only when all are found. A missing child produces a
 * NullPointerException with its resource name.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.work.widget.round.RoundConstraintLayout;
import com.garrora.gongyi.work.widget.roundedimageview.RoundedImageView;

public final class XwHomeGrideListItemBinding implements ViewBinding {
  /**
   * Typed as RoundConstraintLayout so getRoot can return the specific type without a cast at the
   * call site.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RoundedImageView roundImage;

  @NonNull
  public final TextView tvCourseSource;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvStudyNum;

  private XwHomeGrideListItemBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundedImageView roundImage, @NonNull TextView tvCourseSource,
      @NonNull TextView tvCourseTitle, @NonNull TextView tvStudyNum) {
    this.rootView = rootView;
    this.roundImage = roundImage;
    this.tvCourseSource = tvCourseSource;
    this.tvCourseTitle = tvCourseTitle;
    this.tvStudyNum = tvStudyNum;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwHomeGrideListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwHomeGrideListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xw_home_gride_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwHomeGrideListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // On a null lookup, id still holds the id just searched. For example, it holds tvCourseTitle
    // if the image and source were found but the title was not.
    missingId: {
      id = R.id.roundImage;
      RoundedImageView roundImage = rootView.findViewById(id);
      if (roundImage == null) {
        break missingId;
      }

      id = R.id.tvCourseSource;
      TextView tvCourseSource = rootView.findViewById(id);
      if (tvCourseSource == null) {
        break missingId;
      }

      id = R.id.tvCourseTitle;
      TextView tvCourseTitle = rootView.findViewById(id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tvStudyNum;
      TextView tvStudyNum = rootView.findViewById(id);
      if (tvStudyNum == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RoundConstraintLayout or a subclass;
      // otherwise it throws ClassCastException.
      return new XwHomeGrideListItemBinding((RoundConstraintLayout) rootView, roundImage,
          tvCourseSource, tvCourseTitle, tvStudyNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
