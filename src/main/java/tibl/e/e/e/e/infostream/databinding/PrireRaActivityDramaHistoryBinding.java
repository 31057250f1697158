/*
 * Binds the smart_info_activity_drama_history layout, a RelativeLayout root, to seven required
 * children, among them a SmartRefreshLayout, a PrireRaRecyclerView and a NewsCardPagerErrorView.
 * inflate builds the tree and passes it to bind, which finds the children in field order, throws
 * with the name of the first one absent, and otherwise constructs the binding. getRoot returns the
 * whole tree, while the public rootView field is a separate RelativeLayout that bind finds by id.
 */
package tibl.e.e.e.e.infostream.databinding;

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

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.newscard.view.PrireRaRecyclerView;
import tibl.e.e.e.e.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaActivityDramaHistoryBinding implements ViewBinding {
  /**
   * Inflated top view returned by getRoot. It is a different field from rootView below, which bind
   * finds by id inside the tree.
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
   * Found with R$id.rootView. findViewById also checks the view it is called on, so if the root
   * itself carries that id, this field is the same object as getRoot().
   */
  @NonNull
  public final RelativeLayout rootView;

  private PrireRaActivityDramaHistoryBinding(@NonNull RelativeLayout root,
      @NonNull FrameLayout actionBar, @NonNull ImageButton btnBack, @NonNull ImageButton btnDelete,
      @NonNull NewsCardPagerErrorView errorPage, @NonNull PrireRaRecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rootView) {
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

  @NonNull
  public static PrireRaActivityDramaHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R$layout.smart_info_activity_drama_history, parent, false);
    // Precondition: parent must be non-null when attachToParent is true. Adding the view here
    // keeps the inflated root as bind's argument; with attachToRoot true, the inflater would
    // return parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityDramaHistoryBinding bind(@NonNull View rootView) {
    // Name of the first view that is missing, reported in the exception
    String missingId;
    // Each check sets missingId first, so a break carries the failing name to the throw. For
    // example, a layout without btnDelete gives "Missing required view with ID: btnDelete", and
    // errorPage and the later views are never looked up.
    missingId: {
      missingId = "actionBar";
      FrameLayout actionBar = rootView.findViewById(R$id.actionBar);
      if (actionBar == null) {
        break missingId;
      }

      missingId = "btnBack";
      ImageButton btnBack = rootView.findViewById(R$id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "btnDelete";
      ImageButton btnDelete = rootView.findViewById(R$id.btnDelete);
      if (btnDelete == null) {
        break missingId;
      }

      missingId = "errorPage";
      NewsCardPagerErrorView errorPage = rootView.findViewById(R$id.errorPage);
      if (errorPage == null) {
        break missingId;
      }

      missingId = "recyclerView";
      PrireRaRecyclerView recyclerView = rootView.findViewById(R$id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(R$id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "rootView";
      RelativeLayout rootView2 = rootView.findViewById(R$id.rootView);
      if (rootView2 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the root passed to bind
      // to be a RelativeLayout.
      return new PrireRaActivityDramaHistoryBinding((RelativeLayout) rootView, actionBar, btnBack,
          btnDelete, errorPage, recyclerView, refreshLayout, rootView2);
    }
    // Only reachable through a break, because success returns from inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
