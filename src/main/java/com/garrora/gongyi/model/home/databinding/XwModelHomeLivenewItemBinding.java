/*
 * Binds the home live-new item layout, a CardView with a button and four text views. inflate
 * builds one item tree from the layout resource and passes its root to bind. bind looks up the
 * five children by id in a fixed order and keeps them in final fields through the private
 * constructor. The three-argument inflate with a parent and attach false lets the item take that
 * container's layout params without being added to it.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;

public final class XwModelHomeLivenewItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton livenewItemBtn;

  @NonNull
  public final TextView livenewItemPlaytime;

  @NonNull
  public final TextView livenewItemSbuject;

  @NonNull
  public final TextView livenewItemTime;

  @NonNull
  public final TextView livenewItemTitle;

  private XwModelHomeLivenewItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton livenewItemBtn, @NonNull TextView livenewItemPlaytime,
      @NonNull TextView livenewItemSbuject, @NonNull TextView livenewItemTime,
      @NonNull TextView livenewItemTitle) {
    this.rootView = rootView;
    this.livenewItemBtn = livenewItemBtn;
    this.livenewItemPlaytime = livenewItemPlaytime;
    this.livenewItemSbuject = livenewItemSbuject;
    this.livenewItemTime = livenewItemTime;
    this.livenewItemTitle = livenewItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static XwModelHomeLivenewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the CardView root gets no layout params from its layout_* attributes, so
    // callers that will place it in a container should prefer the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwModelHomeLivenewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the CardView itself is returned and bound. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.xw_model_home_livenew_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwModelHomeLivenewItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, if livenew_item_time is missing, the button,
      // playtime and sbuject lookups succeed, the break leaves id at R.id.livenew_item_time, and
      // livenew_item_title is never searched.
      id = R.id.livenew_item_btn;
      AppCompatButton livenewItemBtn = rootView.findViewById(id);
      if (livenewItemBtn == null) {
        break missingId;
      }

      id = R.id.livenew_item_playtime;
      TextView livenewItemPlaytime = rootView.findViewById(id);
      if (livenewItemPlaytime == null) {
        break missingId;
      }

      id = R.id.livenew_item_sbuject;
      TextView livenewItemSbuject = rootView.findViewById(id);
      if (livenewItemSbuject == null) {
        break missingId;
      }

      id = R.id.livenew_item_time;
      TextView livenewItemTime = rootView.findViewById(id);
      if (livenewItemTime == null) {
        break missingId;
      }

      id = R.id.livenew_item_title;
      TextView livenewItemTitle = rootView.findViewById(id);
      if (livenewItemTitle == null) {
        break missingId;
      }

      // All five children are non-null here. The cast throws ClassCastException if the layout's
      // root is not a CardView.
      return new XwModelHomeLivenewItemBinding((CardView) rootView, livenewItemBtn,
          livenewItemPlaytime, livenewItemSbuject, livenewItemTime, livenewItemTitle);
    }
    // id still holds the lookup that failed, so getResourceName yields that view's full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
