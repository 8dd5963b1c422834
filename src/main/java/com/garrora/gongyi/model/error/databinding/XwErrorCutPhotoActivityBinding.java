/*
 * Holds the views of a screen on a ConstraintLayout root: a CropImageView from the Android Image
 * Cropper library, three control containers and a plain background View. inflate builds the tree
 * and passes it to bind. bind checks five IDs in a fixed order and either returns a holder whose
 * fields never change or throws with the name of the first missing view.
 */
package com.garrora.gongyi.model.error.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.error.R;
import com.garrora.gongyi.work.widget.round.RoundLinearLayout;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * 裁剪页
 */
public final class XwErrorCutPhotoActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared with the cropper library's class, so the element at this ID must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final CropImageView ivCutPhoto;

  @NonNull
  public final RoundLinearLayout llClosePage;

  @NonNull
  public final RoundLinearLayout llRotation;

  @NonNull
  public final LinearLayout llTakePhone;

  /**
   * Typed as plain View, so any widget class at this ID satisfies bind; only its presence is
   * checked.
   */
  @NonNull
  public final View viewBottomBg;

  private XwErrorCutPhotoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CropImageView ivCutPhoto, @NonNull RoundLinearLayout llClosePage,
      @NonNull RoundLinearLayout llRotation, @NonNull LinearLayout llTakePhone,
      @NonNull View viewBottomBg) {
    this.rootView = rootView;
    this.ivCutPhoto = ivCutPhoto;
    this.llClosePage = llClosePage;
    this.llRotation = llRotation;
    this.llTakePhone = llTakePhone;
    this.viewBottomBg = viewBottomBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwErrorCutPhotoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params; attachToParent true needs a non-null parent
   * or addView throws.
   */
  @NonNull
  public static XwErrorCutPhotoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xw_error_cut_photo_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwErrorCutPhotoActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Five lookups in order. The first null sends control past the return to the error path, with
    // id left at that view's ID.
    missingId: {
      id = R.id.ivCutPhoto;
      CropImageView ivCutPhoto = rootView.findViewById(id);
      if (ivCutPhoto == null) {
        break missingId;
      }

      id = R.id.llClosePage;
      RoundLinearLayout llClosePage = rootView.findViewById(id);
      if (llClosePage == null) {
        break missingId;
      }

      id = R.id.llRotation;
      RoundLinearLayout llRotation = rootView.findViewById(id);
      if (llRotation == null) {
        break missingId;
      }

      id = R.id.llTakePhone;
      LinearLayout llTakePhone = rootView.findViewById(id);
      if (llTakePhone == null) {
        break missingId;
      }

      id = R.id.viewBottomBg;
      // With View as the target no cast happens, so this step can fail only because the ID is
      // missing, never because of a type mismatch.
      View viewBottomBg = rootView.findViewById(id);
      if (viewBottomBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException after all
      // lookups have passed.
      return new XwErrorCutPhotoActivityBinding((ConstraintLayout) rootView, ivCutPhoto,
          llClosePage, llRotation, llTakePhone, viewBottomBg);
    }
    // For example, if llRotation is absent, id holds R.id.llRotation and the message names that
    // resource; llTakePhone and viewBottomBg are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
