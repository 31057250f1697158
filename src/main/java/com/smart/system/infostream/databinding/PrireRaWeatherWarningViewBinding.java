/*
 * Binds the warning_view layout into a parent supplied by the caller instead of creating its own
 * root. inflate adds the layout's views to parent and then binds parent itself, so getRoot returns
 * that parent. bind requires an ImageSwitcher and a TextView by id anywhere under the given view.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

import java.util.Objects;

public final class PrireRaWeatherWarningViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageSwitcher imageSwitcher;

  @NonNull
  public final TextView weatherWarningText;

  private PrireRaWeatherWarningViewBinding(@NonNull View rootView,
      @NonNull ImageSwitcher imageSwitcher, @NonNull TextView weatherWarningText) {
    this.rootView = rootView;
    this.imageSwitcher = imageSwitcher;
    this.weatherWarningText = weatherWarningText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaWeatherWarningViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because it becomes the root; a null parent fails at once with the
    // message "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent; its return value is ignored
    // because bind searches parent.
    inflater.inflate(R.layout.smart_info_weather_warning_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaWeatherWarningViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.imageSwitcher;
      ImageSwitcher imageSwitcher = rootView.findViewById(id);
      if (imageSwitcher == null) {
        break missingId;
      }

      id = R.id.weatherWarningText;
      TextView weatherWarningText = rootView.findViewById(id);
      if (weatherWarningText == null) {
        break missingId;
      }

      // There is no cast here: rootView is kept as a plain View, so any view type can serve as the
      // root.
      return new PrireRaWeatherWarningViewBinding(rootView, imageSwitcher, weatherWarningText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
