/*
 * Binds a hot news list layout made of an empty-state view, its text, a list container and a
 * pull-to-refresh RecyclerView. inflate adds the layout's views straight into a required parent
 * and then binds that parent, so the parent itself becomes the root. bind checks the four views in
 * a fixed order and throws a NullPointerException naming the first field it cannot find.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import tibl.news.feed.sdk.core.infostream.R;
import tibl.sdk.news.feed.core.infostream.newscard.view2.PullToRefreshRecyclerView;

public final class PrireRaCpuNativeHotBinding implements ViewBinding {
  /**
   * A plain View, because it is whatever view was passed to bind; no cast is made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout infoStreamEmptyView;

  @NonNull
  public final TextView infoStreamEmptyViewText;

  @NonNull
  public final LinearLayout newsCardListContainer;

  @NonNull
  public final PullToRefreshRecyclerView pullRefreshRecyclerView;

  private PrireRaCpuNativeHotBinding(@NonNull View rootView,
      @NonNull LinearLayout infoStreamEmptyView, @NonNull TextView infoStreamEmptyViewText,
      @NonNull LinearLayout newsCardListContainer,
      @NonNull PullToRefreshRecyclerView pullRefreshRecyclerView) {
    this.rootView = rootView;
    this.infoStreamEmptyView = infoStreamEmptyView;
    this.infoStreamEmptyViewText = infoStreamEmptyViewText;
    this.newsCardListContainer = newsCardListContainer;
    this.pullRefreshRecyclerView = pullRefreshRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaCpuNativeHotBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails with the message parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's contents to parent, so there is no detached
    // variant and no attachToParent flag.
    inflater.inflate(R.layout.smart_info_cpu_native_hot, parent);
    // Binds the parent rather than the inflated result, so the lookups search everything the
    // parent holds, and these ids need to be unique within it.
    return bind(parent);
  }

  @NonNull
  public static PrireRaCpuNativeHotBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing
    String missingId;
    missing: {
      missingId = "infoStreamEmptyView";
      LinearLayout infoStreamEmptyView = rootView.findViewById(R.id.info_stream_empty_view);
      if (infoStreamEmptyView == null) {
        break missing;
      }

      missingId = "infoStreamEmptyViewText";
      TextView infoStreamEmptyViewText = rootView.findViewById(R.id.info_stream_empty_view_text);
      if (infoStreamEmptyViewText == null) {
        break missing;
      }

      missingId = "newsCardListContainer";
      LinearLayout newsCardListContainer = rootView.findViewById(R.id.news_card_list_container);
      if (newsCardListContainer == null) {
        break missing;
      }

      missingId = "pullRefreshRecyclerView";
      PullToRefreshRecyclerView pullRefreshRecyclerView =
          rootView.findViewById(R.id.pull_refresh_recycler_view);
      if (pullRefreshRecyclerView == null) {
        break missing;
      }

      return new PrireRaCpuNativeHotBinding(rootView, infoStreamEmptyView,
          infoStreamEmptyViewText, newsCardListContainer, pullRefreshRecyclerView);
    }
    // Reports the field name, for example pullRefreshRecyclerView rather than
    // pull_refresh_recycler_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
