/*
 * Gives typed access to the views of the news card list screen: the pull-to-refresh list, its
 * container, the empty-state view with its text, and the return-to-top control. Unlike the card
 * item holders, inflate always adds the layout into a required parent and then binds that parent,
 * so the root is the caller's container rather than a view from the layout. bind looks up five
 * views by id and throws a NullPointerException naming the first one absent.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.system.infostream.R;
import com.smart.system.infostream.newscard.view.PullToRefreshRecyclerView;
import com.smart.system.infostream.newscard.view.ReturnTopView;

public final class PrireRaCardViewTemplateBinding implements ViewBinding {
  /**
   * This holds whatever view was passed to bind; after inflate, it is the parent container, not
   * the layout's own top view.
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

  @NonNull
  public static PrireRaCardViewTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check makes a null parent fail with the message "parent" before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so they are already in place
    // when bind searches parent.
    inflater.inflate(R.layout.smart_info_card_view_template, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaCardViewTemplateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // When a lookup fails, control leaves this block with id set to the missing view's id. For
    // example, it is R.id.news_card_list_container if only the container is absent.
    missingId: {
      id = R.id.card_return_top_view;
      ReturnTopView cardReturnTopView = rootView.findViewById(id);
      if (cardReturnTopView == null) {
        break missingId;
      }

      id = R.id.info_stream_empty_view;
      LinearLayout infoStreamEmptyView = rootView.findViewById(id);
      if (infoStreamEmptyView == null) {
        break missingId;
      }

      id = R.id.info_stream_empty_view_text;
      TextView infoStreamEmptyViewText = rootView.findViewById(id);
      if (infoStreamEmptyViewText == null) {
        break missingId;
      }

      id = R.id.news_card_list_container;
      LinearLayout newsCardListContainer = rootView.findViewById(id);
      if (newsCardListContainer == null) {
        break missingId;
      }

      id = R.id.pull_refresh_recycler_view;
      PullToRefreshRecyclerView pullRefreshRecyclerView = rootView.findViewById(id);
      if (pullRefreshRecyclerView == null) {
        break missingId;
      }

      // There is no cast here, so bind accepts a root view of any type.
      return new PrireRaCardViewTemplateBinding(rootView, cardReturnTopView, infoStreamEmptyView,
          infoStreamEmptyViewText, newsCardListContainer, pullRefreshRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
