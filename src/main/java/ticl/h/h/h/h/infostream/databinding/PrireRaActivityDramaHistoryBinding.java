/*
 * Binds the layout smart_info_activity_drama_history, rooted at a RelativeLayout, to seven
 * required descendants. These include an action bar with back and delete buttons, an error page, a
 * recycler view and a SmartRefreshLayout. inflate builds the tree and hands its root to bind,
 * which checks each child in a fixed order and throws on the first one it cannot find. After that,
 * the binding is a fixed set of final references.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ticl.sdk.lib.base.feed.infostream.R$id;
import ticl.sdk.lib.base.feed.infostream.R$layout;
import ticl.h.h.h.h.infostream.newscard.view.PrireRaRecyclerView;
import ticl.sdk.lib.base.feed.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaActivityDramaHistoryBinding implements ViewBinding {
  /**
   * The tree's top-level view, returned by getRoot().
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final NewsCardPagerErrorView errorPage;

  @NonNull
  public final PrireRaRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A separate descendant found by the ID rootView. Even though both are RelativeLayouts, it may
   * differ from the private root.
   */
  @NonNull
  public final RelativeLayout rootView;

  private PrireRaActivityDramaHistoryBinding(@NonNull RelativeLayout root,
      @NonNull FrameLayout actionBar, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnDelete, @NonNull NewsCardPagerErrorView errorPage,
      @NonNull PrireRaRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rootView) {
    this.root = root;
    this.actionBar = actionBar;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.errorPage = errorPage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PrireRaActivityDramaHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it. Inflation
   * itself always passes false so that the layout's root, not the parent, comes back for bind.
   */
  @NonNull
  public static PrireRaActivityDramaHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R$layout.smart_info_activity_drama_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityDramaHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported below.
    String missingId;
    // A break from any check skips the constructor and lands on the throw, with missingId naming
    // the view that failed.
    missingId: {
      missingId = "actionBar";
      FrameLayout actionBar = (FrameLayout) rootView.findViewById(R$id.actionBar);
      if (actionBar == null) {
        break missingId;
      }

      missingId = "btnBack";
      ImageButton btnBack = (ImageButton) rootView.findViewById(R$id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "btnDelete";
      ImageButton btnDelete = (ImageButton) rootView.findViewById(R$id.btnDelete);
      if (btnDelete == null) {
        break missingId;
      }

      missingId = "errorPage";
      NewsCardPagerErrorView errorPage =
          (NewsCardPagerErrorView) rootView.findViewById(R$id.errorPage);
      if (errorPage == null) {
        break missingId;
      }

      missingId = "recyclerView";
      // The cast requires the view under this ID to be a PrireRaRecyclerView or a subclass.
      PrireRaRecyclerView recyclerView =
          (PrireRaRecyclerView) rootView.findViewById(R$id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout =
          (SmartRefreshLayout) rootView.findViewById(R$id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "rootView";
      // Found by the ID rootView and named rootView1 to avoid clashing with the parameter.
      // findViewById also matches the root itself, so it may equal the root if the root has this
      // ID.
      RelativeLayout rootView1 = (RelativeLayout) rootView.findViewById(R$id.rootView);
      if (rootView1 == null) {
        break missingId;
      }

      // Arguments follow the constructor order, root first and the rootView descendant last.
      // btnBack and btnDelete share a type, so swapping them would still compile.
      return new PrireRaActivityDramaHistoryBinding((RelativeLayout) rootView, actionBar, btnBack,
          btnDelete, errorPage, recyclerView, refreshLayout, rootView1);
    }
    // Only the first missing view is reported. For example, if actionBar and errorPage are both
    // absent, the message names actionBar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
