/*
 * Attaches the card list template to a container supplied by the caller. It binds the
 * return-to-top control, the empty-state layout and text, the list container and the
 * pull-to-refresh list. Unlike the item bindings, the root is the parent itself: inflate adds the
 * layout's content into parent and then binds against parent. So getRoot returns that container
 * rather than a new view. bind can also be called directly on a container that already holds this
 * content; a missing child throws a NullPointerException naming the field.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.sdk.news.feed.core.infostream.newscard.view2.PullToRefreshRecyclerView;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ReturnTopView;

public final class PrireRaCardViewTemplateBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container was passed to bind; no cast is applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ReturnTopView cardReturnTopView;

  @NonNull
  public final LinearLayout infoStreamEmptyView;

  @NonNull
  public final TextView infoStreamEmptyViewText;

  @NonNull
  public final LinearLayout newsCardListContainer;

  @NonNull
  public final PullToRefreshRecyclerView pullRefreshRecyclerView;

  private PrireRaCardViewTemplateBinding(@NonNull View rootView,
      @NonNull ReturnTopView cardReturnTopView, @NonNull LinearLayout infoStreamEmptyView,
      @NonNull TextView infoStreamEmptyViewText, @NonNull LinearLayout newsCardListContainer,
      @NonNull PullToRefreshRecyclerView pullRefreshRecyclerView) {
    this.rootView = rootView;
    this.cardReturnTopView = cardReturnTopView;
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

  /**
   * There is no detached overload; this layout is always inflated straight into a parent.
   */
  @NonNull
  public static PrireRaCardViewTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime. This explicit check makes the failure name
    // the argument instead of surfacing later.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent and returns parent, so the return
    // value is not needed here.
    inflater.inflate(R$layout.smart_info_card_view_template, parent);
    // Binding against parent means the lookups search the whole container, including any children
    // it held before this call.
    return bind(parent);
  }

  @NonNull
  public static PrireRaCardViewTemplateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its field name.
    String missingId;
    missingId: {
      missingId = "cardReturnTopView";
      ReturnTopView cardReturnTopView = rootView.findViewById(R$id.card_return_top_view);
      if (cardReturnTopView == null) {
        break missingId;
      }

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
      PullToRefreshRecyclerView pullRefreshRecyclerView = rootView.findViewById(R$id.pull_refresh_recycler_view);
      if (pullRefreshRecyclerView == null) {
        break missingId;
      }

      // No cast is applied to the root, so any View type is accepted as long as all five children
      // are found beneath it.
      return new PrireRaCardViewTemplateBinding(rootView, cardReturnTopView, infoStreamEmptyView,
          infoStreamEmptyViewText, newsCardListContainer, pullRefreshRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
