/*
 * Binds the smart_info_news_video_card_item layout to typed fields: a CardView root holding a
 * cover image, a bottom area, a title and a play-count label. inflate delegates to bind, which
 * looks up the four children in order and throws a NullPointerException with the first missing
 * id's resource name. Unlike the InfoLinearLayout bindings, the root is kept only in the private
 * field returned by getRoot.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaNewsVideoCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout bottomArea;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvTitle;

  private PrireRaNewsVideoCardItemBinding(@NonNull CardView rootView,
      @NonNull LinearLayout bottomArea, @NonNull ImageView cover, @NonNull TextView tvPlayCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomArea = bottomArea;
    this.cover = cover;
    this.tvPlayCount = tvPlayCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaNewsVideoCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaNewsVideoCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added to parent after inflation, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.smart_info_news_video_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaNewsVideoCardItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Order is bottomArea, cover, tvPlayCount, tvTitle; if cover and tvTitle are both absent, the
    // message names cover.
    missingId: {
      id = R.id.bottomArea;
      LinearLayout bottomArea = rootView.findViewById(id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.tvPlayCount;
      TextView tvPlayCount = rootView.findViewById(id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CardView; any other root type throws
      // ClassCastException even when all four children exist.
      return new PrireRaNewsVideoCardItemBinding((CardView) rootView, bottomArea, cover,
          tvPlayCount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
