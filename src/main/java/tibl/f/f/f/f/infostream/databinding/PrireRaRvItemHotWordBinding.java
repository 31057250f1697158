/*
 * Holds typed references to the five named child views of the hot-word list item, so callers can
 * set rank, score, title, thumbnail and label without repeated lookups. Both inflate overloads
 * build the layout unattached, add it to the parent only on request, and then pass the root to
 * bind. bind is the only place an instance is built, so any binding that is returned has every
 * field set.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.videoplayer.widget.RoundImageView;

import tibl.sdk.feed.news.core.infostream.R;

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
    // A null parent leaves the root view without a container, so the caller must add getRoot to
    // one later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemHotWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are made for it; attaching is done by hand below,
    // so the same root view is bound in both cases.
    View root = inflater.inflate(R.layout.smart_info_rv_item_hot_word, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemHotWordBinding bind(@NonNull View rootView) {
    // Each lookup records its ID name first so the exception can name the missing view.
    String missingId;
    // A failed lookup breaks out of this labeled block, which skips the constructor and reaches
    // the throw. For example, if tvRank is absent, missingId stays "tvRank" and the message ends
    // with that name.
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

      // The cast requires the bound root to be a LinearLayout; any other type throws
      // ClassCastException here rather than the missing-view error.
      return new PrireRaRvItemHotWordBinding((LinearLayout) rootView, ivLabel, ivThumb, tvRank,
          tvScore, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
