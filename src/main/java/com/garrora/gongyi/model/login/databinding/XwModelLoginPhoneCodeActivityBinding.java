/*
 * Binds a layout under a LinearLayout root with phone and code XEditText inputs, a close
 * ImageView, four TextViews, a RoundTextView, and an included layout wrapped in its own
 * XwModelLoginViewPolicyBinding. inflate creates the tree and passes it to bind, which looks up
 * the nine required ids in declaration order. The first null lookup stops the sequence and throws
 * with that id's name. The nested binding is built partway through, before tvFreeLearnChanceTip is
 * looked up.
 */
package com.garrora.gongyi.model.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.login.R;
import com.garrora.gongyi.work.widget.clearedittext.XEditText;
import com.garrora.gongyi.work.widget.round.RoundTextView;

public final class XwModelLoginPhoneCodeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XEditText etPhone;

  @NonNull
  public final XEditText etVeriCode;

  @NonNull
  public final ImageView ivCloseLogin;

  /**
   * Not a view but a binding over the included layout's root, giving typed access to the views
   * inside it.
   */
  @NonNull
  public final XwModelLoginViewPolicyBinding llPolicyContent;

  @NonNull
  public final TextView tvFreeLearnChanceTip;

  @NonNull
  public final TextView tvGetcode;

  @NonNull
  public final RoundTextView tvLogin;

  @NonNull
  public final TextView tvLoginCategoryTitle;

  @NonNull
  public final TextView tvPwdLogin;

  private XwModelLoginPhoneCodeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull XEditText etPhone, @NonNull XEditText etVeriCode, @NonNull ImageView ivCloseLogin,
      @NonNull XwModelLoginViewPolicyBinding llPolicyContent,
      @NonNull TextView tvFreeLearnChanceTip, @NonNull TextView tvGetcode,
      @NonNull RoundTextView tvLogin, @NonNull TextView tvLoginCategoryTitle,
      @NonNull TextView tvPwdLogin) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etVeriCode = etVeriCode;
    this.ivCloseLogin = ivCloseLogin;
    this.llPolicyContent = llPolicyContent;
    this.tvFreeLearnChanceTip = tvFreeLearnChanceTip;
    this.tvGetcode = tvGetcode;
    this.tvLogin = tvLogin;
    this.tvLoginCategoryTitle = tvLoginCategoryTitle;
    this.tvPwdLogin = tvPwdLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwModelLoginPhoneCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. Attaching happens through addView
   * and requires a non-null parent.
   */
  @NonNull
  public static XwModelLoginPhoneCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xw_model_login_phone_code_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwModelLoginPhoneCodeActivityBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.ivCloseLogin;
      ImageView ivCloseLogin = rootView.findViewById(id);
      if (ivCloseLogin == null) {
        break missingId;
      }

      id = R.id.llPolicyContent;
      // Looked up as a plain View because it is handed to XwModelLoginViewPolicyBinding.bind
      // rather than stored directly.
      View llPolicyContent = rootView.findViewById(id);
      if (llPolicyContent == null) {
        break missingId;
      }
      // Built only after the null check above, so the nested class's bind always receives an
      // existing view.
      XwModelLoginViewPolicyBinding binding_llPolicyContent = XwModelLoginViewPolicyBinding.bind(llPolicyContent);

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

      id = R.id.tvLogin;
      RoundTextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvLoginCategoryTitle;
      TextView tvLoginCategoryTitle = rootView.findViewById(id);
      if (tvLoginCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tvPwdLogin;
      TextView tvPwdLogin = rootView.findViewById(id);
      if (tvPwdLogin == null) {
        break missingId;
      }

      // The stored field is the nested binding, not the raw View found for llPolicyContent. The
      // root cast needs a LinearLayout.
      return new XwModelLoginPhoneCodeActivityBinding((LinearLayout) rootView, etPhone, etVeriCode,
          ivCloseLogin, binding_llPolicyContent, tvFreeLearnChanceTip, tvGetcode, tvLogin,
          tvLoginCategoryTitle, tvPwdLogin);
    }
    // Example: if the included layout is absent, id is R.id.llPolicyContent, and the later ids are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
