/*
 * Binds the views of the smart_info_cpu_native_hot layout (two empty-state views, a list container
 * and a PullToRefreshRecyclerView) into one holder. The layout is inflated straight into a
 * caller's parent, and bind then runs on that parent. The parent itself therefore becomes the root
 * that getRoot returns, and it must contain all four ids.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import tibl.sdk.smart.news.feed.infostream.R;
import tibl.sdk.lib.content.feed.infostream.newscard.view.PullToRefreshRecyclerView;

public final class PrireRaCpuNativeHotBinding implements ViewBinding {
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
    // The explicit check turns a null parent into an immediate NullPointerException named
    // "parent", because without one there is nothing to inflate into and no root to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent. Calling this twice on the
    // same parent adds a second set, and findViewById then returns whichever copy it reaches
    // first.
    inflater.inflate(R.layout.smart_info_cpu_native_hot, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaCpuNativeHotBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingName;
    // With info_stream_empty_view and its text present but news_card_list_container absent, the
    // message ends in newsCardListContainer and the recycler view is never looked up.
    missingId: {
      missingName = "infoStreamEmptyView";
      LinearLayout infoStreamEmptyView = (LinearLayout) rootView.findViewById(R.id.info_stream_empty_view);
      if (infoStreamEmptyView == null) {
        break missingId;
      }

      missingName = "infoStreamEmptyViewText";
      TextView infoStreamEmptyViewText = (TextView) rootView.findViewById(R.id.info_stream_empty_view_text);
      if (infoStreamEmptyViewText == null) {
        break missingId;
      }

      missingName = "newsCardListContainer";
      LinearLayout newsCardListContainer = (LinearLayout) rootView.findViewById(R.id.news_card_list_container);
      if (newsCardListContainer == null) {
        break missingId;
      }

      missingName = "pullRefreshRecyclerView";
      PullToRefreshRecyclerView pullRefreshRecyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.pull_refresh_recycler_view);
      if (pullRefreshRecyclerView == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View holding all four ids can be bound.
      return new PrireRaCpuNativeHotBinding(rootView, infoStreamEmptyView, infoStreamEmptyViewText,
          newsCardListContainer, pullRefreshRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
