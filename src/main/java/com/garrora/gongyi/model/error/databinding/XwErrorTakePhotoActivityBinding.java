/*
 * Holds the views of a capture screen on a ConstraintLayout root: a CameraX PreviewView, a
 * constraint Group, an ImageView and four RoundLinearLayout controls. inflate builds the tree and
 * passes it to bind, which looks up seven IDs in a fixed order. bind either returns a holder whose
 * fields never change or throws with the resource name of the first missing view. Nothing here
 * starts a camera or sets listeners; the views are only exposed for the caller to wire up.
 */
package com.garrora.gongyi.model.error.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.error.R;
import com.garrora.gongyi.work.widget.round.RoundLinearLayout;

/**
 * 错题拍照页
 */
public final class XwErrorTakePhotoActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies visibility to every view it references, so changing
   * visibility on this field changes it for each member view together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView ivSwitchLight;

  @NonNull
  public final RoundLinearLayout llClosePage;

  @NonNull
  public final RoundLinearLayout llFromGrally;

  @NonNull
  public final RoundLinearLayout llSwitchFlashLight;

  @NonNull
  public final RoundLinearLayout llTakePhone;

  /**
   * The CameraX preview surface. It shows nothing until a CameraX Preview use case is given its
   * surface provider.
   */
  @NonNull
  public final PreviewView viewFinder;

  /**
   * Private so the only way to build an instance is bind, after each of the seven lookups has
   * returned a view.
   */
  private XwErrorTakePhotoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group group, @NonNull ImageView ivSwitchLight,
      @NonNull RoundLinearLayout llClosePage, @NonNull RoundLinearLayout llFromGrally,
      @NonNull RoundLinearLayout llSwitchFlashLight, @NonNull RoundLinearLayout llTakePhone,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.group = group;
    this.ivSwitchLight = ivSwitchLight;
    this.llClosePage = llClosePage;
    this.llFromGrally = llFromGrally;
    this.llSwitchFlashLight = llSwitchFlashLight;
    this.llTakePhone = llTakePhone;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwErrorTakePhotoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params; addView runs only when attachToParent is true, and
   * then parent must be non-null.
   */
  @NonNull
  public static XwErrorTakePhotoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xw_error_take_photo_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwErrorTakePhotoActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order is group, ivSwitchLight, llClosePage, llFromGrally, llSwitchFlashLight,
    // llTakePhone, viewFinder, and the first null in that order ends the block.
    missingId: {
      id = R.id.group;
      // A Group is a helper View in the tree, so it is found by ID like any other child.
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.ivSwitchLight;
      ImageView ivSwitchLight = rootView.findViewById(id);
      if (ivSwitchLight == null) {
        break missingId;
      }

      id = R.id.llClosePage;
      RoundLinearLayout llClosePage = rootView.findViewById(id);
      if (llClosePage == null) {
        break missingId;
      }

      id = R.id.llFromGrally;
      RoundLinearLayout llFromGrally = rootView.findViewById(id);
      if (llFromGrally == null) {
        break missingId;
      }

      id = R.id.llSwitchFlashLight;
      RoundLinearLayout llSwitchFlashLight = rootView.findViewById(id);
      if (llSwitchFlashLight == null) {
        break missingId;
      }

      id = R.id.llTakePhone;
      RoundLinearLayout llTakePhone = rootView.findViewById(id);
      if (llTakePhone == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      // This is the last lookup. If only the preview is absent, the six earlier views are found
      // first and the error then names viewFinder.
      PreviewView viewFinder = rootView.findViewById(id);
      if (viewFinder == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the root cast can still throw if the
      // root is not a ConstraintLayout.
      return new XwErrorTakePhotoActivityBinding((ConstraintLayout) rootView, group, ivSwitchLight,
          llClosePage, llFromGrally, llSwitchFlashLight, llTakePhone, viewFinder);
    }
    // Uses the ID left from the failed lookup to build a message in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
