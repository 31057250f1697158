/*
 * Holds typed references to the local news card page: a pull-to-refresh list with its container, a
 * return-to-top control, an error page and a location-permission prompt made of a group, a message
 * and a grant button. inflate adds the layout's content into the caller's parent, then bind
 * resolves seven children from that parent and constructs the holder. The binding's root is the
 * caller's container, so getRoot gives back the same view passed to inflate. The prompt group and
 * the list are separate views, both present in the same subtree.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.sdk.news.feed.core.infostream.newscard.view2.PullToRefreshRecyclerView;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ReturnTopView;
import tibl.g.g.g.g.infostream.widget.NewsCardPagerErrorView;

/**
 * A view binding class for the layout file {@code "smart_info_news_card_local.xml"}.
 */
public final class PrireRaNewsCardLocalBinding implements ViewBinding {
  /**
   * Set to the view given to bind; through inflate that is the caller's parent, not something this
   * layout created.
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
   * Parameter order matches the lookup order in bind, which is alphabetical by field name, not the
   * order in which views appear on screen.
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
    // @NonNull is not checked at runtime, so this explicit test makes a null parent fail with the
    // message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the new content to parent, so parent
    // gains children as a side effect of this call.
    inflater.inflate(R$layout.smart_info_news_card_local, parent);
    // Binding on parent means lookups cover parent's whole subtree, including any children it had
    // before, and an earlier child with a matching ID may be found first.
    return bind(parent);
  }

  @NonNull
  public static PrireRaNewsCardLocalBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    int id;
    String missingId;
    missingId: {
      id = R$id.btnGrantLocalPermission;
      missingId = "btnGrantLocalPermission";
      TextView btnGrantLocalPermission = rootView.findViewById(id);
      if (btnGrantLocalPermission == null) {
        break missingId;
      }

      id = R$id.card_return_top_view;
      missingId = "cardReturnTopView";
      ReturnTopView cardReturnTopView = rootView.findViewById(id);
      if (cardReturnTopView == null) {
        break missingId;
      }

      // The field and ID are named errorPage here although the type matches the errorView field in
      // the hot-word binding, so code shared between the two must use each binding's own field
      // name.
      id = R$id.errorPage;
      missingId = "errorPage";
      NewsCardPagerErrorView errorPage = rootView.findViewById(id);
      if (errorPage == null) {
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

      id = R$id.tvPermissionMsg;
      missingId = "tvPermissionMsg";
      // Like the other lookups, a view found with this ID but of a non-TextView class throws
      // ClassCastException instead of reaching the missing-view message.
      TextView tvPermissionMsg = rootView.findViewById(id);
      if (tvPermissionMsg == null) {
        break missingId;
      }

      id = R$id.vgGrantLocalPermission;
      missingId = "vgGrantLocalPermission";
      LinearLayout vgGrantLocalPermission = rootView.findViewById(id);
      if (vgGrantLocalPermission == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views, so every public field of the
      // result is set.
      return new PrireRaNewsCardLocalBinding(rootView, btnGrantLocalPermission,
          cardReturnTopView, errorPage, newsCardListContainer, pullRefreshRecyclerView,
          tvPermissionMsg, vgGrantLocalPermission);
    }
    // missingId holds the field name from the last assignment before the break; for example, a
    // tree with the list but no permission group reports "vgGrantLocalPermission".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
