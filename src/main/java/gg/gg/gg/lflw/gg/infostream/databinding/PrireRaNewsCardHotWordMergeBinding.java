/*
 * Binds the five views of the smart_info_news_card_hot_word_merge layout after inflating it
 * straight into a caller's parent. inflate attaches the views to parent and then calls bind on
 * that same parent. bind either returns an instance whose fields all refer to views, or throws
 * naming the first view it could not find. getRoot therefore returns the parent passed to inflate,
 * not a view created here.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.newscard.view.PullToRefreshRecyclerView;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ReturnTopView;
import gg.gg.gg.lflw.gg.infostream.widget.NewsCardPagerErrorView;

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

  /**
   * Reached only from bind once all five lookups succeeded.
   */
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
    // Guards at run time what the annotation only declares; without it a null parent would fail
    // inside the inflater instead.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are added to parent as a side effect, so bind must search parent rather than the
    // inflater's return value.
    inflater.inflate(R.layout.smart_info_news_card_hot_word_merge, parent);
    return bind(parent);
  }

  /**
   * Field names differ from their resource IDs, e.g. R.id.hot_word_bg fills hotWordBg. Lookups run
   * in declaration order, and a view of the wrong class under a matching ID throws
   * ClassCastException.
   */
  @NonNull
  public static PrireRaNewsCardHotWordMergeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with the name of its field.
    int id;
    String missingId;
    missingId: {
      id = R.id.card_return_top_view;
      ReturnTopView cardReturnTopView = rootView.findViewById(id);
      if (cardReturnTopView == null) {
        missingId = "cardReturnTopView";
        break missingId;
      }

      id = R.id.errorView;
      NewsCardPagerErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        missingId = "errorView";
        break missingId;
      }

      id = R.id.hot_word_bg;
      ImageView hotWordBg = rootView.findViewById(id);
      if (hotWordBg == null) {
        missingId = "hotWordBg";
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

      return new PrireRaNewsCardHotWordMergeBinding(rootView, cardReturnTopView, errorView,
          hotWordBg, newsCardListContainer, pullRefreshRecyclerView);
    }
    // If card_return_top_view were missing, the message would end in "cardReturnTopView", and
    // errorView and the later views would never be looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
