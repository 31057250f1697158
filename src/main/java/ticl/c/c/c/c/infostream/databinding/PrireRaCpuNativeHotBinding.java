/*
 * Binds a layout whose children are inflated straight into a caller-supplied parent, so that
 * parent serves as the root. inflate requires the parent, adds the layout's views to it and then
 * binds on it. bind finds four views by ID below whatever root it is given and fails on the first
 * absent one. The root is kept as a plain View with no cast, so any container type works.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import ticl.lib.smart.system.sdk.infostream.R;
import ticl.c.c.c.c.infostream.newscard.view.PullToRefreshRecyclerView;

public final class PrireRaCpuNativeHotBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was passed to bind, not a view created
   * from the layout.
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
    // The parent is required because it is both the inflation target and the root that bind
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this LayoutInflater overload attaches the inflated content to parent.
    // Its return value is not needed because the lookups start from parent.
    inflater.inflate(R.layout.smart_info_cpu_native_hot, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaCpuNativeHotBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its field name set.
    int id;
    String missingId;
    missingId: {
      id = R.id.info_stream_empty_view;
      LinearLayout infoStreamEmptyView = rootView.findViewById(id);
      if (infoStreamEmptyView == null) {
        missingId = "infoStreamEmptyView";
        break missingId;
      }

      id = R.id.info_stream_empty_view_text;
      TextView infoStreamEmptyViewText = rootView.findViewById(id);
      if (infoStreamEmptyViewText == null) {
        missingId = "infoStreamEmptyViewText";
        break missingId;
      }

      id = R.id.news_card_list_container;
      LinearLayout newsCardListContainer = rootView.findViewById(id);
      if (newsCardListContainer == null) {
        missingId = "newsCardListContainer";
        break missingId;
      }

      id = R.id.pull_refresh_recycler_view;
      PullToRefreshRecyclerView pullRefreshRecyclerView = rootView.findViewById(id);
      if (pullRefreshRecyclerView == null) {
        missingId = "pullRefreshRecyclerView";
        break missingId;
      }

      // No cast is applied here, so rootView may be any View that contains the four IDs.
      return new PrireRaCpuNativeHotBinding(rootView, infoStreamEmptyView, infoStreamEmptyViewText,
          newsCardListContainer, pullRefreshRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
