/*
 * Binds the home mine layout: a RelativeLayout root holding a header RelativeLayout, an ImageView
 * and nine TextViews. inflate builds the tree from the layout resource and passes it to bind. bind
 * searches for the eleven children by id in a fixed order and hands them, with the root, to the
 * private constructor. So every public field is set once and is non-null whenever a binding is
 * returned. Code that already has the tree can skip inflate and call bind. The first missing id
 * ends bind with a NullPointerException naming it.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;

public final class XwModelHomeMineFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlHeaderInfo;

  @NonNull
  public final TextView tvGradeName;

  @NonNull
  public final TextView tvKanguo;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMyCollect;

  @NonNull
  public final TextView tvMyScoreLevel;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvYjfk;

  /**
   * The view with id xw_mine_headimg must be an ImageView or subclass, since bind's assignment
   * casts findViewById's result to this type.
   */
  @NonNull
  public final ImageView xwMineHeadimg;

  /**
   * Unlike the other text views, this one is looked up under a snake_case id, xw_mine_login.
   */
  @NonNull
  public final TextView xwMineLogin;

  private XwModelHomeMineFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlHeaderInfo, @NonNull TextView tvGradeName,
      @NonNull TextView tvKanguo, @NonNull TextView tvLevel, @NonNull TextView tvMyCollect,
      @NonNull TextView tvMyScoreLevel, @NonNull TextView tvNickName, @NonNull TextView tvSetting,
      @NonNull TextView tvYjfk, @NonNull ImageView xwMineHeadimg, @NonNull TextView xwMineLogin) {
    this.rootView = rootView;
    this.rlHeaderInfo = rlHeaderInfo;
    this.tvGradeName = tvGradeName;
    this.tvKanguo = tvKanguo;
    this.tvLevel = tvLevel;
    this.tvMyCollect = tvMyCollect;
    this.tvMyScoreLevel = tvMyScoreLevel;
    this.tvNickName = tvNickName;
    this.tvSetting = tvSetting;
    this.tvYjfk = tvYjfk;
    this.xwMineHeadimg = xwMineHeadimg;
    this.xwMineLogin = xwMineLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwModelHomeMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not applied until a container adds
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwModelHomeMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the RelativeLayout root, which bind requires. Parent
    // only contributes layout params here.
    View root = inflater.inflate(R.layout.xw_model_home_mine_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwModelHomeMineFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Eleven lookups run in field order and stop at the first null. For example, if tvSetting is
      // missing, the break leaves id at R.id.tvSetting, so the message names it even if tvYjfk and
      // the two xw_mine views are missing too.
      id = R.id.rlHeaderInfo;
      RelativeLayout rlHeaderInfo = rootView.findViewById(id);
      if (rlHeaderInfo == null) {
        break missingId;
      }

      id = R.id.tvGradeName;
      TextView tvGradeName = rootView.findViewById(id);
      if (tvGradeName == null) {
        break missingId;
      }

      id = R.id.tvKanguo;
      TextView tvKanguo = rootView.findViewById(id);
      if (tvKanguo == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvMyCollect;
      TextView tvMyCollect = rootView.findViewById(id);
      if (tvMyCollect == null) {
        break missingId;
      }

      id = R.id.tvMyScoreLevel;
      TextView tvMyScoreLevel = rootView.findViewById(id);
      if (tvMyScoreLevel == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tvYjfk;
      TextView tvYjfk = rootView.findViewById(id);
      if (tvYjfk == null) {
        break missingId;
      }

      id = R.id.xw_mine_headimg;
      ImageView xwMineHeadimg = rootView.findViewById(id);
      if (xwMineHeadimg == null) {
        break missingId;
      }

      id = R.id.xw_mine_login;
      TextView xwMineLogin = rootView.findViewById(id);
      if (xwMineLogin == null) {
        break missingId;
      }

      // The root is cast, not searched, and throws ClassCastException unless the layout's top view
      // is a RelativeLayout.
      return new XwModelHomeMineFragmentBinding((RelativeLayout) rootView, rlHeaderInfo,
          tvGradeName, tvKanguo, tvLevel, tvMyCollect, tvMyScoreLevel, tvNickName, tvSetting,
          tvYjfk, xwMineHeadimg, xwMineLogin);
    }
    // Reached only through a break. getResourceName converts the failing numeric id into its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
