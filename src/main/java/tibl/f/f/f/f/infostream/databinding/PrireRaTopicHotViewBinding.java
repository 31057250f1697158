/*
 * Adds a layout's views straight into a caller-supplied parent, so the binding's root is that
 * parent rather than a view of its own. It keeps references to a RoundImageView, two ImageViews
 * named tvLabel and tvRank, and two TextViews. bind either returns an instance with all five set
 * or throws with the first missing id in lookup order.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.system.videoplayer.widget.RoundImageView;

import java.util.Objects;

import tibl.sdk.feed.news.core.infostream.R;

public final class PrireRaTopicHotViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundImageView ivThumb;

  @NonNull
  public final ImageView tvLabel;

  @NonNull
  public final ImageView tvRank;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTitle;

  private PrireRaTopicHotViewBinding(@NonNull View rootView, @NonNull RoundImageView ivThumb,
      @NonNull ImageView tvLabel, @NonNull ImageView tvRank, @NonNull TextView tvScore,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.tvLabel = tvLabel;
    this.tvRank = tvRank;
    this.tvScore = tvScore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaTopicHotViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory here. A null value fails with a NullPointerException whose message is
    // "parent", before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent and returns parent, so the
    // return value is not needed.
    inflater.inflate(R.layout.smart_info_topic_hot_view, parent);
    // Lookups then cover parent's whole subtree. If parent already held a view with one of these
    // ids, that view can be found instead of the newly added one.
    return bind(parent);
  }

  @NonNull
  public static PrireRaTopicHotViewBinding bind(@NonNull View rootView) {
    // Each lookup records the id name first so the exception can report which view is missing.
    String missingId;
    missingId: {
      missingId = "ivThumb";
      RoundImageView ivThumb = rootView.findViewById(R.id.ivThumb);
      if (ivThumb == null) {
        break missingId;
      }

      missingId = "tvLabel";
      ImageView tvLabel = rootView.findViewById(R.id.tvLabel);
      if (tvLabel == null) {
        break missingId;
      }

      missingId = "tvRank";
      ImageView tvRank = rootView.findViewById(R.id.tvRank);
      if (tvRank == null) {
        break missingId;
      }

      missingId = "tvScore";
      TextView tvScore = rootView.findViewById(R.id.tvScore);
      if (tvScore == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new PrireRaTopicHotViewBinding(rootView, ivThumb, tvLabel, tvRank, tvScore, tvTitle);
    }
    // The message names the first absent id. For example, a parent lacking tvRank and tvTitle
    // reports tvRank.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
