/*
 * Binds the policy-agreement layout: an agreement check box, a user-agreement text, and the root
 * LinearLayout, which is also exposed as the policy content container. inflate creates the layout
 * and calls bind, which looks up the two child views by ID and throws if either is absent.
 */
package com.garrora.gongyi.model.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.login.R;

public final class XwModelLoginViewPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbIsAgree;

  @NonNull
  public final LinearLayout llPolicyContent;

  @NonNull
  public final TextView tvUserAgreement;

  private XwModelLoginViewPolicyBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbIsAgree,
      @NonNull LinearLayout llPolicyContent, @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.cbIsAgree = cbIsAgree;
    this.llPolicyContent = llPolicyContent;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwModelLoginViewPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwModelLoginViewPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root returned is this layout itself; when attachToParent
    // is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.xw_model_login_view_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwModelLoginViewPolicyBinding bind(@NonNull View rootView) {
    int id;
    // The check box is looked up first, so if both it and the agreement text are missing, the
    // error names the check box.
    missingId: {
      id = R.id.cbIsAgree;
      CheckBox cbIsAgree = (CheckBox) rootView.findViewById(id);
      if (cbIsAgree == null) {
        break missingId;
      }

      // The root layout itself is the policy content container
      LinearLayout llPolicyContent = (LinearLayout) rootView;

      id = R.id.tvUserAgreement;
      TextView tvUserAgreement = (TextView) rootView.findViewById(id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // rootView and llPolicyContent are the same object here, so changing one changes the other.
      return new XwModelLoginViewPolicyBinding((LinearLayout) rootView, cbIsAgree, llPolicyContent,
          tvUserAgreement);
    }
    // id holds the ID of the view that was not found, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
