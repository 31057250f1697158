/*
 * Exposes seven typed descendants of a view tree: two TextViews, two LinearLayouts, a
 * ReturnTopView, a NewsCardPagerErrorView and a PullToRefreshRecyclerView. inflate places the
 * layout's views directly into the caller's parent and binds that parent, which then serves as the
 * root. bind resolves each view by id in a fixed order. If any is absent it throws
 * NullPointerException naming the first missing one; otherwise it passes all seven to the private
 * constructor. The binding holds only these final references and no other state.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import tibl.sdk.feed.news.core.infostream.R$id;
import tibl.sdk.feed.news.core.infostream.R$layout;
import tibl.f.f.f.f.infostream.newscard.view.PullToRefreshRecyclerView;
import tibl.f.f.f.f.infostream.newscard.view.ReturnTopView;
import tibl.f.f.f.f.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaNewsCardLocalBinding implements ViewBinding {
  /**
   * Root returned by getRoot; when created through inflate it is the caller's parent.
   */
  @NonNull
  private final View rootView;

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

  /**
   * Private, so every instance comes from bind, and all seven arguments have been checked for null
   * there.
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

  /**
   * The parent is mandatory: requireNonNull throws NullPointerException with the message "parent"
   * before any inflation.
   */
  @NonNull
  public static PrireRaNewsCardLocalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent and returns parent, so binding
    // parent finds them.
    inflater.inflate(R$layout.smart_info_news_card_local, parent);
    return bind(parent);
  }

  /**
   * findViewById searches rootView and every descendant and returns the first match, so if an id
   * appears twice only one view is bound. A match of the wrong type throws ClassCastException on
   * assignment.
   */
  @NonNull
  public static PrireRaNewsCardLocalBinding bind(@NonNull View rootView) {
    // On the first missing view its name is recorded and the block is left.
    int id;
    String missingId;
    missingId: {
      // Lookups run in the order below, so the message always names the earliest missing view. If
      // both errorPage and tvPermissionMsg are absent, the message reads "Missing required view
      // with ID: errorPage".
      id = R$id.btnGrantLocalPermission;
      TextView btnGrantLocalPermission = rootView.findViewById(id);
      if (btnGrantLocalPermission == null) {
        missingId = "btnGrantLocalPermission";
        break missingId;
      }

      // Snake_case ids map to camelCase names in the message; a missing R$id.card_return_top_view
      // is reported as "cardReturnTopView".
      id = R$id.card_return_top_view;
      ReturnTopView cardReturnTopView = rootView.findViewById(id);
      if (cardReturnTopView == null) {
        missingId = "cardReturnTopView";
        break missingId;
      }

      id = R$id.errorPage;
      NewsCardPagerErrorView errorPage = rootView.findViewById(id);
      if (errorPage == null) {
        missingId = "errorPage";
        break missingId;
      }

      id = R$id.news_card_list_container;
      LinearLayout newsCardListContainer = rootView.findViewById(id);
      if (newsCardListContainer == null) {
        missingId = "newsCardListContainer";
        break missingId;
      }

      id = R$id.pull_refresh_recycler_view;
      PullToRefreshRecyclerView pullRefreshRecyclerView = rootView.findViewById(id);
      if (pullRefreshRecyclerView == null) {
        missingId = "pullRefreshRecyclerView";
        break missingId;
      }

      id = R$id.tvPermissionMsg;
      TextView tvPermissionMsg = rootView.findViewById(id);
      if (tvPermissionMsg == null) {
        missingId = "tvPermissionMsg";
        break missingId;
      }

      id = R$id.vgGrantLocalPermission;
      LinearLayout vgGrantLocalPermission = rootView.findViewById(id);
      if (vgGrantLocalPermission == null) {
        missingId = "vgGrantLocalPermission";
        break missingId;
      }

      // Reached only after all seven lookups returned non-null values.
      return new PrireRaNewsCardLocalBinding(rootView, btnGrantLocalPermission, cardReturnTopView,
          errorPage, newsCardListContainer, pullRefreshRecyclerView, tvPermissionMsg,
          vgGrantLocalPermission);
    }
    // Only a break leads here, so missingId is always assigned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
