/*
 * Holds typed references to the hot-word news card page: a background image, a list container, a
 * pull-to-refresh RecyclerView, a return-to-top control and an error view. inflate adds the
 * layout's content into the caller's parent and then calls bind on that parent. bind resolves five
 * children in a fixed order and builds the holder. The result's root is therefore the caller's own
 * container, and its fields stay tied to that container's subtree.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.sdk.news.feed.core.infostream.newscard.view2.PullToRefreshRecyclerView;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ReturnTopView;
import tibl.g.g.g.g.infostream.widget.NewsCardPagerErrorView;

/**
 * A view binding class for the layout file {@code "smart_info_news_card_hot_word_merge.xml"}.
 */
public final class PrireRaNewsCardHotWordMergeBinding implements ViewBinding {
  /**
   * When built by inflate this is the parent passed in, so the binding does not own or create its
   * root.
   */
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
    // Guards at runtime what @NonNull only documents; a null parent stops here with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because inflate attaches to parent, calling it twice on one parent adds the content twice
    // under that parent.
    inflater.inflate(R$layout.smart_info_news_card_hot_word_merge, parent);
    // bind then searches parent's subtree, so the views found are whichever matching views
    // findViewById reaches in that subtree.
    return bind(parent);
  }

  @NonNull
  public static PrireRaNewsCardHotWordMergeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    int id;
    String missingId;
    missingId: {
      id = R$id.card_return_top_view;
      missingId = "cardReturnTopView";
      ReturnTopView cardReturnTopView = rootView.findViewById(id);
      if (cardReturnTopView == null) {
        break missingId;
      }

      id = R$id.errorView;
      missingId = "errorView";
      // errorView is typed as NewsCardPagerErrorView; a view with this ID of another class throws
      // ClassCastException on assignment rather than breaking out.
      NewsCardPagerErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R$id.hot_word_bg;
      missingId = "hotWordBg";
      ImageView hotWordBg = rootView.findViewById(id);
      if (hotWordBg == null) {
        break missingId;
      }

      id = R$id.news_card_list_container;
      missingId = "newsCardListContainer";
      LinearLayout newsCardListContainer = rootView.findViewById(id);
      if (newsCardListContainer == null) {
        break missingId;
      }

      id = R$id.pull_refresh_recycler_view;
      missingId = "pullRefreshRecyclerView";
      PullToRefreshRecyclerView pullRefreshRecyclerView = rootView.findViewById(id);
      if (pullRefreshRecyclerView == null) {
        break missingId;
      }

      // Construction happens only after all five lookups succeed, so a returned binding never
      // holds a null field.
      return new PrireRaNewsCardHotWordMergeBinding(rootView, cardReturnTopView, errorView,
          hotWordBg, newsCardListContainer, pullRefreshRecyclerView);
    }
    // Only a break reaches here; for example, a parent lacking both the background image and the
    // recycler view reports "hotWordBg", since it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
