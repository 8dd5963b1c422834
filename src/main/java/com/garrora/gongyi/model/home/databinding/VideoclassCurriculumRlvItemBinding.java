/*
 * Wraps the videoclass_curriculum_rlv_item layout, a CardView root with a rounded image and three
 * text views, in an object with one final field per child. inflate builds the view tree and passes
 * its root to bind, and bind may also be given a root inflated elsewhere. The layout's underscore
 * ids, such as videoclasscurriculum_item_title, map to the camel-case fields. Every field is
 * non-null once an instance exists.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.work.widget.roundedimageview.RoundedImageView;

public final class VideoclassCurriculumRlvItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RoundedImageView videoclasscurriculumItemImg;

  @NonNull
  public final TextView videoclasscurriculumItemStuty;

  @NonNull
  public final TextView videoclasscurriculumItemTitle;

  @NonNull
  public final TextView videoclasscurriculumItemVideonum;

  /**
   * Private, so the only way to get an instance is through bind after all lookups have succeeded.
   */
  private VideoclassCurriculumRlvItemBinding(@NonNull CardView rootView,
      @NonNull RoundedImageView videoclasscurriculumItemImg,
      @NonNull TextView videoclasscurriculumItemStuty,
      @NonNull TextView videoclasscurriculumItemTitle,
      @NonNull TextView videoclasscurriculumItemVideonum) {
    this.rootView = rootView;
    this.videoclasscurriculumItemImg = videoclasscurriculumItemImg;
    this.videoclasscurriculumItemStuty = videoclasscurriculumItemStuty;
    this.videoclasscurriculumItemTitle = videoclasscurriculumItemTitle;
    this.videoclasscurriculumItemVideonum = videoclasscurriculumItemVideonum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoclassCurriculumRlvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoclassCurriculumRlvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the returned view is the
    // item root and not the parent.
    View root = inflater.inflate(R.layout.videoclass_curriculum_rlv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoclassCurriculumRlvItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // findViewById searches the root and its descendants. A null result breaks out with id set to
    // the view that was not found, skipping the constructor.
    missingId: {
      id = R.id.videoclasscurriculum_item_img;
      RoundedImageView videoclasscurriculumItemImg = rootView.findViewById(id);
      if (videoclasscurriculumItemImg == null) {
        break missingId;
      }

      id = R.id.videoclasscurriculum_item_stuty;
      TextView videoclasscurriculumItemStuty = rootView.findViewById(id);
      if (videoclasscurriculumItemStuty == null) {
        break missingId;
      }

      id = R.id.videoclasscurriculum_item_title;
      TextView videoclasscurriculumItemTitle = rootView.findViewById(id);
      if (videoclasscurriculumItemTitle == null) {
        break missingId;
      }

      id = R.id.videoclasscurriculum_item_videonum;
      TextView videoclasscurriculumItemVideonum = rootView.findViewById(id);
      if (videoclasscurriculumItemVideonum == null) {
        break missingId;
      }

      // Casting to CardView assumes the layout's top element is a CardView; any other root type
      // throws ClassCastException here.
      return new VideoclassCurriculumRlvItemBinding((CardView) rootView, videoclasscurriculumItemImg,
          videoclasscurriculumItemStuty, videoclasscurriculumItemTitle,
          videoclasscurriculumItemVideonum);
    }
    // getResourceName gives a readable package:type/entry name for the id, used only to build the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
