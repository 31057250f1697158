/*
 * Binds the drama history layout, whose top element is a RelativeLayout. It exposes an action bar
 * with back and delete buttons, an error view, a refresh layout, a recycler view and an inner
 * RelativeLayout. Both inflate methods end in bind, which checks seven IDs in a fixed order. Bind
 * returns a binding only if every view is found, and otherwise throws a NullPointerException
 * naming the first absent ID.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.newscard.view.PrireRaRecyclerView;
import gg.gg.gg.lflw.gg.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaActivityDramaHistoryBinding implements ViewBinding {
  /**
   * Holds the tree's top element, returned by getRoot. The underscore separates it from the public
   * rootView field, which is the view found by ID rootView.
   */
  @NonNull
  private final RelativeLayout rootView_;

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

  @NonNull
  public final RelativeLayout rootView;

  private PrireRaActivityDramaHistoryBinding(@NonNull RelativeLayout rootView_,
      @NonNull FrameLayout actionBar, @NonNull ImageButton btnBack, @NonNull ImageButton btnDelete,
      @NonNull NewsCardPagerErrorView errorPage, @NonNull PrireRaRecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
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
    return rootView_;
  }

  @NonNull
  public static PrireRaActivityDramaHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityDramaHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind requires. When
    // attachToParent is true, the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.smart_info_activity_drama_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityDramaHistoryBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first records its name in missingId. A failed one breaks out of the block with
    // that name in place, so checking stops at the first gap; if btnDelete is absent,
    // refreshLayout and later views are never looked up.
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
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "rootView";
      // Named rootView2 to avoid clashing with the rootView parameter. It is the view with ID
      // rootView inside the tree.
      RelativeLayout rootView2 = rootView.findViewById(R.id.rootView);
      if (rootView2 == null) {
        break missingId;
      }

      // The cast assumes the top element is a RelativeLayout. Another root type throws
      // ClassCastException here, after all seven lookups have passed.
      return new PrireRaActivityDramaHistoryBinding((RelativeLayout) rootView, actionBar, btnBack,
          btnDelete, errorPage, recyclerView, refreshLayout, rootView2);
    }
    // Runs only after a break, and reports just the single ID that was missing first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
