/*
 * Gives typed access to the views of the set-password layout: a password field, title bar, login
 * button and two text labels. The inflate methods create the layout and delegate to bind, which
 * finds each view under the root and packs them into an instance. A missing view stops bind with
 * an exception, so fields on any returned instance are never null.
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

public final class XwModelLoginSetpwdActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XEditText etPwd;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvFreeLearnChanceTip;

  @NonNull
  public final RoundTextView tvLogin;

  @NonNull
  public final TextView tvLoginCategoryTitle;

  private XwModelLoginSetpwdActivityBinding(@NonNull LinearLayout rootView, @NonNull XEditText etPwd,
      @NonNull TitleBar titleBar, @NonNull TextView tvFreeLearnChanceTip,
      @NonNull RoundTextView tvLogin, @NonNull TextView tvLoginCategoryTitle) {
    this.rootView = rootView;
    this.etPwd = etPwd;
    this.titleBar = titleBar;
    this.tvFreeLearnChanceTip = tvFreeLearnChanceTip;
    this.tvLogin = tvLogin;
    this.tvLoginCategoryTitle = tvLoginCategoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwModelLoginSetpwdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwModelLoginSetpwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself, so the returned root is the layout and
    // not the parent; attaching is done just after when asked.
    View root = inflater.inflate(R.layout.xw_model_login_setpwd_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwModelLoginSetpwdActivityBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early means a lookup failed, and id then still holds the ID of that view,
    // because it is assigned before each findViewById.
    missingId: {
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
      // Last of five checks; only if all five views are found does control reach the return below.
      TextView tvLoginCategoryTitle = (TextView) rootView.findViewById(id);
      if (tvLoginCategoryTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top element is
      // any other type.
      return new XwModelLoginSetpwdActivityBinding((LinearLayout) rootView, etPwd, titleBar,
          tvFreeLearnChanceTip, tvLogin, tvLoginCategoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
