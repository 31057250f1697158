/*
 * Keeps typed references to the draw widget layout's views: an action bar, a refresh layout, a
 * custom ViewPager2, an error page, a search box and a few containers. inflate attaches the
 * layout's views to the given parent and binds against that parent. bind looks up ten IDs in a
 * fixed order, and the first one it cannot find is reported by name in a NullPointerException. The
 * instance is built only after every lookup succeeds.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.smart.system.infostream.R;
import com.smart.system.infostream.search.view.SearchBoxView4;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;

import custom.androidx.viewpager2.widget.ViewPager2;

import java.util.Objects;

public final class PrireRaDrawWidgetViewBinding implements ViewBinding {
  /**
   * When built through inflate, this is the caller's parent, not a view defined by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnCheckLayout;

  @NonNull
  public final LinearLayout debugLayput;

  @NonNull
  public final NewsCardPagerErrorView errorPage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout relatedContainer;

  @NonNull
  public final SearchBoxView4 searchBoxView;

  /**
   * Declared as the ViewPager2 from the custom.androidx package, so the layout must use that class
   * under this ID, not the AndroidX one.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  private PrireRaDrawWidgetViewBinding(@NonNull View rootView, @NonNull LinearLayout actionBar,
      @NonNull View bgView, @NonNull ImageView btnBack, @NonNull Button btnCheckLayout,
      @NonNull LinearLayout debugLayput, @NonNull NewsCardPagerErrorView errorPage,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull FrameLayout relatedContainer,
      @NonNull SearchBoxView4 searchBoxView, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bgView = bgView;
    this.btnBack = btnBack;
    this.btnCheckLayout = btnCheckLayout;
    this.debugLayput = debugLayput;
    this.errorPage = errorPage;
    this.refreshLayout = refreshLayout;
    this.relatedContainer = relatedContainer;
    this.searchBoxView = searchBoxView;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaDrawWidgetViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message "parent", because the views are attached to parent and then
    // searched from it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_draw_widget_view, parent);
    // Searches parent's whole tree, so any earlier child of parent that shares one of these IDs
    // can be matched first.
    return bind(parent);
  }

  @NonNull
  public static PrireRaDrawWidgetViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Any lookup that returns null breaks out here and leaves id holding the failing ID for the
    // error message below.
    missingId: {
      id = R.id.actionBar;
      LinearLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.bgView;
      // Declared as a plain View, so this lookup accepts a view of any class. The other lookups
      // throw ClassCastException when the class does not match.
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCheckLayout;
      Button btnCheckLayout = rootView.findViewById(id);
      if (btnCheckLayout == null) {
        break missingId;
      }

      id = R.id.debugLayput;
      LinearLayout debugLayput = rootView.findViewById(id);
      if (debugLayput == null) {
        break missingId;
      }

      id = R.id.errorPage;
      NewsCardPagerErrorView errorPage = rootView.findViewById(id);
      if (errorPage == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.relatedContainer;
      FrameLayout relatedContainer = rootView.findViewById(id);
      if (relatedContainer == null) {
        break missingId;
      }

      id = R.id.searchBoxView;
      SearchBoxView4 searchBoxView = rootView.findViewById(id);
      if (searchBoxView == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. The arguments must stay in constructor
      // order, since several of them share a type.
      return new PrireRaDrawWidgetViewBinding(rootView, actionBar, bgView, btnBack, btnCheckLayout,
          debugLayput, errorPage, refreshLayout, relatedContainer, searchBoxView, viewPager2);
    }
    // For example, a missing errorPage gives a message ending in id/errorPage. An ID the resources
    // cannot name throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
