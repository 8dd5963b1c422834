/*
 * Binds the personal data layout, exposing sixteen child views: a header include, three
 * ImageViews, four RelativeLayouts and eight TextViews. bind resolves them one id at a time in the
 * constructor's order and wraps the header in XwHeadBinding. It stops at the first absent id with
 * a NullPointerException naming it; otherwise it returns an instance whose public fields are all
 * non-null. The inflate overloads create the layout and delegate to bind, and getRoot gives back
 * the LinearLayout root.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;

public final class ActivityXwMinePersonaldataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a nested binding, so the header's children are reached through this field rather than
   * by another lookup on the root.
   */
  @NonNull
  public final XwHeadBinding dataHead;

  @NonNull
  public final ImageView dataHeadimg;

  @NonNull
  public final RelativeLayout rlLike;

  @NonNull
  public final TextView tvLikeLabel;

  @NonNull
  public final TextView tvLikeValue;

  @NonNull
  public final TextView tvNickNameLabel;

  @NonNull
  public final RelativeLayout xwDataClassrl;

  @NonNull
  public final RelativeLayout xwDataYaoqingcoderl;

  @NonNull
  public final RelativeLayout xwMineDataNamerl;

  @NonNull
  public final TextView xwMinePersonaldataAddress;

  @NonNull
  public final ImageView xwMinePersonaldataAddressImg;

  @NonNull
  public final TextView xwMinePersonaldataClass;

  @NonNull
  public final TextView xwMinePersonaldataName;

  @NonNull
  public final TextView xwMinePersonaldataSchool;

  @NonNull
  public final ImageView xwMinePersonaldataSchoolImg;

  @NonNull
  public final TextView xwMinePersonaldataYaoqingcode;

  /**
   * Private, so instances only come from bind, which has already null-checked every argument. Many
   * parameters share a type (eight TextViews, four RelativeLayouts), so a swapped argument in the
   * call would still compile and bind the wrong view.
   */
  private ActivityXwMinePersonaldataBinding(@NonNull LinearLayout rootView,
      @NonNull XwHeadBinding dataHead, @NonNull ImageView dataHeadimg,
      @NonNull RelativeLayout rlLike, @NonNull TextView tvLikeLabel, @NonNull TextView tvLikeValue,
      @NonNull TextView tvNickNameLabel, @NonNull RelativeLayout xwDataClassrl,
      @NonNull RelativeLayout xwDataYaoqingcoderl, @NonNull RelativeLayout xwMineDataNamerl,
      @NonNull TextView xwMinePersonaldataAddress, @NonNull ImageView xwMinePersonaldataAddressImg,
      @NonNull TextView xwMinePersonaldataClass, @NonNull TextView xwMinePersonaldataName,
      @NonNull TextView xwMinePersonaldataSchool, @NonNull ImageView xwMinePersonaldataSchoolImg,
      @NonNull TextView xwMinePersonaldataYaoqingcode) {
    this.rootView = rootView;
    this.dataHead = dataHead;
    this.dataHeadimg = dataHeadimg;
    this.rlLike = rlLike;
    this.tvLikeLabel = tvLikeLabel;
    this.tvLikeValue = tvLikeValue;
    this.tvNickNameLabel = tvNickNameLabel;
    this.xwDataClassrl = xwDataClassrl;
    this.xwDataYaoqingcoderl = xwDataYaoqingcoderl;
    this.xwMineDataNamerl = xwMineDataNamerl;
    this.xwMinePersonaldataAddress = xwMinePersonaldataAddress;
    this.xwMinePersonaldataAddressImg = xwMinePersonaldataAddressImg;
    this.xwMinePersonaldataClass = xwMinePersonaldataClass;
    this.xwMinePersonaldataName = xwMinePersonaldataName;
    this.xwMinePersonaldataSchool = xwMinePersonaldataSchool;
    this.xwMinePersonaldataSchoolImg = xwMinePersonaldataSchoolImg;
    this.xwMinePersonaldataYaoqingcode = xwMinePersonaldataYaoqingcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXwMinePersonaldataBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXwMinePersonaldataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. Any attaching is the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_xw_mine_personaldata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXwMinePersonaldataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The header is checked first. If it is missing, none of the later ids are looked up and the
      // error names data_head.
      id = R.id.data_head;
      View dataHead = rootView.findViewById(id);
      if (dataHead == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, before the remaining fifteen lookups run.
      XwHeadBinding binding_dataHead = XwHeadBinding.bind(dataHead);

      id = R.id.data_headimg;
      ImageView dataHeadimg = rootView.findViewById(id);
      if (dataHeadimg == null) {
        break missingId;
      }

      // Each step reassigns id before its lookup, so at any break id equals the view just found
      // missing.
      id = R.id.rlLike;
      RelativeLayout rlLike = rootView.findViewById(id);
      if (rlLike == null) {
        break missingId;
      }

      id = R.id.tvLikeLabel;
      TextView tvLikeLabel = rootView.findViewById(id);
      if (tvLikeLabel == null) {
        break missingId;
      }

      id = R.id.tvLikeValue;
      TextView tvLikeValue = rootView.findViewById(id);
      if (tvLikeValue == null) {
        break missingId;
      }

      id = R.id.tvNickNameLabel;
      TextView tvNickNameLabel = rootView.findViewById(id);
      if (tvNickNameLabel == null) {
        break missingId;
      }

      id = R.id.xw_data_classrl;
      RelativeLayout xwDataClassrl = rootView.findViewById(id);
      if (xwDataClassrl == null) {
        break missingId;
      }

      id = R.id.xw_data_yaoqingcoderl;
      RelativeLayout xwDataYaoqingcoderl = rootView.findViewById(id);
      if (xwDataYaoqingcoderl == null) {
        break missingId;
      }

      id = R.id.xw_mine_data_namerl;
      RelativeLayout xwMineDataNamerl = rootView.findViewById(id);
      if (xwMineDataNamerl == null) {
        break missingId;
      }

      id = R.id.xw_mine_personaldata_address;
      TextView xwMinePersonaldataAddress = rootView.findViewById(id);
      if (xwMinePersonaldataAddress == null) {
        break missingId;
      }

      id = R.id.xw_mine_personaldata_address_img;
      ImageView xwMinePersonaldataAddressImg = rootView.findViewById(id);
      if (xwMinePersonaldataAddressImg == null) {
        break missingId;
      }

      id = R.id.xw_mine_personaldata_class;
      TextView xwMinePersonaldataClass = rootView.findViewById(id);
      if (xwMinePersonaldataClass == null) {
        break missingId;
      }

      // Example: with every view present except xw_mine_personaldata_name, the first twelve checks
      // pass and this lookup returns null. The exception then names
      // package:id/xw_mine_personaldata_name.
      id = R.id.xw_mine_personaldata_name;
      TextView xwMinePersonaldataName = rootView.findViewById(id);
      if (xwMinePersonaldataName == null) {
        break missingId;
      }

      id = R.id.xw_mine_personaldata_school;
      TextView xwMinePersonaldataSchool = rootView.findViewById(id);
      if (xwMinePersonaldataSchool == null) {
        break missingId;
      }

      id = R.id.xw_mine_personaldata_school_img;
      ImageView xwMinePersonaldataSchoolImg = rootView.findViewById(id);
      if (xwMinePersonaldataSchoolImg == null) {
        break missingId;
      }

      id = R.id.xw_mine_personaldata_yaoqingcode;
      TextView xwMinePersonaldataYaoqingcode = rootView.findViewById(id);
      if (xwMinePersonaldataYaoqingcode == null) {
        break missingId;
      }

      // All sixteen lookups succeeded. The root is cast to LinearLayout, which throws
      // ClassCastException if the layout's top element has another type.
      return new ActivityXwMinePersonaldataBinding((LinearLayout) rootView, binding_dataHead,
          dataHeadimg, rlLike, tvLikeLabel, tvLikeValue, tvNickNameLabel, xwDataClassrl,
          xwDataYaoqingcoderl, xwMineDataNamerl, xwMinePersonaldataAddress,
          xwMinePersonaldataAddressImg, xwMinePersonaldataClass, xwMinePersonaldataName,
          xwMinePersonaldataSchool, xwMinePersonaldataSchoolImg, xwMinePersonaldataYaoqingcode);
    }
    // getResourceName resolves the id through the root's Resources, giving package:id/entry
    // instead of the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
