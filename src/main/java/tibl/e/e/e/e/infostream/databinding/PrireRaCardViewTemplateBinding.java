/*
 * Binds the card list template, whose views are inflated straight into a parent the caller
 * supplies. inflate adds the layout's contents to that parent and then binds the parent itself, so
 * the binding's root is the parent, not a view from the layout. bind looks up five required views
 * in the root's subtree. It throws a NullPointerException naming the first view it cannot find.
 * Unlike the card item bindings, this one has no parent-free inflate, and its root is typed only
 * as View.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import tibl.sdk.core.ui.feed.infostream.R$id;
import tibl.sdk.core.ui.feed.infostream.R$layout;
import tibl.e.e.e.e.infostream.newscard.view.PullToRefreshRecyclerView;
import tibl.e.e.e.e.infostream.newscard.view.ReturnTopView;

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
    // The @NonNull annotation is not checked at runtime, so a null parent is rejected here with a
    // named exception before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the layout's contents end up
    // inside parent. The view it returns is not kept.
    inflater.inflate(R$layout.smart_info_card_view_template, parent);
    // Binding parent means bind searches its whole subtree, including any children parent held
    // before this call.
    return bind(parent);
  }

  @NonNull
  public static PrireRaCardViewTemplateBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup, for the error message.
    String missingName;
    // Each failed lookup breaks out of this block past the return. missingName then holds the name
    // set just before that lookup, e.g. infoStreamEmptyViewText when only that view is absent.
    missingId: {
      missingName = "cardReturnTopView";
      ReturnTopView cardReturnTopView = rootView.findViewById(R$id.card_return_top_view);
      if (cardReturnTopView == null) {
        break missingId;
      }

      missingName = "infoStreamEmptyView";
      LinearLayout infoStreamEmptyView = rootView.findViewById(R$id.info_stream_empty_view);
      if (infoStreamEmptyView == null) {
        break missingId;
      }

      missingName = "infoStreamEmptyViewText";
      TextView infoStreamEmptyViewText = rootView.findViewById(R$id.info_stream_empty_view_text);
      if (infoStreamEmptyViewText == null) {
        break missingId;
      }

      missingName = "newsCardListContainer";
      LinearLayout newsCardListContainer = rootView.findViewById(R$id.news_card_list_container);
      if (newsCardListContainer == null) {
        break missingId;
      }

      missingName = "pullRefreshRecyclerView";
      PullToRefreshRecyclerView pullRefreshRecyclerView = rootView.findViewById(R$id.pull_refresh_recycler_view);
      if (pullRefreshRecyclerView == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, so a root of any View type is accepted.
      return new PrireRaCardViewTemplateBinding(rootView, cardReturnTopView,
          infoStreamEmptyView, infoStreamEmptyViewText, newsCardListContainer,
          pullRefreshRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
