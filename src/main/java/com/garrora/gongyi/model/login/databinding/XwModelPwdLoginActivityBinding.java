/*
 * Collects typed references to the views of the password-login layout: phone and password fields,
 * title bar, login button, and four text views for forgot-password, a tip, a category title and
 * switching to phone-code login. Callers use one of the inflate methods, which create the layout
 * and hand its root to bind, or call bind directly on an already inflated root. bind searches for
 * the eight views in order and throws at the first one it cannot find. The root is exposed through
 * getRoot.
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

public final class XwModelPwdLoginActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XEditText etPhone;

  @NonNull
  public final XEditText etPwd;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvFreeLearnChanceTip;

  @NonNull
  public final RoundTextView tvLogin;

  @NonNull
  public final TextView tvLoginCategoryTitle;

  @NonNull
  public final TextView tvPhoneCodeLogin;

  private XwModelPwdLoginActivityBinding(@NonNull LinearLayout rootView,
      @NonNull XEditText etPhone, @NonNull XEditText etPwd, @NonNull TitleBar titleBar,
      @NonNull TextView tvForgetPwd, @NonNull TextView tvFreeLearnChanceTip,
      @NonNull RoundTextView tvLogin, @NonNull TextView tvLoginCategoryTitle,
      @NonNull TextView tvPhoneCodeLogin) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.titleBar = titleBar;
    this.tvForgetPwd = tvForgetPwd;
    this.tvFreeLearnChanceTip = tvFreeLearnChanceTip;
    this.tvLogin = tvLogin;
    this.tvLoginCategoryTitle = tvLoginCategoryTitle;
    this.tvPhoneCodeLogin = tvPhoneCodeLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwModelPwdLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults to no parent and no attaching; the root has no parent layout params and must be
    // added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwModelPwdLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout rather than the parent, which bind
    // needs because it casts that view to LinearLayout.
    View root = inflater.inflate(R.layout.xw_model_pwd_login_activity, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwModelPwdLoginActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the view's ID in id before its lookup, so a break leaves id pointing at the
    // failed view; for example, if etPhone is found but etPwd is not, id is R.id.etPwd.
    missingId: {
      id = R.id.etPhone;
      XEditText etPhone = (XEditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPwd;
      XEditText etPwd = (XEditText) rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvForgetPwd;
      TextView tvForgetPwd = (TextView) rootView.findViewById(id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tvFreeLearnChanceTip;
      TextView tvFreeLearnChanceTip = (TextView) rootView.findViewById(id);
      if (tvFreeLearnChanceTip == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      RoundTextView tvLogin = (RoundTextView) rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvLoginCategoryTitle;
      TextView tvLoginCategoryTitle = (TextView) rootView.findViewById(id);
      if (tvLoginCategoryTitle == null) {
        break missingId;
      }

      // Eighth and last lookup; passing it means all required views exist.
      id = R.id.tvPhoneCodeLogin;
      TextView tvPhoneCodeLogin = (TextView) rootView.findViewById(id);
      if (tvPhoneCodeLogin == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new XwModelPwdLoginActivityBinding((LinearLayout) rootView, etPhone, etPwd, titleBar,
          tvForgetPwd, tvFreeLearnChanceTip, tvLogin, tvLoginCategoryTitle, tvPhoneCodeLogin);
    }
    // The numeric ID is turned into its resource name so the message shows which view is missing
    // in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
