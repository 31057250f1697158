/*
 * Binds the hot word list item layout: a LinearLayout root with a label image, a thumbnail and
 * three text views for rank, score and title. Callers use an inflate overload or call bind
 * directly. bind resolves the five children by ID in order, stops at the first absent one with an
 * exception naming it, and otherwise fills the public final fields once.
 */
package tibl.g.g.g.g.infostream.databinding;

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

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;

public final class PrireRaRvItemHotWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Private, so every instance passes the null checks in bind first.
   */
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
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemHotWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding root to parent; when attachToParent is true the
    // view is added here, so bind sees the root either way.
    View root = inflater.inflate(R$layout.smart_info_rv_item_hot_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemHotWordBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message
    String missingId;
    // ivLabel is an ImageView and ivThumb a RoundImageView, and each lookup's declared type must
    // match the layout; a null result for, say, tvRank breaks here with tvRank as the message.
    missingId: {
      missingId = "ivLabel";
      ImageView ivLabel = rootView.findViewById(R$id.ivLabel);
      if (ivLabel == null) {
        break missingId;
      }

      missingId = "ivThumb";
      RoundImageView ivThumb = rootView.findViewById(R$id.ivThumb);
      if (ivThumb == null) {
        break missingId;
      }

      missingId = "tvRank";
      TextView tvRank = rootView.findViewById(R$id.tvRank);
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

      return new PrireRaRvItemHotWordBinding((LinearLayout) rootView, ivLabel, ivThumb, tvRank,
          tvScore, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
