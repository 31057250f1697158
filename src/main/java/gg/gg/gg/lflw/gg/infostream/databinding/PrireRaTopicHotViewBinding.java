/*
 * Binds the smart_info_topic_hot_view layout, which is inflated straight into a caller-supplied
 * parent rather than as a separate tree. inflate adds the layout's views to parent and then calls
 * bind on parent itself, so getRoot returns that container and the five child fields are found
 * beneath it. bind can also be called directly on any view whose subtree contains all five ids.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.system.videoplayer.widget.RoundImageView;

import gg.gg.gg.lflw.gg.infostream.R;

public final class PrireRaTopicHotViewBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view given to bind; it is never cast, so any View
   * type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundImageView ivThumb;

  /**
   * Both tvLabel and tvRank are held as ImageView, so they show images, not text.
   */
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
    // The annotation is not enforced at run time, so a null parent is rejected here with the
    // message parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.smart_info_topic_hot_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaTopicHotViewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      RoundImageView ivThumb = rootView.findViewById(R.id.ivThumb);
      if (ivThumb == null) {
        missingId = "ivThumb";
        break missingId;
      }

      ImageView tvLabel = rootView.findViewById(R.id.tvLabel);
      if (tvLabel == null) {
        missingId = "tvLabel";
        break missingId;
      }

      ImageView tvRank = rootView.findViewById(R.id.tvRank);
      if (tvRank == null) {
        missingId = "tvRank";
        break missingId;
      }

      TextView tvScore = rootView.findViewById(R.id.tvScore);
      if (tvScore == null) {
        missingId = "tvScore";
        break missingId;
      }

      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      return new PrireRaTopicHotViewBinding(rootView, ivThumb, tvLabel, tvRank, tvScore, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
