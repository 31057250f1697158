/*
 * Wraps the history-screen layout, whose top view is a SwipeBackLayout, and exposes its action
 * bar, back and delete buttons, error page, list view and two containers as final fields. The
 * inflate overloads create the tree and hand it to bind. bind resolves seven IDs in order and
 * throws on the first one it cannot find, so a returned binding never has a null field.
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

public final class PrireRaActivityHistoryBinding implements ViewBinding {
  /**
   * The top of the tree as passed to bind and returned by getRoot; kept apart from
   * swipeBackLayout, which is found by ID.
   */
  @NonNull
  private final SwipeBackLayout root;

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

  /**
   * Found by the rootView ID beneath the top view; not the same field as root.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Looked up by ID like the other children. Because findViewById also checks the view it is
   * called on, this field and root refer to one object if the top view has this ID.
   */
  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  private PrireRaActivityHistoryBinding(@NonNull SwipeBackLayout root,
      @NonNull FrameLayout actionBar, @NonNull ImageButton btnBack, @NonNull ImageButton btnDelete,
      @NonNull NewsCardPagerErrorView errorPage, @NonNull PrireRaRecyclerView recyclerView,
      @NonNull RelativeLayout rootView, @NonNull SwipeBackLayout swipeBackLayout) {
    this.root = root;
    this.actionBar = actionBar;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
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
  public static PrireRaActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added by hand below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R$layout.smart_info_activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityHistoryBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported when it is missing.
    String missingId;
    // On the first null lookup the break jumps past the return to the throw, with missingId naming
    // that view. For example, an absent errorPage stops the search before recyclerView is looked
    // up.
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

      missingId = "rootView";
      RelativeLayout rootView0 = rootView.findViewById(R$id.rootView);
      if (rootView0 == null) {
        break missingId;
      }

      missingId = "swipeBackLayout";
      SwipeBackLayout swipeBackLayout = rootView.findViewById(R$id.swipeBackLayout);
      if (swipeBackLayout == null) {
        break missingId;
      }

      // All seven views were found. The view passed to bind must be a SwipeBackLayout for this
      // cast to pass.
      return new PrireRaActivityHistoryBinding((SwipeBackLayout) rootView, actionBar, btnBack,
          btnDelete, errorPage, recyclerView, rootView0, swipeBackLayout);
    }
    // The message is the fixed prefix joined to the missing name, for example "Missing required
    // view with ID: btnDelete".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
