/*
 * Binds the title bar layout used over web pages, exposing its back, close, title and right-side
 * views as non-null fields. inflate builds the tree and hands its root to bind, which finds each
 * child by id in order and throws on the first one absent. The root RelativeLayout doubles as
 * rlWebvieTitle, so that field and getRoot return one object.
 */
package com.garrora.gongyi.model.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.com.R;

public final class XwModelTitleWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClosePage;

  @NonNull
  public final RelativeLayout rlWebvieTitle;

  @NonNull
  public final ImageView tvTitleBack;

  @NonNull
  public final TextView tvTitleRight;

  @NonNull
  public final TextView tvTitleTitle;

  private XwModelTitleWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClosePage, @NonNull RelativeLayout rlWebvieTitle,
      @NonNull ImageView tvTitleBack, @NonNull TextView tvTitleRight,
      @NonNull TextView tvTitleTitle) {
    this.rootView = rootView;
    this.ivClosePage = ivClosePage;
    this.rlWebvieTitle = rlWebvieTitle;
    this.tvTitleBack = tvTitleBack;
    this.tvTitleRight = tvTitleRight;
    this.tvTitleTitle = tvTitleTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwModelTitleWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwModelTitleWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true, a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.xw_model_title_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwModelTitleWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivClosePage;
      ImageView ivClosePage = rootView.findViewById(id);
      if (ivClosePage == null) {
        break missingId;
      }

      // Taken from the root itself rather than by id, so it cannot be missing and leaves id
      // unchanged; a lookup failing after it still reports its own id. A root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout rlWebvieTitle = (RelativeLayout) rootView;

      id = R.id.tvTitleBack;
      ImageView tvTitleBack = rootView.findViewById(id);
      if (tvTitleBack == null) {
        break missingId;
      }

      id = R.id.tvTitleRight;
      TextView tvTitleRight = rootView.findViewById(id);
      if (tvTitleRight == null) {
        break missingId;
      }

      id = R.id.tvTitleTitle;
      TextView tvTitleTitle = rootView.findViewById(id);
      if (tvTitleTitle == null) {
        break missingId;
      }

      return new XwModelTitleWebviewBinding((RelativeLayout) rootView, ivClosePage, rlWebvieTitle,
          tvTitleBack, tvTitleRight, tvTitleTitle);
    }
    // id holds the last id assigned before the break, for example R.id.tvTitleRight when that view
    // is absent even though ivClosePage and tvTitleBack were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
