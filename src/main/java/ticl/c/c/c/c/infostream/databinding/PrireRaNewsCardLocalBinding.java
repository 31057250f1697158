/*
 * Binds a local news card page that holds a refreshable list, a return-to-top control and an error
 * page, plus a group with a permission message and a grant control. inflate adds the layout's
 * views into the given parent and binds against that parent, so the binding's root is the parent
 * itself. bind checks all seven children by id in field order. The first one missing stops the
 * lookup and is named in a NullPointerException, so a binding only exists when every field is
 * non-null.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import ticl.c.c.c.c.infostream.R;
import ticl.c.c.c.c.infostream.newscard.view.PullToRefreshRecyclerView;
import ticl.c.c.c.c.infostream.newscard.view.ReturnTopView;
import ticl.app.sdk.core.lib.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaNewsCardLocalBinding implements ViewBinding {
  /**
   * This view is not created here: inflate passes the caller's parent, and bind stores whatever
   * view it receives.
   */
  @NonNull
  private final View rootView;

  /**
   * Typed as TextView, so the layout may use a TextView or any subclass of it, such as Button, for
   * this id.
   */
  @NonNull
  public final TextView btnGrantLocalPermission;

  @NonNull
  public final ReturnTopView cardReturnTopView;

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

  private PrireRaNewsCardLocalBinding(@NonNull View rootView,
      @NonNull TextView btnGrantLocalPermission, @NonNull ReturnTopView cardReturnTopView,
      @NonNull NewsCardPagerErrorView errorPage, @NonNull LinearLayout newsCardListContainer,
      @NonNull PullToRefreshRecyclerView pullRefreshRecyclerView,
      @NonNull TextView tvPermissionMsg, @NonNull LinearLayout vgGrantLocalPermission) {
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
    // Guards against a null parent despite the annotation, throwing a NullPointerException with
    // the message "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated content to
    // parent. That is why bind is given parent rather than this call's return value.
    inflater.inflate(R.layout.smart_info_news_card_local, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaNewsCardLocalBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      TextView btnGrantLocalPermission = (TextView) rootView.findViewById(R.id.btnGrantLocalPermission);
      if (btnGrantLocalPermission == null) {
        missingId = "btnGrantLocalPermission";
        break missingId;
      }

      ReturnTopView cardReturnTopView = (ReturnTopView) rootView.findViewById(R.id.card_return_top_view);
      if (cardReturnTopView == null) {
        missingId = "cardReturnTopView";
        break missingId;
      }

      // This layout names its error view errorPage, so code moving between card layouts must use
      // the matching field.
      NewsCardPagerErrorView errorPage = (NewsCardPagerErrorView) rootView.findViewById(R.id.errorPage);
      if (errorPage == null) {
        missingId = "errorPage";
        break missingId;
      }

      LinearLayout newsCardListContainer = (LinearLayout) rootView.findViewById(R.id.news_card_list_container);
      if (newsCardListContainer == null) {
        missingId = "newsCardListContainer";
        break missingId;
      }

      PullToRefreshRecyclerView pullRefreshRecyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.pull_refresh_recycler_view);
      if (pullRefreshRecyclerView == null) {
        missingId = "pullRefreshRecyclerView";
        break missingId;
      }

      TextView tvPermissionMsg = (TextView) rootView.findViewById(R.id.tvPermissionMsg);
      if (tvPermissionMsg == null) {
        missingId = "tvPermissionMsg";
        break missingId;
      }

      LinearLayout vgGrantLocalPermission = (LinearLayout) rootView.findViewById(R.id.vgGrantLocalPermission);
      if (vgGrantLocalPermission == null) {
        missingId = "vgGrantLocalPermission";
        break missingId;
      }

      // Reached only after all seven lookups succeed, and the root is passed through without a
      // cast.
      return new PrireRaNewsCardLocalBinding(rootView, btnGrantLocalPermission, cardReturnTopView,
          errorPage, newsCardListContainer, pullRefreshRecyclerView, tvPermissionMsg,
          vgGrantLocalPermission);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
