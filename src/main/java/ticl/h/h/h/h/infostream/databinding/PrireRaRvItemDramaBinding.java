/*
 * Gives typed access to an item layout with a RoundImageView thumbnail and three TextViews,
 * tvIndex, tvTitle and tvTotal, rooted in a LinearLayout. Unlike the image item bindings it has no
 * ComBoxView or ComBoxDownload children. As with them, inflation funnels into bind, which resolves
 * the four views in field order and refuses to build a partial binding.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.videoplayer.widget.RoundImageView;

import ticl.host.sdk.feed.core.infostream.R;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that container even though
    // attachment is deferred to addView.
    View root = inflater.inflate(R.layout.smart_info_rv_item_drama, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemDramaBinding bind(@NonNull View rootView) {
    String missingId;
    // If ivThumb is present but tvIndex is absent, the block breaks with missingId set to tvIndex
    // and the constructor is never reached.
    missingId: {
      RoundImageView ivThumb = rootView.findViewById(R.id.ivThumb);
      if (ivThumb == null) {
        missingId = "ivThumb";
        break missingId;
      }

      TextView tvIndex = rootView.findViewById(R.id.tvIndex);
      if (tvIndex == null) {
        missingId = "tvIndex";
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      TextView tvTotal = rootView.findViewById(R.id.tvTotal);
      if (tvTotal == null) {
        missingId = "tvTotal";
        break missingId;
      }

      // The root must be the LinearLayout the layout declares; the four children are stored as
      // found, with no further checks.
      return new PrireRaRvItemDramaBinding((LinearLayout) rootView, ivThumb, tvIndex, tvTitle,
          tvTotal);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
