/*
 * Wraps the homethreerevision_pajar_rlv_item layout in an object that holds its LinearLayout root,
 * a RoundedImageView and a TextView, so callers read the views as fields instead of looking them
 * up. Both inflate overloads end in bind. bind finds each child by id once, then either builds the
 * binding or throws naming the first view it could not find.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;
import com.garrora.gongyi.work.widget.roundedimageview.RoundedImageView;

public final class HomethreerevisionPajarRlvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imgHomethreerevisionPajarRlvItem;

  @NonNull
  public final TextView tvHomethreerevisionPajarRlvItem;

  private HomethreerevisionPajarRlvItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imgHomethreerevisionPajarRlvItem,
      @NonNull TextView tvHomethreerevisionPajarRlvItem) {
    this.rootView = rootView;
    this.imgHomethreerevisionPajarRlvItem = imgHomethreerevisionPajarRlvItem;
    this.tvHomethreerevisionPajarRlvItem = tvHomethreerevisionPajarRlvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static HomethreerevisionPajarRlvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomethreerevisionPajarRlvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, because
    // the parent only supplies layout params; attaching is done by hand below so bind still
    // receives the item root.
    View root = inflater.inflate(R.layout.homethreerevision_pajar_rlv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout, or the cast below throws ClassCastException; the
   * lookups run image first, then text, so when both are absent the message names the image view.
   */
  @NonNull
  public static HomethreerevisionPajarRlvItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.imgHomethreerevisionPajarRlvItem;
      RoundedImageView imgHomethreerevisionPajarRlvItem = rootView.findViewById(id);
      if (imgHomethreerevisionPajarRlvItem == null) {
        break missingId;
      }

      id = R.id.tvHomethreerevisionPajarRlvItem;
      TextView tvHomethreerevisionPajarRlvItem = rootView.findViewById(id);
      if (tvHomethreerevisionPajarRlvItem == null) {
        break missingId;
      }

      return new HomethreerevisionPajarRlvItemBinding((LinearLayout) rootView,
          imgHomethreerevisionPajarRlvItem, tvHomethreerevisionPajarRlvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
