/*
 * Gives direct, fixed references to each view in a label-selection layout: grade, subject and
 * up-or-down selectors, two Flow groups inside their containers, a note field with a counter, and
 * cancel and confirm controls. Callers get an instance from inflate, which builds the view tree,
 * or from bind, which takes an existing tree. Both paths end in bind, which looks up each view by
 * ID once and passes them to the private constructor. After that the fields never change, so
 * callers read views from fields instead of searching the tree again, and getRoot supplies the
 * view to display.
 */
package com.garrora.gongyi.model.error.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.error.R;
import com.garrora.gongyi.work.widget.round.RoundLinearLayout;
import com.garrora.gongyi.work.widget.round.RoundTextView;

/**
 * 错题保存-添加题目标签弹出框
 */
public final class XwErraddQueLabelDialogBinding implements ViewBinding {
  /**
   * The top-level layout. It is private so callers reach it only through getRoot, which returns
   * this same object every time.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clErrorType;

  @NonNull
  public final ConstraintLayout clUnderStand;

  @NonNull
  public final Flow flowErrorType;

  @NonNull
  public final Flow flowUnderStand;

  @NonNull
  public final LinearLayout llBottomContent;

  @NonNull
  public final RoundLinearLayout llSelectGrade;

  @NonNull
  public final RoundLinearLayout llSelectSubject;

  @NonNull
  public final RoundLinearLayout llSelectUpOrDown;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final TextView tvConfrimQue;

  @NonNull
  public final TextView tvGradeName;

  @NonNull
  public final TextView tvGradeUpOrDown;

  @NonNull
  public final EditText tvNote;

  @NonNull
  public final TextView tvNoteCount;

  @NonNull
  public final TextView tvSubjectName;

  private XwErraddQueLabelDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clErrorType, @NonNull ConstraintLayout clUnderStand,
      @NonNull Flow flowErrorType, @NonNull Flow flowUnderStand,
      @NonNull LinearLayout llBottomContent, @NonNull RoundLinearLayout llSelectGrade,
      @NonNull RoundLinearLayout llSelectSubject, @NonNull RoundLinearLayout llSelectUpOrDown,
      @NonNull RoundTextView tvCancel, @NonNull TextView tvConfrimQue, @NonNull TextView tvGradeName,
      @NonNull TextView tvGradeUpOrDown, @NonNull EditText tvNote, @NonNull TextView tvNoteCount,
      @NonNull TextView tvSubjectName) {
    this.rootView = rootView;
    this.clErrorType = clErrorType;
    this.clUnderStand = clUnderStand;
    this.flowErrorType = flowErrorType;
    this.flowUnderStand = flowUnderStand;
    this.llBottomContent = llBottomContent;
    this.llSelectGrade = llSelectGrade;
    this.llSelectSubject = llSelectSubject;
    this.llSelectUpOrDown = llSelectUpOrDown;
    this.tvCancel = tvCancel;
    this.tvConfrimQue = tvConfrimQue;
    this.tvGradeName = tvGradeName;
    this.tvGradeUpOrDown = tvGradeUpOrDown;
    this.tvNote = tvNote;
    this.tvNoteCount = tvNoteCount;
    this.tvSubjectName = tvSubjectName;
  }

  /**
   * Returns the exact object passed to bind, typed as ConstraintLayout because bind casts the root
   * to that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_width and layout_height are not turned
   * into layout params; whichever container adds the view later must supply them.
   */
  @NonNull
  public static XwErraddQueLabelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent, when given, is passed to the inflater only so the root gets layout params suited to
   * that container; attaching is a separate addView call. Calling with a null parent and
   * attachToParent true throws a NullPointerException at addView.
   */
  @NonNull
  public static XwErraddQueLabelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root and not the parent,
    // which is the view bind needs.
    View root = inflater.inflate(R.layout.xw_erradd_que_label_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and must be a ConstraintLayout; otherwise the cast at
   * the end throws ClassCastException, but only after every child lookup has succeeded.
   */
  @NonNull
  public static XwErraddQueLabelDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this labelled block to the shared error path below instead of
    // throwing on the spot. Reaching the return means all fifteen views were found.
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the ID of the view that
      // was not found.
      id = R.id.clErrorType;
      ConstraintLayout clErrorType = rootView.findViewById(id);
      if (clErrorType == null) {
        break missingId;
      }

      id = R.id.clUnderStand;
      ConstraintLayout clUnderStand = rootView.findViewById(id);
      if (clUnderStand == null) {
        break missingId;
      }

      // A Flow helper is a View in the tree, so it is found by ID like any other child even though
      // it draws nothing itself.
      id = R.id.flowErrorType;
      Flow flowErrorType = rootView.findViewById(id);
      if (flowErrorType == null) {
        break missingId;
      }

      id = R.id.flowUnderStand;
      Flow flowUnderStand = rootView.findViewById(id);
      if (flowUnderStand == null) {
        break missingId;
      }

      id = R.id.llBottomContent;
      LinearLayout llBottomContent = rootView.findViewById(id);
      if (llBottomContent == null) {
        break missingId;
      }

      id = R.id.llSelectGrade;
      RoundLinearLayout llSelectGrade = rootView.findViewById(id);
      if (llSelectGrade == null) {
        break missingId;
      }

      id = R.id.llSelectSubject;
      RoundLinearLayout llSelectSubject = rootView.findViewById(id);
      if (llSelectSubject == null) {
        break missingId;
      }

      id = R.id.llSelectUpOrDown;
      RoundLinearLayout llSelectUpOrDown = rootView.findViewById(id);
      if (llSelectUpOrDown == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      RoundTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfrimQue;
      TextView tvConfrimQue = rootView.findViewById(id);
      if (tvConfrimQue == null) {
        break missingId;
      }

      id = R.id.tvGradeName;
      TextView tvGradeName = rootView.findViewById(id);
      if (tvGradeName == null) {
        break missingId;
      }

      id = R.id.tvGradeUpOrDown;
      TextView tvGradeUpOrDown = rootView.findViewById(id);
      if (tvGradeUpOrDown == null) {
        break missingId;
      }

      id = R.id.tvNote;
      // findViewById is generic, so the cast to EditText happens at this assignment. If the
      // element with this ID had another class, a ClassCastException would be raised here instead
      // of the missing-ID error.
      EditText tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvNoteCount;
      TextView tvNoteCount = rootView.findViewById(id);
      if (tvNoteCount == null) {
        break missingId;
      }

      id = R.id.tvSubjectName;
      TextView tvSubjectName = rootView.findViewById(id);
      if (tvSubjectName == null) {
        break missingId;
      }

      return new XwErraddQueLabelDialogBinding((ConstraintLayout) rootView, clErrorType,
          clUnderStand, flowErrorType, flowUnderStand, llBottomContent, llSelectGrade,
          llSelectSubject, llSelectUpOrDown, tvCancel, tvConfrimQue, tvGradeName, tvGradeUpOrDown,
          tvNote, tvNoteCount, tvSubjectName);
    }
    // getResourceName turns the numeric ID into its full package:id/name form; for example, a
    // missing tvNoteCount yields a name ending in id/tvNoteCount.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned for a partial layout; the first absent view, in lookup order, is
    // reported and the remaining lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
