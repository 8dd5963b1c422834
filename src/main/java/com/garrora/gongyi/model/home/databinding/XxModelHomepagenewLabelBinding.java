/*
 * Wraps the xx_model_homepagenew_label layout, a ConstraintLayout root with a single TextView,
 * tvLableLeft. Inflate optionally attaches the new root to a parent and then calls bind. Bind
 * either returns a binding holding both views or throws a NullPointerException naming
 * tvLableLeft's resource.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;

public final class XxModelHomepagenewLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLableLeft;

  private XxModelHomepagenewLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLableLeft) {
    this.rootView = rootView;
    this.tvLableLeft = tvLableLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XxModelHomepagenewLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XxModelHomepagenewLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here. Attaching is done by addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.xx_model_homepagenew_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XxModelHomepagenewLabelBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, it is reported by its id.
    int id;
    // With one lookup, id is set once and a null result jumps straight to the throw.
    missingId: {
      id = R.id.tvLableLeft;
      TextView tvLableLeft = rootView.findViewById(id);
      if (tvLableLeft == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or ClassCastException is thrown.
      return new XxModelHomepagenewLabelBinding((ConstraintLayout) rootView, tvLableLeft);
    }
    // The only id that can reach here is tvLableLeft's, so the message always carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
