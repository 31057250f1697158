/*
 * Resolves the seven views of the smart_info_news_card_local layout after it has been inflated
 * into a caller's parent. inflate attaches the layout to parent and delegates to bind with parent
 * as the root. bind fetches each view by ID in declaration order and stops at the first absent one
 * with a NullPointerException naming it. Because only bind calls the private constructor, every
 * field of a returned binding holds a view, and getRoot hands back the parent.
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
import gg.gg.gg.lflw.gg.infostream.newscard.view.ReturnTopView;
import gg.gg.gg.lflw.gg.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaNewsCardLocalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed TextView, so any TextView subclass found under btnGrantLocalPermission passes the cast
   * in bind.
   */
  @NonNull
  public final TextView btnGrantLocalPermission;

  @NonNull
  public final ReturnTopView cardReturnTopView;

  /**
   * Bound from R.id.errorPage, whereas the sibling bindings look up their NewsCardPagerErrorView
   * under other IDs.
   */
  @NonNull
  public final NewsCardPagerErrorView errorPage;

  @NonNull
  public final LinearLayout newsCardListContainer;

  @NonNull
  public final PullToRefreshRecyclerView pullRefreshRecyclerView;

  @NonNull
  public final TextView tvPermissionMsg;

  @NonNull
  public final LinearLayout vgGrantLocalPermission;

  /**
   * Only bind reaches this, after all seven lookups returned non-null.
   */
  private PrireRaNewsCardLocalBinding(@NonNull View rootView,
      @NonNull TextView btnGrantLocalPermission, @NonNull ReturnTopView cardReturnTopView,
      @NonNull NewsCardPagerErrorView errorPage, @NonNull LinearLayout newsCardListContainer,
      @NonNull PullToRefreshRecyclerView pullRefreshRecyclerView, @NonNull TextView tvPermissionMsg,
      @NonNull LinearLayout vgGrantLocalPermission) {
    this.rootView = rootView;
    this.btnGrantLocalPermission = btnGrantLocalPermission;
    this.cardReturnTopView = cardReturnTopView;
    this.errorPage = errorPage;
    this.newsCardListContainer = newsCardListContainer;
    this.pullRefreshRecyclerView = pullRefreshRecyclerView;
    this.tvPermissionMsg = tvPermissionMsg;
    this.vgGrantLocalPermission = vgGrantLocalPermission;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaNewsCardLocalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime check behind the @NonNull annotation, so a null parent fails here with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent makes parent the root, which the next line relies on.
    inflater.inflate(R.layout.smart_info_news_card_local, parent);
    return bind(parent);
  }

  /**
   * Searches rootView and its descendants. If rootView already held a view with one of these IDs,
   * findViewById may return that one first. A found view of the wrong class throws
   * ClassCastException rather than the message below.
   */
  @NonNull
  public static PrireRaNewsCardLocalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with the name of its field.
    int id;
    String missingId;
    missingId: {
      id = R.id.btnGrantLocalPermission;
      TextView btnGrantLocalPermission = rootView.findViewById(id);
      if (btnGrantLocalPermission == null) {
        missingId = "btnGrantLocalPermission";
        break missingId;
      }

      id = R.id.card_return_top_view;
      ReturnTopView cardReturnTopView = rootView.findViewById(id);
      if (cardReturnTopView == null) {
        missingId = "cardReturnTopView";
        break missingId;
      }

      id = R.id.errorPage;
      NewsCardPagerErrorView errorPage = rootView.findViewById(id);
      if (errorPage == null) {
        missingId = "errorPage";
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

      id = R.id.tvPermissionMsg;
      TextView tvPermissionMsg = rootView.findViewById(id);
      if (tvPermissionMsg == null) {
        missingId = "tvPermissionMsg";
        break missingId;
      }

      id = R.id.vgGrantLocalPermission;
      LinearLayout vgGrantLocalPermission = rootView.findViewById(id);
      if (vgGrantLocalPermission == null) {
        missingId = "vgGrantLocalPermission";
        break missingId;
      }

      return new PrireRaNewsCardLocalBinding(rootView, btnGrantLocalPermission, cardReturnTopView,
          errorPage, newsCardListContainer, pullRefreshRecyclerView, tvPermissionMsg,
          vgGrantLocalPermission);
    }
    // Reports only the first gap. With both tvPermissionMsg and vgGrantLocalPermission missing,
    // the message ends in "tvPermissionMsg", because the block breaks before the last lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
