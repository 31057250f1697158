/*
 * Binds three views of the aggregation layout, an image, a close image and a title, into final
 * fields. Unlike bindings with a separate root, inflate adds the layout's contents straight into
 * the given parent and binds that parent, so the parent becomes the binding's root.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;

public final class PrireRaAggregationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  private PrireRaAggregationBinding(@NonNull View rootView, @NonNull ImageView iv,
      @NonNull ImageView ivClose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaAggregationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail at once with a short message, even though the
    // parameter is annotated non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.smart_info_aggregation, parent);
    // The two-argument LayoutInflater.inflate attaches the views to parent, so they are searched
    // inside parent and getRoot later returns parent itself.
    return bind(parent);
  }

  @NonNull
  public static PrireRaAggregationBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "iv";
      ImageView iv = rootView.findViewById(R.id.iv);
      if (iv == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      return new PrireRaAggregationBinding(rootView, iv, ivClose, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
