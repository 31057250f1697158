/*
 * Binds a label image, a round thumbnail and rank, score and title texts from one layout into
 * non-null fields. The inflate methods create the layout and hand its root to bind. bind checks
 * all five IDs in sequence and builds the holder only if none is missing.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.videoplayer.widget.RoundImageView;

import ticl.lib.sdk.core.news.infostream.R;

public final class PrireRaRvItemHotWordBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to LinearLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain ImageView, unlike ivThumb, which is a RoundImageView.
   */
  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final RoundImageView ivThumb;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTitle;

  private PrireRaRvItemHotWordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLabel,
      @NonNull RoundImageView ivThumb, @NonNull TextView tvRank, @NonNull TextView tvScore,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLabel = ivLabel;
    this.ivThumb = ivThumb;
    this.tvRank = tvRank;
    this.tvScore = tvScore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaRvItemHotWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemHotWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is added only on request. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.smart_info_rv_item_hot_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemHotWordBinding bind(@NonNull View rootView) {
    // Field name of the first required view that could not be found.
    String missingId;
    // Lookups stop at the first missing view, whose name stays in missingId for the message. For
    // example, without tvRank, ivLabel and ivThumb pass, the break happens at tvRank, and tvScore
    // and tvTitle are never checked.
    missingId: {
      missingId = "ivLabel";
      ImageView ivLabel = (ImageView) rootView.findViewById(R.id.ivLabel);
      if (ivLabel == null) {
        break missingId;
      }

      missingId = "ivThumb";
      RoundImageView ivThumb = (RoundImageView) rootView.findViewById(R.id.ivThumb);
      if (ivThumb == null) {
        break missingId;
      }

      missingId = "tvRank";
      TextView tvRank = (TextView) rootView.findViewById(R.id.tvRank);
      if (tvRank == null) {
        break missingId;
      }

      missingId = "tvScore";
      TextView tvScore = (TextView) rootView.findViewById(R.id.tvScore);
      if (tvScore == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor order: root, ivLabel, ivThumb, tvRank, tvScore, tvTitle.
      return new PrireRaRvItemHotWordBinding((LinearLayout) rootView, ivLabel, ivThumb, tvRank,
          tvScore, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
