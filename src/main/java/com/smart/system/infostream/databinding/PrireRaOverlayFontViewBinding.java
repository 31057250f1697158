/*
 * Gives typed access to the close image, content frame and image of smart_info_overlay_font_view.
 * inflate adds the layout straight into a required parent and then binds against that parent, so
 * getRoot returns the parent itself. bind can also be called on any view that already holds the
 * three ids.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

import java.util.Objects;

public final class PrireRaOverlayFontViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView image;

  private PrireRaOverlayFontViewBinding(@NonNull View rootView, @NonNull ImageView close,
      @NonNull FrameLayout content, @NonNull ImageView image) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaOverlayFontViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, before anything is inflated, with a NullPointerException whose
    // message is "parent".
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, inflate attaches the built views to parent.
    inflater.inflate(R.layout.smart_info_overlay_font_view, parent);
    // bind searches all of parent, not only the views just added, so an earlier child of parent
    // carrying one of these ids may be the one bound.
    return bind(parent);
  }

  @NonNull
  public static PrireRaOverlayFontViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = (ImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = (FrameLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      return new PrireRaOverlayFontViewBinding(rootView, close, content, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
