package com.smart.system.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.smart.system.uikit.R;

/**
 * View binding of the merge layout setting_item_2.xml (inflated into its parent). A setting row with a subtitle.
 */
public final class SettingItem2Binding implements ViewBinding {
  /**
   * The parent the rows were merged into; getRoot returns it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView valueTv;

  @NonNull
  public final ImageView arrowView;

  private SettingItem2Binding(@NonNull View rootView, @NonNull ImageView iconIv, @NonNull TextView titleTv, @NonNull TextView subtitleTv, @NonNull TextView valueTv, @NonNull ImageView arrowView) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.titleTv = titleTv;
    this.subtitleTv = subtitleTv;
    this.valueTv = valueTv;
    this.arrowView = arrowView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItem2Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent throws here, before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.setting_item_2, parent);
    return bind(parent);
  }

  @NonNull
  public static SettingItem2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconIv;
      ImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      TextView subtitleTv = rootView.findViewById(id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.valueTv;
      TextView valueTv = rootView.findViewById(id);
      if (valueTv == null) {
        break missingId;
      }

      id = R.id.arrowView;
      ImageView arrowView = rootView.findViewById(id);
      if (arrowView == null) {
        break missingId;
      }

      return new SettingItem2Binding(rootView, iconIv, titleTv, subtitleTv, valueTv, arrowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
