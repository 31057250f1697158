/*
 * Wraps the smart_info_activity_drama_history layout, whose root is a RelativeLayout. Seven
 * required children are exposed as typed final fields, among them a SmartRefreshLayout, a
 * PrireRaRecyclerView and a NewsCardPagerErrorView. inflate delegates to bind, which resolves the
 * children in declaration order and throws a NullPointerException naming the first absent one.
 * Only a complete set reaches the private constructor. getRoot returns the private root, which is
 * a different field from the public rootView child.
 */
package tibl.f.f.f.f.infostream.databinding;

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

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.newscard.view.PrireRaRecyclerView;
import tibl.f.f.f.f.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaActivityDramaHistoryBinding implements ViewBinding {
  /**
   * The inflated root, cast to RelativeLayout in bind and returned by getRoot.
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
   * The child found by R.id.rootView. It is the same object as root only if the root view itself
   * carries that ID, because findViewById also matches the view it is called on.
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
    // inflate is always called with attach set to false so the returned root is the layout's own.
    // When attachToParent is true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.smart_info_activity_drama_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout holding all seven child IDs. Lookups run in the order of the
   * fields, and the first failure decides the error message.
   */
  @NonNull
  public static PrireRaActivityDramaHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records the view name reported if that view is missing.
    String missingId;
    // A break skips the remaining lookups and the return, and lands on the throw. For example, if
    // errorPage is missing, recyclerView, refreshLayout and rootView are never looked up, and the
    // message reads "Missing required view with ID: errorPage".
    missingId: {
      missingId = "actionBar";
      FrameLayout actionBar = rootView.findViewById(R.id.actionBar);
      if (actionBar == null) {
        break missingId;
      }

      missingId = "btnBack";
      ImageButton btnBack = rootView.findViewById(R.id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "btnDelete";
      ImageButton btnDelete = rootView.findViewById(R.id.btnDelete);
      if (btnDelete == null) {
        break missingId;
      }

      missingId = "errorPage";
      NewsCardPagerErrorView errorPage = rootView.findViewById(R.id.errorPage);
      if (errorPage == null) {
        break missingId;
      }

      missingId = "recyclerView";
      PrireRaRecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      // The view under this ID must be a SmartRefreshLayout or a subclass, or the typed assignment
      // throws ClassCastException instead of the NullPointerException used for missing views.
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "rootView";
      // The suffix keeps it apart from the parameter named rootView. This is the child carrying
      // the rootView ID.
      RelativeLayout rootView2 = rootView.findViewById(R.id.rootView);
      if (rootView2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the tree passed in is not rooted in a RelativeLayout.
      return new PrireRaActivityDramaHistoryBinding((RelativeLayout) rootView, actionBar, btnBack,
          btnDelete, errorPage, recyclerView, refreshLayout, rootView2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
