/*
 * Binds the smart_info_news_card_local layout: a pull-to-refresh list inside its container, an
 * error page, a return-to-top view, and a permission row with a message and a grant button.
 * inflate puts the layout into the given parent and binds that parent, so the binding's root is
 * the caller's own view. bind looks up seven views in a fixed order; any absent one aborts with an
 * exception naming it, so a returned binding has every field set.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import ticl.sdk.lib.base.feed.infostream.R;
import ticl.h.h.h.h.infostream.newscard.view.PullToRefreshRecyclerView;
import ticl.h.h.h.h.infostream.newscard.view.ReturnTopView;
import ticl.sdk.lib.base.feed.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaNewsCardLocalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed TextView, so the view under btnGrantLocalPermission must be a TextView or a subclass,
   * otherwise bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnGrantLocalPermission;

  @NonNull
  public final ReturnTopView cardReturnTopView;

  /**
   * Looked up by R.id.errorPage, unlike the errorView field and ID used by the hot-word binding.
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
   * Private; bind is the only caller and passes views it has already found.
   */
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
    // Fails fast with the message "parent" before any inflation, because the layout is inflated
    // straight into parent and parent becomes the root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_news_card_local, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaNewsCardLocalBinding bind(@NonNull View rootView) {
    // Records the name of the view being looked up so the exception can report it.
    String missingId;
    // Order matters for the report: if both tvPermissionMsg and vgGrantLocalPermission are
    // missing, the break happens at tvPermissionMsg and only that name appears in the exception.
    missingId: {
      missingId = "btnGrantLocalPermission";
      TextView btnGrantLocalPermission = rootView.findViewById(R.id.btnGrantLocalPermission);
      if (btnGrantLocalPermission == null) {
        break missingId;
      }

      missingId = "cardReturnTopView";
      ReturnTopView cardReturnTopView = rootView.findViewById(R.id.card_return_top_view);
      if (cardReturnTopView == null) {
        break missingId;
      }

      missingId = "errorPage";
      NewsCardPagerErrorView errorPage = rootView.findViewById(R.id.errorPage);
      if (errorPage == null) {
        break missingId;
      }

      missingId = "newsCardListContainer";
      // IDs are searched only within rootView and its descendants, so after inflate any view with
      // this ID elsewhere in the hierarchy is not seen.
      LinearLayout newsCardListContainer = rootView.findViewById(R.id.news_card_list_container);
      if (newsCardListContainer == null) {
        break missingId;
      }

      missingId = "pullRefreshRecyclerView";
      PullToRefreshRecyclerView pullRefreshRecyclerView =
          rootView.findViewById(R.id.pull_refresh_recycler_view);
      if (pullRefreshRecyclerView == null) {
        break missingId;
      }

      missingId = "tvPermissionMsg";
      TextView tvPermissionMsg = rootView.findViewById(R.id.tvPermissionMsg);
      if (tvPermissionMsg == null) {
        break missingId;
      }

      missingId = "vgGrantLocalPermission";
      LinearLayout vgGrantLocalPermission = rootView.findViewById(R.id.vgGrantLocalPermission);
      if (vgGrantLocalPermission == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null.
      return new PrireRaNewsCardLocalBinding(rootView, btnGrantLocalPermission, cardReturnTopView,
          errorPage, newsCardListContainer, pullRefreshRecyclerView, tvPermissionMsg,
          vgGrantLocalPermission);
    }
    // Reached only through a break, naming the first view not found, e.g. "Missing required view
    // with ID: errorPage".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
