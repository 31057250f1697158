/*
 * Binds the pull-to-refresh list layout, a list plus a refresh count hint, by inflating it into a
 * required parent and binding that parent as the root. bind throws a NullPointerException naming
 * the first missing view, so a returned binding always has both fields set.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;
import ticl.c.c.c.c.infostream.newscard.view.HeaderHintViewContainer;
import ticl.c.c.c.c.infostream.newscard.view.PrireRaRecyclerView;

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
  public static PrireRaPulltorefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent the two-argument inflate attaches the views to it, which is why the
    // parent, not an inflated view, is bound next.
    inflater.inflate(R$layout.smart_info_pulltorefresh_recyclerview, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaPulltorefreshRecyclerviewBinding bind(@NonNull View rootView) {
    // Looks up the required views in order and remembers the first one that is missing.
    String missingId;
    missingId: {
      missingId = "list";
      // The list is looked up under the platform's android.R.id.list rather than an ID of this
      // module, so the layout must give the list that system ID.
      PrireRaRecyclerView list = rootView.findViewById(android.R.id.list);
      if (list == null) {
        break missingId;
      }

      missingId = "refreshCountHint";
      HeaderHintViewContainer refreshCountHint = rootView.findViewById(R$id.refresh_count_hint);
      if (refreshCountHint == null) {
        break missingId;
      }

      return new PrireRaPulltorefreshRecyclerviewBinding(rootView, list, refreshCountHint);
    }
    // For example, a layout lacking refresh_count_hint yields a message ending in
    // "refreshCountHint".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
