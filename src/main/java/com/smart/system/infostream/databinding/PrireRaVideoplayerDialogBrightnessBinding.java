/*
 * Holds the views of the brightness adjustment panel in the video player: a progress bar and a
 * brightness text under a LinearLayout root. Both inflate overloads end in bind, which finds the
 * two children by ID, casts the root and throws if either child is missing.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

/**
 * 视频播放界面 -> 亮度调节
 * */
public final class PrireRaVideoplayerDialogBrightnessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 亮度调节 -> 进度
   * */
  @NonNull
  public final ProgressBar brightnessProgressbar;

  /**
   * 亮度文本
   * */
  @NonNull
  public final TextView tvBrightness;

  private PrireRaVideoplayerDialogBrightnessBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar brightnessProgressbar, @NonNull TextView tvBrightness) {
    this.rootView = rootView;
    this.brightnessProgressbar = brightnessProgressbar;
    this.tvBrightness = tvBrightness;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaVideoplayerDialogBrightnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaVideoplayerDialogBrightnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the parent only supplies layout parameters;
    // attachToParent true then adds it and requires a non-null parent.
    View root = inflater.inflate(R.layout.smart_info_videoplayer_dialog_brightness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaVideoplayerDialogBrightnessBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so that a failure reports the exact missing view;
    // brightness_progressbar is checked before tv_brightness.
    int id;
    missingId: {
      id = R.id.brightness_progressbar;
      ProgressBar brightnessProgressbar = rootView.findViewById(id);
      if (brightnessProgressbar == null) {
        break missingId;
      }

      id = R.id.tv_brightness;
      TextView tvBrightness = rootView.findViewById(id);
      if (tvBrightness == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new PrireRaVideoplayerDialogBrightnessBinding((LinearLayout) rootView,
          brightnessProgressbar, tvBrightness);
    }
    // The message is built from the resource name of the last ID tried, which is the one that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
