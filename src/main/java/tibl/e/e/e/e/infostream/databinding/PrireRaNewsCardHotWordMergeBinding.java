/*
 * Binds a news card layout holding a PullToRefreshRecyclerView, a LinearLayout container, an
 * ImageView, a NewsCardPagerErrorView and a ReturnTopView. The layout is inflated into a required
 * parent, and that parent, not a new view, becomes the root passed to bind. bind finds the five
 * views by resource ID in a fixed order and throws naming the first absent one; otherwise it
 * builds the binding.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.Objects;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.newscard.view.PullToRefreshRecyclerView;
import tibl.e.e.e.e.infostream.newscard.view.ReturnTopView;
import tibl.e.e.e.e.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaNewsCardHotWordMergeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ReturnTopView cardReturnTopView;

  @NonNull
  public final NewsCardPagerErrorView errorView;

  @NonNull
  public final ImageView hotWordBg;

  @NonNull
  public final LinearLayout newsCardListContainer;

  @NonNull
  public final PullToRefreshRecyclerView pullRefreshRecyclerView;

  private PrireRaNewsCardHotWordMergeBinding(@NonNull View rootView,
      @NonNull ReturnTopView cardReturnTopView, @NonNull NewsCardPagerErrorView errorView,
      @NonNull ImageView hotWordBg, @NonNull LinearLayout newsCardListContainer,
      @NonNull PullToRefreshRecyclerView pullRefreshRecyclerView) {
    this.rootView = rootView;
    this.cardReturnTopView = cardReturnTopView;
    this.errorView = errorView;
    this.hotWordBg = hotWordBg;
    this.newsCardListContainer = newsCardListContainer;
    this.pullRefreshRecyclerView = pullRefreshRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaNewsCardHotWordMergeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a NullPointerException reading "parent", instead of inflating the layout
    // with no container.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R$layout.smart_info_news_card_hot_word_merge, parent);
    // bind sees the parent's entire subtree, including views that were present before this
    // inflation.
    return bind(parent);
  }

  @NonNull
  public static PrireRaNewsCardHotWordMergeBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up; the first missing one ends up in the error.
    String missingId;
    missingId: {
      missingId = "cardReturnTopView";
      // Named after the field: a missing R$id.card_return_top_view yields "Missing required view
      // with ID: cardReturnTopView".
      ReturnTopView cardReturnTopView = rootView.findViewById(R$id.card_return_top_view);
      if (cardReturnTopView == null) {
        break missingId;
      }

      missingId = "errorView";
      NewsCardPagerErrorView errorView = rootView.findViewById(R$id.errorView);
      if (errorView == null) {
        break missingId;
      }

      missingId = "hotWordBg";
      ImageView hotWordBg = rootView.findViewById(R$id.hot_word_bg);
      if (hotWordBg == null) {
        break missingId;
      }

      missingId = "newsCardListContainer";
      LinearLayout newsCardListContainer = rootView.findViewById(R$id.news_card_list_container);
      if (newsCardListContainer == null) {
        break missingId;
      }

      missingId = "pullRefreshRecyclerView";
      // Last of the five checks, so its name is reported only when the other four views were all
      // found.
      PullToRefreshRecyclerView pullRefreshRecyclerView = rootView.findViewById(R$id.pull_refresh_recycler_view);
      if (pullRefreshRecyclerView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, which is what lets each public field
      // carry @NonNull.
      return new PrireRaNewsCardHotWordMergeBinding(rootView, cardReturnTopView, errorView,
          hotWordBg, newsCardListContainer, pullRefreshRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
