/*
 * Inflates a layout straight into a caller-supplied parent, then looks up three child views under
 * that parent and holds them as public fields. The binding's root is the parent itself, not a new
 * view, and bind fails with the name of the first view it cannot find.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;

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
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so binding parent afterwards
    // finds them among its descendants.
    inflater.inflate(R$layout.smart_info_aggregation, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaAggregationBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup so that a break reports the view that was absent; the
    // lookups run in field order and stop at the first miss.
    missingId: {
      missingId = "iv";
      ImageView iv = rootView.findViewById(R$id.iv);
      if (iv == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R$id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R$id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      return new PrireRaAggregationBinding(rootView, iv, ivClose, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
