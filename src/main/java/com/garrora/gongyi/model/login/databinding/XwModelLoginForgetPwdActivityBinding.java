/*
 * Gives typed access to the views of a layout with two XEditText inputs, a TitleBar, three
 * TextViews and a RoundTextView button under a LinearLayout root. inflate builds the tree and
 * always hands it to bind. bind fetches the seven required ids one after another, and the first
 * null result aborts the whole sequence with a NullPointerException naming that id. Callers
 * therefore get either a fully populated holder or none.
 */
package com.garrora.gongyi.model.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.login.R;
import com.garrora.gongyi.work.widget.clearedittext.XEditText;
import com.garrora.gongyi.work.widget.round.RoundTextView;
import com.garrora.gongyi.work.widget.title.TitleBar;

public final class XwModelLoginForgetPwdActivityBinding implements ViewBinding {
  /**
   * The LinearLayout returned by getRoot. It is the view passed to bind itself, not a child of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XEditText etPhone;

  @NonNull
  public final XEditText etVeriCode;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvFreeLearnChanceTip;

  @NonNull
  public final TextView tvGetcode;

  @NonNull
  public final TextView tvLoginCategoryTitle;

  @NonNull
  public final RoundTextView tvNext;

  private XwModelLoginForgetPwdActivityBinding(@NonNull LinearLayout rootView,
      @NonNull XEditText etPhone, @NonNull XEditText etVeriCode, @NonNull TitleBar titleBar,
      @NonNull TextView tvFreeLearnChanceTip, @NonNull TextView tvGetcode,
      @NonNull TextView tvLoginCategoryTitle, @NonNull RoundTextView tvNext) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etVeriCode = etVeriCode;
    this.titleBar = titleBar;
    this.tvFreeLearnChanceTip = tvFreeLearnChanceTip;
    this.tvGetcode = tvGetcode;
    this.tvLoginCategoryTitle = tvLoginCategoryTitle;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent, so the root is neither attached nor given
   * parent-based layout params.
   */
  @NonNull
  public static XwModelLoginForgetPwdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwModelLoginForgetPwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches the root by itself. Only the branch below
    // decides on attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.xw_model_login_forget_pwd_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwModelLoginForgetPwdActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below while id
    // still holds the failing resource id.
    missingId: {
      id = R.id.etPhone;
      XEditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etVeriCode;
      XEditText etVeriCode = rootView.findViewById(id);
      if (etVeriCode == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvFreeLearnChanceTip;
      TextView tvFreeLearnChanceTip = rootView.findViewById(id);
      if (tvFreeLearnChanceTip == null) {
        break missingId;
      }

      id = R.id.tvGetcode;
      TextView tvGetcode = rootView.findViewById(id);
      if (tvGetcode == null) {
        break missingId;
      }

      id = R.id.tvLoginCategoryTitle;
      TextView tvLoginCategoryTitle = rootView.findViewById(id);
      if (tvLoginCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tvNext;
      RoundTextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // Every local here was checked for null above, so all final fields end up set. The cast
      // needs a LinearLayout root.
      return new XwModelLoginForgetPwdActivityBinding((LinearLayout) rootView, etPhone, etVeriCode,
          titleBar, tvFreeLearnChanceTip, tvGetcode, tvLoginCategoryTitle, tvNext);
    }
    // Reached only through a break. For example, a layout that has the first four views but lacks
    // tvGetcode reports R.id.tvGetcode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
