/*
 * Binds the card view template layout into a container the caller supplies, exposing its
 * return-top view, empty-state layout and text, list container and pull-to-refresh recycler view.
 * inflate always attaches the layout's content to the parent and then binds the parent itself, so
 * the parent becomes the binding's root. bind finds each child by ID in a fixed order and throws
 * NullPointerException naming the first one that is absent.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ticl.h.h.h.h.infostream.R$id;
import ticl.h.h.h.h.infostream.R$layout;
import ticl.h.h.h.h.infostream.newscard.view.PullToRefreshRecyclerView;
import ticl.h.h.h.h.infostream.newscard.view.ReturnTopView;

public final class PrireRaCardViewTemplateBinding implements ViewBinding {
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

  @NonNull
  public static PrireRaCardViewTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is not enforced at run time; a null parent fails here
    // with the message "parent" instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent; its return value is not
    // used because the lookups go through parent next.
    inflater.inflate(R$layout.smart_info_card_view_template, parent);
    // Binding parent rather than a view created from the layout means getRoot returns the caller's
    // container.
    return bind(parent);
  }

  @NonNull
  public static PrireRaCardViewTemplateBinding bind(@NonNull View rootView) {
    // Holds the field name of the view currently being looked up, reported if it is missing.
    String missingId;
    // A failed lookup leaves this block for the throw; finding all five views returns the binding
    // from inside it.
    missingId: {
      missingId = "cardReturnTopView";
      ReturnTopView cardReturnTopView = (ReturnTopView) rootView.findViewById(R$id.card_return_top_view);
      if (cardReturnTopView == null) {
        break missingId;
      }

      missingId = "infoStreamEmptyView";
      LinearLayout infoStreamEmptyView = (LinearLayout) rootView.findViewById(R$id.info_stream_empty_view);
      if (infoStreamEmptyView == null) {
        break missingId;
      }

      missingId = "infoStreamEmptyViewText";
      TextView infoStreamEmptyViewText = (TextView) rootView.findViewById(R$id.info_stream_empty_view_text);
      if (infoStreamEmptyViewText == null) {
        break missingId;
      }

      missingId = "newsCardListContainer";
      LinearLayout newsCardListContainer = (LinearLayout) rootView.findViewById(R$id.news_card_list_container);
      if (newsCardListContainer == null) {
        break missingId;
      }

      missingId = "pullRefreshRecyclerView";
      PullToRefreshRecyclerView pullRefreshRecyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R$id.pull_refresh_recycler_view);
      if (pullRefreshRecyclerView == null) {
        break missingId;
      }

      return new PrireRaCardViewTemplateBinding(rootView, cardReturnTopView, infoStreamEmptyView,
          infoStreamEmptyViewText, newsCardListContainer, pullRefreshRecyclerView);
    }
    // E.g. if infoStreamEmptyViewText and pullRefreshRecyclerView are both absent, the message
    // names infoStreamEmptyViewText, the earlier lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
