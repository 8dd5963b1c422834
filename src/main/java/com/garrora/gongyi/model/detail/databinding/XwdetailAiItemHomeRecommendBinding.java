/*
 * Binds the xwdetail_ai_item_home_recommend layout, a LinearLayout root holding a TextView and a
 * RoundTextView. inflate builds the tree and passes its root to bind, which looks up both views
 * and throws naming the first one missing. The field toLearn is filled from the resource ID
 * to_Learn.
 */
package com.garrora.gongyi.model.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.detail.R;
import com.garrora.gongyi.work.widget.round.RoundTextView;

public final class XwdetailAiItemHomeRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView learning;

  @NonNull
  public final RoundTextView toLearn;

  private XwdetailAiItemHomeRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull TextView learning, @NonNull RoundTextView toLearn) {
    this.rootView = rootView;
    this.learning = learning;
    this.toLearn = toLearn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XwdetailAiItemHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XwdetailAiItemHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the item root, which bind requires.
    View root = inflater.inflate(R.layout.xwdetail_ai_item_home_recommend, parent, false);
    // When true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XwdetailAiItemHomeRecommendBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the view just searched. With learning
    // present but to_Learn absent, the message names to_Learn.
    missingId: {
      id = R.id.learning;
      TextView learning = rootView.findViewById(id);
      if (learning == null) {
        break missingId;
      }

      id = R.id.to_Learn;
      RoundTextView toLearn = rootView.findViewById(id);
      if (toLearn == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; other types throw ClassCastException.
      return new XwdetailAiItemHomeRecommendBinding((LinearLayout) rootView, learning, toLearn);
    }
    // Maps the stored ID to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
