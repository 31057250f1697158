/*
 * Inflates the smart_info_topic_hot_view layout straight into a caller-supplied parent and binds
 * five views from it: a RoundImageView, two ImageViews and two TextViews. The root stored here is
 * the parent itself, not a view from the layout. So getRoot returns the caller's container, and
 * bind searches beneath it.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;

public final class PrireRaTopicHotViewBinding implements ViewBinding {
  /**
   * Typed as plain View because it holds whatever view was given to bind, which after inflate is
   * the caller's parent.
   */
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
    // @NonNull is not enforced at run time, so this check turns a null parent into a
    // NullPointerException with the message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate adds the layout's views to parent, which is why bind is then
    // called on parent rather than on the returned view.
    inflater.inflate(R$layout.smart_info_topic_hot_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaTopicHotViewBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view being searched for, so the
    // exception can report which required view is missing.
    String missingId;
    // findViewById searches parent's whole subtree, so each id resolves to the first match
    // anywhere under parent, including views that were there before this inflate.
    missingId: {
      missingId = "ivThumb";
      RoundImageView ivThumb = rootView.findViewById(R$id.ivThumb);
      if (ivThumb == null) {
        break missingId;
      }

      missingId = "tvLabel";
      ImageView tvLabel = rootView.findViewById(R$id.tvLabel);
      if (tvLabel == null) {
        break missingId;
      }

      missingId = "tvRank";
      ImageView tvRank = rootView.findViewById(R$id.tvRank);
      if (tvRank == null) {
        break missingId;
      }

      missingId = "tvScore";
      TextView tvScore = rootView.findViewById(R$id.tvScore);
      if (tvScore == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R$id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      return new PrireRaTopicHotViewBinding(rootView, ivThumb, tvLabel, tvRank, tvScore, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
