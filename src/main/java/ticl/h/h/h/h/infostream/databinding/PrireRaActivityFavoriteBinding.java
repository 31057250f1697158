/*
 * Binds the layout smart_info_activity_favorite, rooted at a SwipeBackLayout, to six required
 * descendants. These include an action bar, a back button, an error page and a recycler view.
 * inflate builds the tree without attaching it, optionally adds it to the given parent, then
 * passes it to bind. bind checks the children in a fixed order and throws on the first missing
 * one.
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

import ticl.sdk.lib.base.feed.infostream.R$id;
import ticl.sdk.lib.base.feed.infostream.R$layout;
import ticl.h.h.h.h.infostream.newscard.view.PrireRaRecyclerView;
import ticl.sdk.lib.base.feed.infostream.widget.NewsCardPagerErrorView;
import ticl.sdk.lib.base.feed.infostream.widget.SwipeBackLayout;

public final class PrireRaActivityFavoriteBinding implements ViewBinding {
  /**
   * The view passed to bind, narrowed to SwipeBackLayout. It is exposed through getRoot().
   */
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
   * A descendant found by the ID rootView, not the object returned by getRoot().
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found by ID, so if the root carries this ID, findViewById returns the root itself and this
   * field equals getRoot().
   */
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
    // Passing parent with attachToRoot false gives the root layout params from the parent while
    // still returning the layout root itself.
    View root = inflater.inflate(R$layout.smart_info_activity_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view tree containing these IDs can be bound, but its root must be a SwipeBackLayout, or
   * the cast at the end throws ClassCastException.
   */
  @NonNull
  public static PrireRaActivityFavoriteBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported below.
    String missingId;
    // Each failed check breaks out of this block to the throw, with missingId set to the name of
    // the failed field.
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

      missingId = "errorPage";
      NewsCardPagerErrorView errorPage =
          (NewsCardPagerErrorView) rootView.findViewById(R$id.errorPage);
      if (errorPage == null) {
        break missingId;
      }

      missingId = "recyclerView";
      PrireRaRecyclerView recyclerView =
          (PrireRaRecyclerView) rootView.findViewById(R$id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "rootView";
      // Named rootView1 because the parameter already uses the name rootView.
      RelativeLayout rootView1 = (RelativeLayout) rootView.findViewById(R$id.rootView);
      if (rootView1 == null) {
        break missingId;
      }

      missingId = "swipeBackLayout";
      SwipeBackLayout swipeBackLayout =
          (SwipeBackLayout) rootView.findViewById(R$id.swipeBackLayout);
      if (swipeBackLayout == null) {
        break missingId;
      }

      // Arguments must match the constructor order. The root comes first, and the rootView
      // descendant comes second to last.
      return new PrireRaActivityFavoriteBinding((SwipeBackLayout) rootView, actionBar, btnBack,
          errorPage, recyclerView, rootView1, swipeBackLayout);
    }
    // Reached only via a break, naming the first view not found, for example "Missing required
    // view with ID: errorPage".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
