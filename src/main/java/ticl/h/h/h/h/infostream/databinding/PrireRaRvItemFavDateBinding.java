/*
 * Wraps a single-TextView item layout rooted in a LinearLayout, exposing the date text view as
 * tvDate. It follows the same inflate-then-bind path as the other item bindings, with only one
 * lookup that can fail.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ticl.host.sdk.feed.core.infostream.R;

public final class PrireRaRvItemFavDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  private PrireRaRvItemFavDateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaRvItemFavDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaRvItemFavDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_rv_item_fav_date, parent, false);
    // Attaching after inflation means parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaRvItemFavDateBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // With one lookup the labeled block has a single exit to the throw, whose message would read
      // Missing required view with ID: tvDate.
      TextView tvDate = rootView.findViewById(R.id.tvDate);
      if (tvDate == null) {
        missingId = "tvDate";
        break missingId;
      }

      return new PrireRaRvItemFavDateBinding((LinearLayout) rootView, tvDate);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
