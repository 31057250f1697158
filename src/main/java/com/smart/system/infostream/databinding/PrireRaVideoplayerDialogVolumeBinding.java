/*
 * Holds the views of the volume adjustment panel in the video player: a volume text, a tip image
 * and a progress bar under a LinearLayout root. Inflation goes through bind, which resolves the
 * three children by ID and throws a NullPointerException naming the first one missing.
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

public final class PrireRaVideoplayerDialogVolumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 调节音量 -> 文本
   * */
  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final ImageView volumeImageTip;

  @NonNull
  public final ProgressBar volumeProgressbar;

  private PrireRaVideoplayerDialogVolumeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvVolume, @NonNull ImageView volumeImageTip,
      @NonNull ProgressBar volumeProgressbar) {
    this.rootView = rootView;
    this.tvVolume = tvVolume;
    this.volumeImageTip = volumeImageTip;
    this.volumeProgressbar = volumeProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaVideoplayerDialogVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaVideoplayerDialogVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; adding happens below and needs
    // a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.smart_info_videoplayer_dialog_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaVideoplayerDialogVolumeBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so the exception can name the failed view; the order is
    // tv_volume, volume_image_tip, volume_progressbar.
    int id;
    missingId: {
      id = R.id.tv_volume;
      TextView tvVolume = rootView.findViewById(id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.volume_image_tip;
      ImageView volumeImageTip = rootView.findViewById(id);
      if (volumeImageTip == null) {
        break missingId;
      }

      id = R.id.volume_progressbar;
      ProgressBar volumeProgressbar = rootView.findViewById(id);
      if (volumeProgressbar == null) {
        break missingId;
      }

      // Reached only when all three lookups return views; the root must be a LinearLayout for the
      // cast.
      return new PrireRaVideoplayerDialogVolumeBinding((LinearLayout) rootView, tvVolume,
          volumeImageTip, volumeProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
