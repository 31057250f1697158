/*
 * Finds a list view and a refresh-count hint container by ID under a root and keeps them in final
 * fields. inflate adds the layout's views into a caller's parent and binds that parent, so the
 * parent acts as the root.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.sdk.news.feed.core.infostream.newscard.view2.HeaderHintViewContainer;
import tibl.sdk.news.feed.core.infostream.newscard.view2.PrireRaRecyclerView;

/**
 * A view binding class for the layout file smart_info_pulltorefresh_recyclerview.xml.
 */
public final class PrireRaPulltorefreshRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Looked up by the platform ID android.R.id.list, not by an ID from this module's R$id.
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

  /**
   * A missing list or hint breaks out of the labeled block with its field name, so the exception
   * names the first absent view; for example, "Missing required view with ID: refreshCountHint"
   * when only the hint is gone.
   */
  @NonNull
  public static PrireRaPulltorefreshRecyclerviewBinding bind(@NonNull View rootView) {
    String id;
    missingId: {
      PrireRaRecyclerView list = rootView.findViewById(android.R.id.list);
      if (list == null) {
        id = "list";
        break missingId;
      }
      HeaderHintViewContainer refreshCountHint = rootView.findViewById(R$id.refresh_count_hint);
      if (refreshCountHint == null) {
        id = "refreshCountHint";
        break missingId;
      }
      return new PrireRaPulltorefreshRecyclerviewBinding(rootView, list, refreshCountHint);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }

  @NonNull
  public static PrireRaPulltorefreshRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws here with the message "parent"; otherwise the layout is attached to
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R$layout.smart_info_pulltorefresh_recyclerview, parent);
    return bind(parent);
  }
}
