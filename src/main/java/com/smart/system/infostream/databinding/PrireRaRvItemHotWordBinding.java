/*
 * Binds the smart_info_rv_item_hot_word layout, a LinearLayout row with a label image, a rounded
 * thumbnail and text views for rank, score and title. The inflate overloads create the row and
 * forward its root to bind. bind resolves the five children in a fixed order and stops at the
 * first absent one, throwing with that view's resource name. A returned binding therefore always
 * has every field filled. Its public fields let an adapter set the rank, score and title text and
 * the images without repeated findViewById calls.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.videoplayer.widget.RoundImageView;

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

  private PrireRaRvItemHotWordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLabel, @NonNull RoundImageView ivThumb, @NonNull TextView tvRank,
      @NonNull TextView tvScore, @NonNull TextView tvTitle) {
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
    // Passing parent with attach set to false lets the root take layout params suited to that
    // parent without being added to it. The explicit addView then attaches it only on request, and
    // it fails if parent is null.
    View root = inflater.inflate(R.layout.smart_info_rv_item_hot_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemHotWordBinding bind(@NonNull View rootView) {
    // Holds the id of the last looked-up view so a missing one can be reported.
    int id;
    // Lookup order is ivLabel, ivThumb, tvRank, tvScore, tvTitle. If ivLabel is absent, the block
    // is left at once with id still R.id.ivLabel, and that name is what the exception reports.
    missingId: {
      id = R.id.ivLabel;
      ImageView ivLabel = (ImageView) rootView.findViewById(id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      RoundImageView ivThumb = (RoundImageView) rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = (TextView) rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = (TextView) rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different top element in the layout fails here even
      // when all five children were found.
      return new PrireRaRvItemHotWordBinding((LinearLayout) rootView, ivLabel, ivThumb, tvRank,
          tvScore, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
