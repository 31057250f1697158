/*
 * Keeps typed references to the three text views of the font-scale option layout. inflate attaches
 * the layout's views to the given parent and binds against that parent. bind builds an instance
 * only when all three IDs are found, and otherwise throws, naming the first missing one.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

import java.util.Objects;

public final class PrireRaFontScaleOptionViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView checkbox;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private PrireRaFontScaleOptionViewBinding(@NonNull View rootView, @NonNull TextView checkbox,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaFontScaleOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message "parent", because parent is the view that bind searches.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_font_scale_option_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaFontScaleOptionViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.checkbox;
      // Declared as TextView, so the layout may use any TextView subclass under this ID. Any other
      // view class throws ClassCastException on assignment.
      TextView checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after checkbox, tvSubtitle and tvTitle were all found, checked in that order.
      return new PrireRaFontScaleOptionViewBinding(rootView, checkbox, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
