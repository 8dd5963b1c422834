/*
 * Binds the photo source picker layout with camera, gallery and cancel buttons. inflate builds the
 * tree and hands its root to bind, which finds the three buttons by id and throws on the first
 * missing one; llUploadAvatarContent is the root LinearLayout itself, so it and getRoot are the
 * same object.
 */
package com.garrora.gongyi.model.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.com.R;
import com.garrora.gongyi.work.widget.round.RoundTextView;

public final class XwcomSelectPhotoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView btnPhotoCamera;

  @NonNull
  public final RoundTextView btnPhotoCancel;

  @NonNull
  public final RoundTextView btnPhotoGallery;

  @NonNull
  public final LinearLayout llUploadAvatarContent;

  private XwcomSelectPhotoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView btnPhotoCamera, @NonNull RoundTextView btnPhotoCancel,
      @NonNull RoundTextView btnPhotoGallery, @NonNull LinearLayout llUploadAvatarContent) {
    this.rootView = rootView;
    this.btnPhotoCamera = btnPhotoCamera;
    this.btnPhotoCancel = btnPhotoCancel;
    this.btnPhotoGallery = btnPhotoGallery;
    this.llUploadAvatarContent = llUploadAvatarContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwcomSelectPhotoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwcomSelectPhotoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added to parent only when asked; parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.xwcom_select_photo_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwcomSelectPhotoActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Buttons are checked in the order camera, cancel, gallery, so if several are absent the
      // message names the first of them in that order.
      id = R.id.btnPhotoCamera;
      RoundTextView btnPhotoCamera = rootView.findViewById(id);
      if (btnPhotoCamera == null) {
        break missingId;
      }

      id = R.id.btnPhotoCancel;
      RoundTextView btnPhotoCancel = rootView.findViewById(id);
      if (btnPhotoCancel == null) {
        break missingId;
      }

      id = R.id.btnPhotoGallery;
      RoundTextView btnPhotoGallery = rootView.findViewById(id);
      if (btnPhotoGallery == null) {
        break missingId;
      }

      // Cast rather than looked up, so no id check happens here; a root that is not a LinearLayout
      // throws ClassCastException.
      LinearLayout llUploadAvatarContent = (LinearLayout) rootView;

      return new XwcomSelectPhotoActivityBinding((LinearLayout) rootView, btnPhotoCamera,
          btnPhotoCancel, btnPhotoGallery, llUploadAvatarContent);
    }
    // id is whichever button id was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
