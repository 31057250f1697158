/*
 * Binds the smart_info_notification_fontscale_setting layout (a LinearLayout root with an image
 * and a font-scale text view) to typed fields. inflate creates the layout, and bind resolves both
 * children, throwing a NullPointerException that names the first id not found.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaNotificationFontscaleSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvFontScale;

  private PrireRaNotificationFontscaleSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull TextView tvFontScale) {
    this.rootView = rootView;
    this.image = image;
    this.tvFontScale = tvFontScale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaNotificationFontscaleSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNotificationFontscaleSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.smart_info_notification_fontscale_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNotificationFontscaleSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // image is checked before tvFontScale, so a layout missing both reports image.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvFontScale;
      TextView tvFontScale = rootView.findViewById(id);
      if (tvFontScale == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both
      // children are found.
      return new PrireRaNotificationFontscaleSettingBinding((LinearLayout) rootView, image,
          tvFontScale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
