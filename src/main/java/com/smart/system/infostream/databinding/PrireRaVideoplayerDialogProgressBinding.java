/*
 * Holds the views of the seek-progress panel in the video player: a tip image, a progress bar and
 * texts for current position and total duration, all under a LinearLayout root. The no-parent
 * inflate delegates to the three-argument one, which inflates, optionally attaches and then calls
 * bind to resolve the four children.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

/**
 * 视频播放界面 -> 进度调节
 * */
public final class PrireRaVideoplayerDialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView durationImageTip;

  @NonNull
  public final ProgressBar durationProgressbar;

  /**
   * 时间进度文本
   * */
  @NonNull
  public final TextView tvCurrent;

  /**
   * 时间进度文本
   * */
  @NonNull
  public final TextView tvDuration;

  private PrireRaVideoplayerDialogProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView durationImageTip, @NonNull ProgressBar durationProgressbar,
      @NonNull TextView tvCurrent, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.durationImageTip = durationImageTip;
    this.durationProgressbar = durationProgressbar;
    this.tvCurrent = tvCurrent;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaVideoplayerDialogProgressBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent inflates the panel detached, with no parent to derive its layout
    // parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaVideoplayerDialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from adding the view; attachment happens only through
    // the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.smart_info_videoplayer_dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaVideoplayerDialogProgressBinding bind(@NonNull View rootView) {
    // Lookup order is duration_image_tip, duration_progressbar, tv_current, tv_duration; if, say,
    // tv_current is absent, the block exits with id equal to R.id.tv_current and tv_duration is
    // never looked up.
    int id;
    missingId: {
      id = R.id.duration_image_tip;
      ImageView durationImageTip = rootView.findViewById(id);
      if (durationImageTip == null) {
        break missingId;
      }

      id = R.id.duration_progressbar;
      ProgressBar durationProgressbar = rootView.findViewById(id);
      if (durationProgressbar == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = rootView.findViewById(id);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of another type throws
      // ClassCastException.
      return new PrireRaVideoplayerDialogProgressBinding((LinearLayout) rootView,
          durationImageTip, durationProgressbar, tvCurrent, tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
