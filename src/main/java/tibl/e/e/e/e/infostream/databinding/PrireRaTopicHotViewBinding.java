/*
 * Binds views that the layout inflates directly into a caller-supplied container, so the container
 * itself serves as the binding's root. inflate requires a non-null parent, lets the inflater
 * attach the layout's views to it, and then calls bind on the parent. bind searches for five
 * required views by id and throws on the first one missing. There is no inflate overload without a
 * parent here.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;

public final class PrireRaTopicHotViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container was passed to inflate or bind.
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
    // This explicit check makes a null parent fail with the message "parent" before the inflater
    // is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to the non-null parent, which is why
    // bind searches from parent.
    inflater.inflate(R$layout.smart_info_topic_hot_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaTopicHotViewBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing
    String missingId;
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

      // No cast is needed, since the root keeps its View type.
      return new PrireRaTopicHotViewBinding(rootView, ivThumb, tvLabel, tvRank, tvScore, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
