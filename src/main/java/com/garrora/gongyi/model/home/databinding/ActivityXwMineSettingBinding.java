/*
 * Binds the settings layout: three RelativeLayouts, a SwitchButton, a header include, an
 * AppCompatButton and a TextView under a LinearLayout root. bind checks the seven ids in order
 * sorted by id name and wraps the header in XwHeadBinding. It builds the binding only when all
 * seven are found; otherwise it throws a NullPointerException naming the first missing id. The
 * inflate overloads produce the root and pass it to bind.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.work.widget.iosbutton.SwitchButton;

public final class ActivityXwMineSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlServicePrivacyrl;

  @NonNull
  public final SwitchButton switchButtonPush;

  @NonNull
  public final RelativeLayout xwMineSettingAccountrl;

  @NonNull
  public final XwHeadBinding xwMineSettingHead;

  @NonNull
  public final AppCompatButton xwMineSettingOut;

  @NonNull
  public final RelativeLayout xwMineSettingPrivacyrl;

  @NonNull
  public final TextView xwMineSettingVersiontv;

  private ActivityXwMineSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlServicePrivacyrl, @NonNull SwitchButton switchButtonPush,
      @NonNull RelativeLayout xwMineSettingAccountrl, @NonNull XwHeadBinding xwMineSettingHead,
      @NonNull AppCompatButton xwMineSettingOut, @NonNull RelativeLayout xwMineSettingPrivacyrl,
      @NonNull TextView xwMineSettingVersiontv) {
    this.rootView = rootView;
    this.rlServicePrivacyrl = rlServicePrivacyrl;
    this.switchButtonPush = switchButtonPush;
    this.xwMineSettingAccountrl = xwMineSettingAccountrl;
    this.xwMineSettingHead = xwMineSettingHead;
    this.xwMineSettingOut = xwMineSettingOut;
    this.xwMineSettingPrivacyrl = xwMineSettingPrivacyrl;
    this.xwMineSettingVersiontv = xwMineSettingVersiontv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXwMineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with no attaching, so no container layout params reach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXwMineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false goes to the inflater regardless of attachToParent. The explicit addView attaches
    // instead, which requires the parent to be non-null in that case.
    View root = inflater.inflate(R.layout.activity_xw_mine_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXwMineSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rlServicePrivacyrl;
      RelativeLayout rlServicePrivacyrl = rootView.findViewById(id);
      if (rlServicePrivacyrl == null) {
        break missingId;
      }

      id = R.id.switchButtonPush;
      // The generic lookup casts to SwitchButton. A view of another class under this id passes the
      // null check's position but throws ClassCastException on assignment, so the layout must use
      // SwitchButton or a subclass.
      SwitchButton switchButtonPush = rootView.findViewById(id);
      if (switchButtonPush == null) {
        break missingId;
      }

      id = R.id.xw_mine_setting_accountrl;
      RelativeLayout xwMineSettingAccountrl = rootView.findViewById(id);
      if (xwMineSettingAccountrl == null) {
        break missingId;
      }

      // The header is looked up as a plain View and replaced by its XwHeadBinding; the raw View is
      // not kept in any field.
      id = R.id.xw_mine_setting_head;
      View xwMineSettingHead = rootView.findViewById(id);
      if (xwMineSettingHead == null) {
        break missingId;
      }
      XwHeadBinding binding_xwMineSettingHead = XwHeadBinding.bind(xwMineSettingHead);

      id = R.id.xw_mine_setting_out;
      AppCompatButton xwMineSettingOut = rootView.findViewById(id);
      if (xwMineSettingOut == null) {
        break missingId;
      }

      id = R.id.xw_mine_setting_privacyrl;
      RelativeLayout xwMineSettingPrivacyrl = rootView.findViewById(id);
      if (xwMineSettingPrivacyrl == null) {
        break missingId;
      }

      id = R.id.xw_mine_setting_versiontv;
      TextView xwMineSettingVersiontv = rootView.findViewById(id);
      if (xwMineSettingVersiontv == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly. The three RelativeLayout parameters
      // share a type, so swapping two would compile and bind the wrong views.
      return new ActivityXwMineSettingBinding((LinearLayout) rootView, rlServicePrivacyrl,
          switchButtonPush, xwMineSettingAccountrl, binding_xwMineSettingHead, xwMineSettingOut,
          xwMineSettingPrivacyrl, xwMineSettingVersiontv);
    }
    // Example: if only xw_mine_setting_out is absent, the first four checks pass and id holds that
    // id at the break. The message names package:id/xw_mine_setting_out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
