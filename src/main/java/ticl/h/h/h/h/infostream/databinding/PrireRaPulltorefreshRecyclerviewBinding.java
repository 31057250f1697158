/*
 * Gives typed access to a pull-to-refresh layout made of a list view and a container for a
 * refresh-count hint. inflate requires a parent, inflates the layout into it and binds against the
 * parent, so the parent becomes the root. bind looks up the list first and then the hint, throwing
 * a NullPointerException naming the first one missing.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;

import java.util.Objects;

import ticl.smart.sdk.feed.core.infostream.R$id;
import ticl.smart.sdk.feed.core.infostream.R$layout;
import ticl.h.h.h.h.infostream.newscard.view.HeaderHintViewContainer;
import ticl.h.h.h.h.infostream.newscard.view.PrireRaRecyclerView;

public final class PrireRaPulltorefreshRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Located by the platform id android.R.id.list rather than by an id defined in this library's
   * resources.
   */
  @NonNull
  public final PrireRaRecyclerView list;

  @NonNull
  public final HeaderHintViewContainer refreshCountHint;

  private PrireRaPulltorefreshRecyclerviewBinding(@NonNull View rootView,
      @NonNull PrireRaRecyclerView list,
      @NonNull HeaderHintViewContainer refreshCountHint) {
    this.rootView = rootView;
    this.list = list;
    this.refreshCountHint = refreshCountHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaPulltorefreshRecyclerviewBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    missingId: {
      missingId = "list";
      // If this view is missing, the message names "list" and the hint lookup never runs.
      PrireRaRecyclerView list = (PrireRaRecyclerView) rootView.findViewById(android.R.id.list);
      if (list == null) {
        break missingId;
      }

      missingId = "refreshCountHint";
      HeaderHintViewContainer refreshCountHint = (HeaderHintViewContainer) rootView.findViewById(R$id.refresh_count_hint);
      if (refreshCountHint == null) {
        break missingId;
      }

      return new PrireRaPulltorefreshRecyclerviewBinding(rootView, list, refreshCountHint);
    }
    // missingId holds either "list" or "refreshCountHint", whichever lookup failed first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrireRaPulltorefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before inflation.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R$layout.smart_info_pulltorefresh_recyclerview, parent);
    // The layout was attached to parent during inflation, so the children are searched inside
    // parent, which is kept as the root.
    return bind(parent);
  }
}
