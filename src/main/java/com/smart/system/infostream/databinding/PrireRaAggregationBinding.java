/*
 * Binds the aggregation layout's image, close icon and title to typed fields. inflate merges the
 * layout into a required parent and then passes that parent to bind, so the parent is both the
 * search root for findViewById and the value getRoot returns. bind checks the ids in a fixed
 * order, iv, then ivClose, then tvTitle, and throws for the first one that is absent.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.system.infostream.R;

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
    inflater.inflate(R.layout.smart_info_aggregation, parent);
    return bind(parent);
  }

  /**
   * findViewById searches rootView and all its descendants. For example, if iv is present and
   * ivClose is absent, id still holds R.id.ivClose at the break. The message then ends with that
   * id's full resource name, and tvTitle is never looked up.
   */
  @NonNull
  public static PrireRaAggregationBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PrireRaAggregationBinding(rootView, iv, ivClose, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
