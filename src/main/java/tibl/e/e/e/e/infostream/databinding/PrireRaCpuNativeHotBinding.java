/*
 * Binds the smart_info_cpu_native_hot layout, whose views are inflated straight into a parent the
 * caller supplies instead of under a root of their own. inflate attaches the layout's contents to
 * that parent and then calls bind on the parent, which therefore becomes the binding's root. bind
 * looks up four required children in a fixed order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.newscard.view.PullToRefreshRecyclerView;

/**
 * Typed as plain View and stored without a cast, so any view whose subtree holds the four ids can
 * serve as the root.
 */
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
    // parent is mandatory. A null parent fails here with the message "parent", before anything is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent, so the children become descendants of parent
    // and bind(parent) can find them. The returned view is not needed.
    inflater.inflate(R$layout.smart_info_cpu_native_hot, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaCpuNativeHotBinding bind(@NonNull View rootView) {
    // Name of the required view currently being looked up; reported if it is missing.
    String missingId;
    // Lookups run in the order infoStreamEmptyView, infoStreamEmptyViewText,
    // newsCardListContainer, pullRefreshRecyclerView. The name recorded last before a break is the
    // one reported.
    missingId: {
      missingId = "infoStreamEmptyView";
      LinearLayout infoStreamEmptyView = rootView.findViewById(R$id.info_stream_empty_view);
      if (infoStreamEmptyView == null) {
        break missingId;
      }

      missingId = "infoStreamEmptyViewText";
      TextView infoStreamEmptyViewText = rootView.findViewById(R$id.info_stream_empty_view_text);
      if (infoStreamEmptyViewText == null) {
        break missingId;
      }

      missingId = "newsCardListContainer";
      LinearLayout newsCardListContainer = rootView.findViewById(R$id.news_card_list_container);
      if (newsCardListContainer == null) {
        break missingId;
      }

      missingId = "pullRefreshRecyclerView";
      PullToRefreshRecyclerView pullRefreshRecyclerView =
          rootView.findViewById(R$id.pull_refresh_recycler_view);
      if (pullRefreshRecyclerView == null) {
        break missingId;
      }

      return new PrireRaCpuNativeHotBinding(rootView, infoStreamEmptyView,
          infoStreamEmptyViewText, newsCardListContainer, pullRefreshRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
