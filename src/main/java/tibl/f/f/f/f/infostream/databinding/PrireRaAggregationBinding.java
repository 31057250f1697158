/*
 * Binds the aggregation layout's image, close icon and title views by id. inflate adds the
 * layout's views straight into parent and then binds parent, so parent itself becomes the
 * binding's root. bind looks the three ids up in a fixed order and either builds the binding or
 * throws, naming the first view it could not find.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import tibl.sdk.feed.news.core.infostream.R;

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
    // With a non-null parent and no attach flag the inflater adds the inflated views to parent,
    // which is why the next line binds parent and not a separate root.
    inflater.inflate(R.layout.smart_info_aggregation, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaAggregationBinding bind(@NonNull View rootView) {
    // Name of the view looked up last, reported when it is missing.
    String missingId;
    // Each step records a name before its lookup, so a break leaves missingId naming the view that
    // failed; e.g. iv found but ivClose null gives "Missing required view with ID: ivClose".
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
    // Reached only through a break, since a full match returns inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
