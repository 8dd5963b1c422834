/*
 * Binds the web view screen layout, whose root is itself a LinearLayout, so llWebView and getRoot
 * hold the same view and only the progress bar is looked up by id. inflate creates the tree and
 * passes it to bind, which throws rather than return an instance if the progress bar is missing.
 */
package com.garrora.gongyi.model.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.com.R;

public final class XwModelCommWebviewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llWebView;

  @NonNull
  public final ProgressBar pbWebView;

  private XwModelCommWebviewActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWebView, @NonNull ProgressBar pbWebView) {
    this.rootView = rootView;
    this.llWebView = llWebView;
    this.pbWebView = pbWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwModelCommWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwModelCommWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xw_model_comm_webview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwModelCommWebviewActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup here: the root is cast directly, so a layout whose root is not a LinearLayout
      // fails with ClassCastException before any id check.
      LinearLayout llWebView = (LinearLayout) rootView;

      id = R.id.pbWebView;
      ProgressBar pbWebView = rootView.findViewById(id);
      if (pbWebView == null) {
        break missingId;
      }

      return new XwModelCommWebviewActivityBinding((LinearLayout) rootView, llWebView, pbWebView);
    }
    // Only a missing pbWebView reaches this point, since it is the single id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
