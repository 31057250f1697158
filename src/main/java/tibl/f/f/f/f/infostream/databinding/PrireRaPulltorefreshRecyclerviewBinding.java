/*
 * Binds the pull-to-refresh list layout, exposing the recycler view and the refresh-count hint
 * container. inflate places the layout's children into the required parent and binds that parent,
 * so the parent is the root. bind looks up the list first and then the hint, and throws a
 * NullPointerException naming the first view it cannot find.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;

import java.util.Objects;

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.newscard.view.HeaderHintViewContainer;
import tibl.f.f.f.f.infostream.newscard.view.PrireRaRecyclerView;

public final class PrireRaPulltorefreshRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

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
    String missingId;
    missingId: {
      // The list uses the platform id android.R.id.list, not an id from this library's R, and it
      // must resolve to a PrireRaRecyclerView.
      PrireRaRecyclerView list = rootView.findViewById(android.R.id.list);
      if (list == null) {
        missingId = "list";
        break missingId;
      }

      // Reached only after the list lookup has succeeded; if both views are missing, only "list"
      // is reported.
      HeaderHintViewContainer refreshCountHint = rootView.findViewById(R.id.refresh_count_hint);
      if (refreshCountHint == null) {
        missingId = "refreshCountHint";
        break missingId;
      }

      return new PrireRaPulltorefreshRecyclerviewBinding(rootView, list, refreshCountHint);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrireRaPulltorefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here because the layout's children are attached to it and it is
    // then used as the root for bind.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_pulltorefresh_recyclerview, parent);
    return bind(parent);
  }
}
