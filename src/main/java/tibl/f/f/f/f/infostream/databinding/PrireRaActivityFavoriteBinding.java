/*
 * Wraps the smart_info_activity_favorite layout, whose root is a SwipeBackLayout. Six required
 * children are exposed as typed final fields, including a PrireRaRecyclerView and a
 * NewsCardPagerErrorView. inflate builds the tree and passes its root to bind. bind resolves each
 * child in order and builds the instance only when none is missing; otherwise it throws a
 * NullPointerException naming the first absent one.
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

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.newscard.view.PrireRaRecyclerView;
import tibl.f.f.f.f.infostream.widget.NewsCardPagerErrorView;
import tibl.f.f.f.f.infostream.widget.SwipeBackLayout;

public final class PrireRaActivityFavoriteBinding implements ViewBinding {
  @NonNull
  private final SwipeBackLayout root;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final NewsCardPagerErrorView errorPage;

  @NonNull
  public final PrireRaRecyclerView recyclerView;

  /**
   * The RelativeLayout found by R.id.rootView. It is a child, not the SwipeBackLayout that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  private PrireRaActivityFavoriteBinding(@NonNull SwipeBackLayout root,
      @NonNull FrameLayout actionBar, @NonNull ImageButton btnBack,
      @NonNull NewsCardPagerErrorView errorPage, @NonNull PrireRaRecyclerView recyclerView,
      @NonNull RelativeLayout rootView, @NonNull SwipeBackLayout swipeBackLayout) {
    this.root = root;
    this.actionBar = actionBar;
    this.btnBack = btnBack;
    this.errorPage = errorPage;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.swipeBackLayout = swipeBackLayout;
  }

  @Override
  @NonNull
  public SwipeBackLayout getRoot() {
    return root;
  }

  @NonNull
  public static PrireRaActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps root as the layout's own top view. Attachment to parent follows
    // only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.smart_info_activity_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a SwipeBackLayout containing all six IDs. With a missing child, nothing is
   * constructed and the name of the first gap is thrown.
   */
  @NonNull
  public static PrireRaActivityFavoriteBinding bind(@NonNull View rootView) {
    // Each lookup records the view name reported if that view is missing.
    String missingId;
    // Failed lookups break out to the throw below. The return inside this block runs only after
    // all six views are found.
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

      missingId = "rootView";
      RelativeLayout rootView2 = rootView.findViewById(R.id.rootView);
      if (rootView2 == null) {
        break missingId;
      }

      missingId = "swipeBackLayout";
      // findViewById also checks rootView itself, so when the root SwipeBackLayout carries this
      // ID, this field and getRoot() refer to the same view.
      SwipeBackLayout swipeBackLayout = rootView.findViewById(R.id.swipeBackLayout);
      if (swipeBackLayout == null) {
        break missingId;
      }

      // The cast to SwipeBackLayout throws ClassCastException for a root of any other type.
      return new PrireRaActivityFavoriteBinding((SwipeBackLayout) rootView, actionBar, btnBack,
          errorPage, recyclerView, rootView2, swipeBackLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
