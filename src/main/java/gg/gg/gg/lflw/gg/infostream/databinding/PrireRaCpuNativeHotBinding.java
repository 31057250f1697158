/*
 * Binds the smart_info_cpu_native_hot layout, which holds a pull-to-refresh recycler view, a list
 * container, and an empty-state view with its text. Unlike the item bindings, inflate adds the
 * layout's views straight into the caller's parent and binds that parent. The parent therefore
 * becomes the binding's root, and no LinearLayout cast is made.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.newscard.view.PullToRefreshRecyclerView;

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
    // The @NonNull annotation is not enforced at runtime. This explicit check makes a null parent
    // fail with NullPointerException "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the layout to it. bind is then
    // given parent rather than the return value, so getRoot later returns the caller's own
    // container.
    inflater.inflate(R.layout.smart_info_cpu_native_hot, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaCpuNativeHotBinding bind(@NonNull View rootView) {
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

      // rootView is kept as a plain View, so any view type that contains the four children can
      // serve as the root.
      return new PrireRaCpuNativeHotBinding(rootView, infoStreamEmptyView, infoStreamEmptyViewText,
          newsCardListContainer, pullRefreshRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
