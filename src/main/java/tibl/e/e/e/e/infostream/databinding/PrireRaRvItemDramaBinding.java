/*
 * Binds the drama list item, a thumbnail and three text views for index, title and total, under a
 * LinearLayout root. Inflation and binding follow the same path as the other list items: inflate
 * detached, optionally add to the parent, then bind looks up the four children in order.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;

public final class PrireRaRvItemDramaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivThumb;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  private PrireRaRvItemDramaBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivThumb, @NonNull TextView tvIndex, @NonNull TextView tvTitle,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.tvIndex = tvIndex;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaRvItemDramaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item root that bind expects.
    View root = inflater.inflate(R$layout.smart_info_rv_item_drama, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException from this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemDramaBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "ivThumb";
      RoundImageView ivThumb = rootView.findViewById(R$id.ivThumb);
      if (ivThumb == null) {
        break missingId;
      }

      // tvIndex is checked after the thumbnail, so if both are absent the error names ivThumb.
      missingId = "tvIndex";
      TextView tvIndex = rootView.findViewById(R$id.tvIndex);
      if (tvIndex == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R$id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "tvTotal";
      TextView tvTotal = rootView.findViewById(R$id.tvTotal);
      if (tvTotal == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to pass.
      return new PrireRaRvItemDramaBinding((LinearLayout) rootView, ivThumb, tvIndex, tvTitle,
          tvTotal);
    }
    // missingId names one of ivThumb, tvIndex, tvTitle or tvTotal.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
