/*
 * Binds two image views and a title text from the aggregation layout. inflate adds the layout's
 * views straight into the given parent and then binds against that parent, so the parent becomes
 * the binding's root. bind can also be called on its own for any view whose subtree already holds
 * the three IDs.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import tibl.d.d.d.d.infostream.R;

public final class PrireRaAggregationBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view passed to bind.
   */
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

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaAggregationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the inflated views are attached to it here, which is why bind
    // runs on parent and the return value is ignored.
    inflater.inflate(R.layout.smart_info_aggregation, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaAggregationBinding bind(@NonNull View rootView) {
    // The field name of the first view that is not found is reported in the exception.
    int id;
    String missingId;
    // Each missing view breaks out of this block to the throw below; for example, if iv is found
    // but ivClose is not, the message ends in "ivClose" and tvTitle is never looked up.
    missingId: {
      id = R.id.iv;
      missingId = "iv";
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivClose;
      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PrireRaAggregationBinding(rootView, iv, ivClose, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
