/*
 * Holds typed references to the share layout's views: the cancel button, the content container and
 * five text views for the copy and share actions. These are resolved once, so callers don't have
 * to search the view tree each time. Both inflate overloads build the layout and pass its root to
 * bind. bind looks each view up in a fixed order and throws on the first one that isn't found. The
 * root view also serves as llShareContent.
 */
package com.garrora.gongyi.sdk.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.sdk.share.R;
import com.garrora.gongyi.work.widget.round.RoundLinearLayout;

public final class ActivityShareBinding implements ViewBinding {
  private final RoundLinearLayout rootView;

  public final Button btnCancel;

  public final RoundLinearLayout llShareContent;

  public final TextView tvCopyUrl;

  public final TextView tvShareQQ;

  public final TextView tvShareQzone;

  public final TextView tvShareWeiXin;

  public final TextView tvShareWeiXinFriend;

  private ActivityShareBinding(RoundLinearLayout rootView, Button btnCancel,
      RoundLinearLayout llShareContent, TextView tvCopyUrl, TextView tvShareQQ,
      TextView tvShareQzone, TextView tvShareWeiXin, TextView tvShareWeiXinFriend) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.llShareContent = llShareContent;
    this.tvCopyUrl = tvCopyUrl;
    this.tvShareQQ = tvShareQQ;
    this.tvShareQzone = tvShareQzone;
    this.tvShareWeiXin = tvShareWeiXin;
    this.tvShareWeiXinFriend = tvShareWeiXinFriend;
  }

  @Override
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  public static ActivityShareBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static ActivityShareBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached so that the inflated root, not the parent, reaches bind.
    // It is added by hand only when asked, so parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityShareBinding bind(View rootView) {
    // id holds the view currently being looked up, so the first missing one can be reported.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the missing view.
    // Success returns inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      // llShareContent is not looked up; it is the root itself, so a root that is not a
      // RoundLinearLayout fails this cast.
      RoundLinearLayout llShareContent = (RoundLinearLayout) rootView;

      id = R.id.tvCopyUrl;
      TextView tvCopyUrl = rootView.findViewById(id);
      if (tvCopyUrl == null) {
        break missingId;
      }

      id = R.id.tvShareQQ;
      TextView tvShareQQ = rootView.findViewById(id);
      if (tvShareQQ == null) {
        break missingId;
      }

      id = R.id.tvShareQzone;
      TextView tvShareQzone = rootView.findViewById(id);
      if (tvShareQzone == null) {
        break missingId;
      }

      id = R.id.tvShareWeiXin;
      TextView tvShareWeiXin = rootView.findViewById(id);
      if (tvShareWeiXin == null) {
        break missingId;
      }

      id = R.id.tvShareWeiXinFriend;
      TextView tvShareWeiXinFriend = rootView.findViewById(id);
      if (tvShareWeiXinFriend == null) {
        break missingId;
      }

      return new ActivityShareBinding((RoundLinearLayout) rootView, btnCancel, llShareContent, tvCopyUrl, tvShareQQ, tvShareQzone, tvShareWeiXin, tvShareWeiXinFriend);
    }
    // Turns the numeric id into its full resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
