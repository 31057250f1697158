/*
 * Binds the pull-to-refresh list layout, which is inflated into a parent and holds the list and a
 * refresh count hint. inflate adds the content to the parent and binds against it. bind throws a
 * NullPointerException naming the first of the two views it cannot find.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import tibl.d.d.d.d.infostream.R;
import tibl.sdk.lib.content.feed.infostream.newscard.view.HeaderHintViewContainer;
import tibl.sdk.lib.content.feed.infostream.newscard.view.PrireRaRecyclerView;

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
    String missingId;
    missingId: {
      missingId = "list";
      // The list is looked up by the framework id android.R.id.list, not an id from the package's
      // own R class.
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
    // Rejects a null parent at run time, since the content needs a container to be attached to.
    if (parent == null) {
        throw new NullPointerException("parent");
    }
    // The content lands directly in parent, so bind searches parent and the binding's root is the
    // parent container.
    inflater.inflate(R.layout.smart_info_pulltorefresh_recyclerview, parent);
    return bind(parent);
  }
}
