/*
 * Binds the views of the smart_info_news_card_local layout, which is inflated straight into a
 * caller-supplied parent, so the parent itself becomes the binding's root. inflate adds the
 * layout's children to the parent and then hands the parent to bind. bind looks up seven required
 * children by id and stores them, together with the root, in final fields that callers read
 * afterwards. bind must run only after those children are in the tree, or it throws.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.newscard.view.PullToRefreshRecyclerView;
import com.smart.system.infostream.newscard.view.ReturnTopView;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;

import java.util.Objects;

public final class PrireRaNewsCardLocalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout applyPermsPanel;

  @NonNull
  public final TextView btnApplyPerms;

  @NonNull
  public final ReturnTopView cardReturnTopView;

  @NonNull
  public final NewsCardPagerErrorView errorView;

  @NonNull
  public final LinearLayout newsCardListContainer;

  @NonNull
  public final PullToRefreshRecyclerView pullRefreshRecyclerView;

  @NonNull
  public final TextView tvPermissionMsg;

  private PrireRaNewsCardLocalBinding(@NonNull View rootView,
      @NonNull LinearLayout applyPermsPanel, @NonNull TextView btnApplyPerms,
      @NonNull ReturnTopView cardReturnTopView, @NonNull NewsCardPagerErrorView errorView,
      @NonNull LinearLayout newsCardListContainer,
      @NonNull PullToRefreshRecyclerView pullRefreshRecyclerView,
      @NonNull TextView tvPermissionMsg) {
    this.rootView = rootView;
    this.applyPermsPanel = applyPermsPanel;
    this.btnApplyPerms = btnApplyPerms;
    this.cardReturnTopView = cardReturnTopView;
    this.errorView = errorView;
    this.newsCardListContainer = newsCardListContainer;
    this.pullRefreshRecyclerView = pullRefreshRecyclerView;
    this.tvPermissionMsg = tvPermissionMsg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaNewsCardLocalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it becomes the binding's root and bind searches only under
    // it.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so they are in parent's tree
    // when bind searches it. The returned view is not kept.
    inflater.inflate(R.layout.smart_info_news_card_local, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaNewsCardLocalBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    // Each lookup sets id first, so when a lookup returns null and the block is left, id names
    // exactly that view. For example, if applyPermsPanel and btnApplyPerms are found but
    // card_return_top_view is not, id holds R.id.card_return_top_view.
    missingId: {
      id = R.id.applyPermsPanel;
      LinearLayout applyPermsPanel = rootView.findViewById(id);
      if (applyPermsPanel == null) {
        break missingId;
      }

      id = R.id.btnApplyPerms;
      TextView btnApplyPerms = rootView.findViewById(id);
      if (btnApplyPerms == null) {
        break missingId;
      }

      id = R.id.card_return_top_view;
      ReturnTopView cardReturnTopView = rootView.findViewById(id);
      if (cardReturnTopView == null) {
        break missingId;
      }

      id = R.id.errorView;
      NewsCardPagerErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.news_card_list_container;
      LinearLayout newsCardListContainer = rootView.findViewById(id);
      if (newsCardListContainer == null) {
        break missingId;
      }

      id = R.id.pull_refresh_recycler_view;
      PullToRefreshRecyclerView pullRefreshRecyclerView = rootView.findViewById(id);
      if (pullRefreshRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvPermissionMsg;
      TextView tvPermissionMsg = rootView.findViewById(id);
      if (tvPermissionMsg == null) {
        break missingId;
      }

      return new PrireRaNewsCardLocalBinding(rootView, applyPermsPanel, btnApplyPerms,
          cardReturnTopView, errorView, newsCardListContainer, pullRefreshRecyclerView,
          tvPermissionMsg);
    }
    // Only a break reaches here. The id is turned into its full resource name for the message, and
    // no partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
