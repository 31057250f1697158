/*
 * Binds the smart_info_vp_component_vod_control_view layout, which inflate adds directly to a
 * caller-supplied parent, to eight typed view fields. bind looks up each view by ID from the root
 * and throws as soon as one is absent, so an instance exists only when all eight were found.
 * Because inflate binds the parent itself, the search covers everything already in that parent,
 * not only the newly added views. getRoot returns the parent.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

import java.util.Objects;

public final class PrireRaVpComponentVodControlViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final ImageView btnFullscreen;

  @NonNull
  public final ImageView btnStickyOnTop;

  @NonNull
  public final TextView currTime;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView totalTime;

  private PrireRaVpComponentVodControlViewBinding(@NonNull View rootView,
      @NonNull LinearLayout bottomContainer, @NonNull ProgressBar bottomProgress,
      @NonNull ImageView btnFullscreen, @NonNull ImageView btnStickyOnTop,
      @NonNull TextView currTime, @NonNull ImageView ivPlay, @NonNull SeekBar seekBar,
      @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomProgress = bottomProgress;
    this.btnFullscreen = btnFullscreen;
    this.btnStickyOnTop = btnStickyOnTop;
    this.currTime = currTime;
    this.ivPlay = ivPlay;
    this.seekBar = seekBar;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaVpComponentVodControlViewBinding bind(@NonNull View rootView) {
    // Records the ID of the current lookup. When a lookup returns null, the labeled break skips
    // the constructor and the code below turns this ID into a resource name for the exception
    // message. For example, a missing seekBar gives a message ending in its full resource name.
    int id;
    missingId: {
      id = R.id.bottom_container;
      LinearLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_progress;
      ProgressBar bottomProgress = rootView.findViewById(id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.btnFullscreen;
      ImageView btnFullscreen = rootView.findViewById(id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = R.id.btnStickyOnTop;
      ImageView btnStickyOnTop = rootView.findViewById(id);
      if (btnStickyOnTop == null) {
        break missingId;
      }

      id = R.id.curr_time;
      TextView currTime = rootView.findViewById(id);
      if (currTime == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = rootView.findViewById(id);
      if (totalTime == null) {
        break missingId;
      }

      return new PrireRaVpComponentVodControlViewBinding(rootView, bottomContainer, bottomProgress,
          btnFullscreen, btnStickyOnTop, currTime, ivPlay, seekBar, totalTime);
    }
    // getResourceName yields the package:type/entry form of the ID, which reads better in a crash
    // log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrireRaVpComponentVodControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent". Without a parent, the
    // inflate call below has nowhere to attach the layout's views for binding.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_vp_component_vod_control_view, parent);
    return bind(parent);
  }
}
