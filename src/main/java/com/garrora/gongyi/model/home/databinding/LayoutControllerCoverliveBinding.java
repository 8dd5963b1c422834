/*
 * Binds the layout_controller_coverlive layout, a RelativeLayout root holding nine controls: two
 * SeekBars, two LinearLayout containers, two ImageViews and three TextViews, all exposed as final
 * public fields. inflate creates the layout and hands its root to bind, and bind can also wrap a
 * root inflated elsewhere. bind looks up each control once by id in a fixed order and builds the
 * binding only when all nine are present; otherwise it throws naming the first absent id, so every
 * field of a returned binding is non-null.
 */
package com.garrora.gongyi.model.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.gongyi.model.home.R;

public final class LayoutControllerCoverliveBinding implements ViewBinding {
  /**
   * Not looked up by id; it is the view handed to bind, cast to RelativeLayout, and getRoot
   * returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * One of two SeekBars bound here, along with coverPlayerControllerSeekBar; they come from
   * distinct ids, cover_bottom_seek_bar and cover_player_controller_seek_bar, so code that updates
   * progress must pick the right one.
   */
  @NonNull
  public final SeekBar coverBottomSeekBar;

  @NonNull
  public final LinearLayout coverPlayerControllerBottomContainer;

  @NonNull
  public final ImageView coverPlayerControllerImageViewBackIcon;

  @NonNull
  public final ImageView coverPlayerControllerImageViewPlayState;

  @NonNull
  public final SeekBar coverPlayerControllerSeekBar;

  @NonNull
  public final TextView coverPlayerControllerTextViewCurrTime;

  @NonNull
  public final TextView coverPlayerControllerTextViewTotalTime;

  @NonNull
  public final TextView coverPlayerControllerTextViewVideoTitle;

  @NonNull
  public final LinearLayout coverPlayerControllerTopContainer;

  private LayoutControllerCoverliveBinding(@NonNull RelativeLayout rootView,
      @NonNull SeekBar coverBottomSeekBar,
      @NonNull LinearLayout coverPlayerControllerBottomContainer,
      @NonNull ImageView coverPlayerControllerImageViewBackIcon,
      @NonNull ImageView coverPlayerControllerImageViewPlayState,
      @NonNull SeekBar coverPlayerControllerSeekBar,
      @NonNull TextView coverPlayerControllerTextViewCurrTime,
      @NonNull TextView coverPlayerControllerTextViewTotalTime,
      @NonNull TextView coverPlayerControllerTextViewVideoTitle,
      @NonNull LinearLayout coverPlayerControllerTopContainer) {
    this.rootView = rootView;
    this.coverBottomSeekBar = coverBottomSeekBar;
    this.coverPlayerControllerBottomContainer = coverPlayerControllerBottomContainer;
    this.coverPlayerControllerImageViewBackIcon = coverPlayerControllerImageViewBackIcon;
    this.coverPlayerControllerImageViewPlayState = coverPlayerControllerImageViewPlayState;
    this.coverPlayerControllerSeekBar = coverPlayerControllerSeekBar;
    this.coverPlayerControllerTextViewCurrTime = coverPlayerControllerTextViewCurrTime;
    this.coverPlayerControllerTextViewTotalTime = coverPlayerControllerTextViewTotalTime;
    this.coverPlayerControllerTextViewVideoTitle = coverPlayerControllerTextViewVideoTitle;
    this.coverPlayerControllerTopContainer = coverPlayerControllerTopContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static LayoutControllerCoverliveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutControllerCoverliveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the RelativeLayout root, not the parent; if
    // it were true, bind would receive the parent and cast that instead.
    View root = inflater.inflate(R.layout.layout_controller_coverlive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the field order: bottom seek bar, bottom container, back icon, play state,
   * controller seek bar, current time, total time, title, top container. The first null ends the
   * block, so if the title and the top container are both absent, the exception names only
   * cover_player_controller_text_view_video_title.
   */
  @NonNull
  public static LayoutControllerCoverliveBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.cover_bottom_seek_bar;
      SeekBar coverBottomSeekBar = rootView.findViewById(id);
      if (coverBottomSeekBar == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_bottom_container;
      LinearLayout coverPlayerControllerBottomContainer = rootView.findViewById(id);
      if (coverPlayerControllerBottomContainer == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_image_view_back_icon;
      ImageView coverPlayerControllerImageViewBackIcon = rootView.findViewById(id);
      if (coverPlayerControllerImageViewBackIcon == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_image_view_play_state;
      ImageView coverPlayerControllerImageViewPlayState = rootView.findViewById(id);
      if (coverPlayerControllerImageViewPlayState == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_seek_bar;
      SeekBar coverPlayerControllerSeekBar = rootView.findViewById(id);
      if (coverPlayerControllerSeekBar == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_text_view_curr_time;
      TextView coverPlayerControllerTextViewCurrTime = rootView.findViewById(id);
      if (coverPlayerControllerTextViewCurrTime == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_text_view_total_time;
      TextView coverPlayerControllerTextViewTotalTime = rootView.findViewById(id);
      if (coverPlayerControllerTextViewTotalTime == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_text_view_video_title;
      TextView coverPlayerControllerTextViewVideoTitle = rootView.findViewById(id);
      if (coverPlayerControllerTextViewVideoTitle == null) {
        break missingId;
      }

      id = R.id.cover_player_controller_top_container;
      LinearLayout coverPlayerControllerTopContainer = rootView.findViewById(id);
      if (coverPlayerControllerTopContainer == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null; the root must be a RelativeLayout,
      // or the cast throws ClassCastException after the lookups have already run.
      return new LayoutControllerCoverliveBinding((RelativeLayout) rootView, coverBottomSeekBar,
          coverPlayerControllerBottomContainer, coverPlayerControllerImageViewBackIcon,
          coverPlayerControllerImageViewPlayState, coverPlayerControllerSeekBar,
          coverPlayerControllerTextViewCurrTime, coverPlayerControllerTextViewTotalTime,
          coverPlayerControllerTextViewVideoTitle, coverPlayerControllerTopContainer);
    }
    // Turns the id left by the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
