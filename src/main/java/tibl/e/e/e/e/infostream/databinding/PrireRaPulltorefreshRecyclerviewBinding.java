/*
 * Binds the pull-to-refresh list layout, made of a list view and a refresh count hint, after it is
 * inflated into a caller's parent. inflate attaches the layout to the parent and calls bind on it,
 * so the parent is the root returned by getRoot. bind looks up the list first, then the hint, and
 * throws a NullPointerException naming the first one absent.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;

import java.util.Objects;

import tibl.sdk.core.lib.module.infostream.R;
import tibl.e.e.e.e.infostream.newscard.view.HeaderHintViewContainer;
import tibl.e.e.e.e.infostream.newscard.view.PrireRaRecyclerView;

public final class PrireRaPulltorefreshRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PrireRaRecyclerView list;

  @NonNull
  public final HeaderHintViewContainer refreshCountHint;

  private PrireRaPulltorefreshRecyclerviewBinding(@NonNull View rootView,
      @NonNull PrireRaRecyclerView list, @NonNull HeaderHintViewContainer refreshCountHint) {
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
    // When a view is missing, missingId holds the name of the field it was meant for.
    String missingId;
    missingId: {
      missingId = "list";
      // The list uses the platform id android.R.id.list rather than one from this module's R
      // class, so the layout must give the list that id.
      PrireRaRecyclerView list = rootView.findViewById(android.R.id.list);
      if (list == null) {
        break missingId;
      }

      missingId = "refreshCountHint";
      HeaderHintViewContainer refreshCountHint = rootView.findViewById(R.id.refresh_count_hint);
      if (refreshCountHint == null) {
        break missingId;
      }

      return new PrireRaPulltorefreshRecyclerviewBinding(rootView, list, refreshCountHint);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrireRaPulltorefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation, because the views are attached to it and it then
    // serves as the root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_pulltorefresh_recyclerview, parent);
    return PrireRaPulltorefreshRecyclerviewBinding.bind(parent);
  }
}
