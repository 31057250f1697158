/*
 * Binds a news card layout that has the list, container, error and return-to-top views of the
 * hot-word binding and adds tvPermissionMsg and btnGrantLocalPermission inside the LinearLayout
 * vgGrantLocalPermission. inflate places the layout's children into a required parent and binds
 * that parent as the root. bind resolves seven views in a fixed order and throws with the field
 * name of the first one absent. Only a complete set reaches the private constructor, so callers
 * can read every field without null checks.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.newscard.view.PullToRefreshRecyclerView;
import tibl.e.e.e.e.infostream.newscard.view.ReturnTopView;
import tibl.e.e.e.e.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaNewsCardLocalBinding implements ViewBinding {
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
   * Private, and every argument has already been checked by bind, so no instance exists with a
   * null field.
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
    // Null is rejected here with the message "parent", since the layout is added into this
    // container rather than returned on its own.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R$layout.smart_info_news_card_local, parent);
    // The returned binding's root is the same parent object passed in, and its lookups cover any
    // children that parent held beforehand.
    return bind(parent);
  }

  @NonNull
  public static PrireRaNewsCardLocalBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up; the first missing one ends up in the error.
    String missingId;
    // Checks run in declaration order; if both errorPage and tvPermissionMsg are absent, the
    // message names "errorPage" because it is checked earlier.
    missingId: {
      missingId = "btnGrantLocalPermission";
      TextView btnGrantLocalPermission = rootView.findViewById(R$id.btnGrantLocalPermission);
      if (btnGrantLocalPermission == null) {
        break missingId;
      }

      missingId = "cardReturnTopView";
      ReturnTopView cardReturnTopView = rootView.findViewById(R$id.card_return_top_view);
      if (cardReturnTopView == null) {
        break missingId;
      }

      missingId = "errorPage";
      // Looked up under R$id.errorPage, unlike the hot-word binding, whose error view uses
      // R$id.errorView.
      NewsCardPagerErrorView errorPage = rootView.findViewById(R$id.errorPage);
      if (errorPage == null) {
        break missingId;
      }

      missingId = "newsCardListContainer";
      LinearLayout newsCardListContainer = rootView.findViewById(R$id.news_card_list_container);
      if (newsCardListContainer == null) {
        break missingId;
      }

      missingId = "pullRefreshRecyclerView";
      PullToRefreshRecyclerView pullRefreshRecyclerView = rootView.findViewById(R$id.pull_refresh_recycler_view);
      if (pullRefreshRecyclerView == null) {
        break missingId;
      }

      missingId = "tvPermissionMsg";
      TextView tvPermissionMsg = rootView.findViewById(R$id.tvPermissionMsg);
      if (tvPermissionMsg == null) {
        break missingId;
      }

      missingId = "vgGrantLocalPermission";
      LinearLayout vgGrantLocalPermission = rootView.findViewById(R$id.vgGrantLocalPermission);
      if (vgGrantLocalPermission == null) {
        break missingId;
      }

      return new PrireRaNewsCardLocalBinding(rootView, btnGrantLocalPermission, cardReturnTopView,
          errorPage, newsCardListContainer, pullRefreshRecyclerView, tvPermissionMsg,
          vgGrantLocalPermission);
    }
    // Reached only through a break; a missing vgGrantLocalPermission, which is checked last, gives
    // "Missing required view with ID: vgGrantLocalPermission".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
