/*
 * Binds a list template whose five views, looked up by id, are inflated directly into a parent the
 * caller supplies. Unlike the card item bindings, inflate has no detached form: the layout is
 * always added to the parent, and the parent itself becomes the binding root. getRoot therefore
 * returns that parent rather than a view from the layout. bind checks the five views in field
 * order and fails on the first one missing.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;
import tibl.sdk.lib.content.feed.infostream.newscard.view.PullToRefreshRecyclerView;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ReturnTopView;

/**
 * A view binding for file R.layout.smart_info_card_view_template.xml.
 */
public final class PrireRaCardViewTemplateBinding implements ViewBinding {

  /**
   * Holds whatever view bind received; after inflate this is the parent group, not a child from
   * the layout.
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
   * Inflates a new view hierarchy into the specified parent.
   * @param parent the view group the layout is inflated into.
   */
  @NonNull
  public static PrireRaCardViewTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at run time, so this check fails early, with the
    // argument name as the message, instead of failing inside LayoutInflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to the non-null parent, so its return
    // value is ignored and bind searches the parent's subtree.
    inflater.inflate(R$layout.smart_info_card_view_template, parent);
    return bind(parent);
  }

  /**
   * Binds the specified view to a new binding.
   * @param rootView The view to bind.
   */
  @NonNull
  public static PrireRaCardViewTemplateBinding bind(@NonNull View rootView) {
    // Records the field name of the first missing view for the exception message.
    String missingId;
    // Five lookups run in field order; for example, if only pullRefreshRecyclerView is absent, the
    // first four succeed and the exception names pullRefreshRecyclerView.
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

      // There is no cast here, so a root of any View type is accepted.
      return new PrireRaCardViewTemplateBinding(rootView, cardReturnTopView, infoStreamEmptyView,
          infoStreamEmptyViewText, newsCardListContainer, pullRefreshRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
