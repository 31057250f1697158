/*
 * Binds the views of the smart_info_topic_hot_view layout into a caller-supplied ViewGroup. Unlike
 * a standalone layout, inflate adds the layout's content straight into parent and then binds
 * parent itself. As a result, getRoot returns the caller's own container, not a new view. bind
 * looks up ivThumb, tvLabel, tvRank, tvScore and tvTitle in that order, and throws a
 * NullPointerException naming the first one it cannot find.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.system.videoplayer.widget.RoundImageView;

import java.util.Objects;

import ticl.sdk.lib.base.feed.infostream.R$id;
import ticl.sdk.lib.base.feed.infostream.R$layout;

public final class PrireRaTopicHotViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root may be any ViewGroup the caller passes in.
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

  /**
   * parent is required: requireNonNull throws a NullPointerException with message "parent" when it
   * is null. Inflating with a parent and no attach flag attaches the content to parent, so bind is
   * given parent. The lookups therefore also search any views parent held before.
   */
  @NonNull
  public static PrireRaTopicHotViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R$layout.smart_info_topic_hot_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaTopicHotViewBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // findViewById searches the whole subtree of rootView, and missingId is updated before each
    // lookup. For example, if tvRank is absent, the exception reads "Missing required view with
    // ID: tvRank".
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

      // No cast is needed here, since the root field is typed as View.
      return new PrireRaTopicHotViewBinding(rootView, ivThumb, tvLabel, tvRank, tvScore, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
