/*
 * Binds the smart_info_activity_drama_history layout, whose RelativeLayout root contains an action
 * bar, two image buttons, an error page view, a custom recycler view and a SmartRefreshLayout.
 * Both inflate overloads end in bind, which looks up each child by ID in turn and throws on the
 * first one missing. The root is stored in two fields that refer to the same object: the private
 * rootLayout returned by getRoot and the public rootView.
 */
package com.smart.system.infostream.databinding;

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
import com.smart.system.infostream.R;
import com.smart.system.infostream.newscard.view.PrireRaRecyclerView;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaActivityDramaHistoryBinding implements ViewBinding {
  /**
   * Backs getRoot and refers to the same object as the public rootView field below.
   */
  @NonNull
  private final RelativeLayout rootLayout;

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
   * Public alias of the root, set from the same cast view as rootLayout, so callers can reach it
   * as a field as well as through getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  private PrireRaActivityDramaHistoryBinding(@NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout actionBar, @NonNull ImageButton btnBack, @NonNull ImageButton btnDelete,
      @NonNull NewsCardPagerErrorView errorPage, @NonNull PrireRaRecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rootView) {
    this.rootLayout = rootLayout;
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
    return rootLayout;
  }

  @NonNull
  public static PrireRaActivityDramaHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityDramaHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root itself comes back for bind; parent, when given, still
    // provides the root's layout params.
    View root = inflater.inflate(R.layout.smart_info_activity_drama_history, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityDramaHistoryBinding bind(@NonNull View rootView) {
    // After a break, id still holds the ID that was being looked up, and the error message reports
    // it; for example, a missing btnDelete leaves id as R.id.btnDelete even though actionBar and
    // btnBack were found.
    int id;
    missingId: {
      id = R.id.actionBar;
      FrameLayout actionBar = (FrameLayout) rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = (ImageButton) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageButton btnDelete = (ImageButton) rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.errorPage;
      NewsCardPagerErrorView errorPage = (NewsCardPagerErrorView) rootView.findViewById(id);
      if (errorPage == null) {
        break missingId;
      }

      // recyclerView must be a PrireRaRecyclerView and refreshLayout a SmartRefreshLayout; plain
      // framework types would fail the cast.
      id = R.id.recyclerView;
      PrireRaRecyclerView recyclerView = (PrireRaRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root gets no lookup: it is the passed view itself cast to RelativeLayout, and this
      // value and the constructor's first argument are the same object.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      return new PrireRaActivityDramaHistoryBinding((RelativeLayout) rootView, actionBar, btnBack,
          btnDelete, errorPage, recyclerView, refreshLayout, rootView1);
    }
    // Resolves the ID to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
