/*
 * Binds the local news card layout. It has the list container, pull-to-refresh list, error page
 * and ReturnTopView seen in the hot-word card, plus vgGrantLocalPermission, tvPermissionMsg and
 * btnGrantLocalPermission. inflate adds the layout's views into the caller's parent and binds
 * against that parent, so getRoot returns the container, not a newly created view. All seven
 * references are final and set once in the private constructor, so the only way to get them is
 * through inflate or bind.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import tibl.d.d.d.d.infostream.R;
import tibl.sdk.lib.content.feed.infostream.newscard.view.PullToRefreshRecyclerView;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ReturnTopView;
import tibl.d.d.d.d.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaNewsCardLocalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as TextView rather than Button, so callers get only TextView methods from this field.
   */
  @NonNull
  public final TextView btnGrantLocalPermission;

  @NonNull
  public final ReturnTopView cardReturnTopView;

  /**
   * Here the field and ID are both errorPage, while the hot-word card uses errorView for the same
   * view type. Code shared between the two cannot rely on one name.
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
   * Reached only from bind, once all seven lookups have succeeded.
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
    // Annotations are not enforced at runtime, so a null parent is caught here and reported as a
    // NullPointerException named "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the layout's views to the non-null parent, so they become parent's
    // children and no separate root is created.
    inflater.inflate(R.layout.smart_info_news_card_local, parent);
    // Binding against parent means lookups also cover any children parent had before this call.
    return bind(parent);
  }

  @NonNull
  public static PrireRaNewsCardLocalBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout.
    String missingId;
    // Lookups follow field order. Example: with btnGrantLocalPermission and card_return_top_view
    // present but errorPage absent, the third check breaks and the message names errorPage. The
    // four views after it are never looked up.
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
      LinearLayout newsCardListContainer = rootView.findViewById(R.id.news_card_list_container);
      if (newsCardListContainer == null) {
        break missingId;
      }

      missingId = "pullRefreshRecyclerView";
      PullToRefreshRecyclerView pullRefreshRecyclerView = rootView.findViewById(R.id.pull_refresh_recycler_view);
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

      return new PrireRaNewsCardLocalBinding(rootView, btnGrantLocalPermission,
          cardReturnTopView, errorPage, newsCardListContainer, pullRefreshRecyclerView,
          tvPermissionMsg, vgGrantLocalPermission);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
