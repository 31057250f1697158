/*
 * Collects typed references to nine views of smart_info_related_widget_view: an action bar, back
 * and full-screen buttons, a content view, an error page, a content frame, a recycler view, a
 * search box and a video player container. inflate attaches the layout to a required parent and
 * binds from it, so getRoot is that parent. bind alone works on any view that holds all nine ids.
 * bind checks the ids one by one in a fixed order and throws on the first absent one, so no
 * binding is built with a null field.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.newscard.view.PrireRaRecyclerView;
import com.smart.system.infostream.search.view.SearchBoxView4;
import com.smart.system.infostream.ui.videoDetail.PullDownEnterFullscreenView;
import com.smart.system.infostream.widget.CustomFrameLayout;
import com.smart.system.uikit.widget.CommonErrorView;

import java.util.Objects;

public final class PrireRaRelatedWidgetViewBinding implements ViewBinding {
  /**
   * Typed as View, not a layout class, because inflate passes in the caller's parent and bind
   * keeps whatever view it is given without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnFullScreen;

  @NonNull
  public final PullDownEnterFullscreenView contentView;

  @NonNull
  public final CommonErrorView errorPage;

  @NonNull
  public final FrameLayout llContent;

  @NonNull
  public final PrireRaRecyclerView recyclerView;

  @NonNull
  public final SearchBoxView4 searchBoxView;

  @NonNull
  public final CustomFrameLayout videoPlayerContainer;

  private PrireRaRelatedWidgetViewBinding(@NonNull View rootView,
      @NonNull LinearLayout actionBar, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnFullScreen, @NonNull PullDownEnterFullscreenView contentView,
      @NonNull CommonErrorView errorPage, @NonNull FrameLayout llContent,
      @NonNull PrireRaRecyclerView recyclerView, @NonNull SearchBoxView4 searchBoxView,
      @NonNull CustomFrameLayout videoPlayerContainer) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnBack = btnBack;
    this.btnFullScreen = btnFullScreen;
    this.contentView = contentView;
    this.errorPage = errorPage;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.searchBoxView = searchBoxView;
    this.videoPlayerContainer = videoPlayerContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaRelatedWidgetViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflation with a NullPointerException whose message is
    // "parent".
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated views to parent. bind then searches the whole parent, so a view of
    // parent outside the new layout that shares one of these ids may be bound.
    inflater.inflate(R.layout.smart_info_related_widget_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaRelatedWidgetViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run from actionBar through videoPlayerContainer. If errorPage and searchBoxView
      // were both missing, for example, the message would name errorPage.
      id = R.id.actionBar;
      LinearLayout actionBar = (LinearLayout) rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = (ImageButton) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFullScreen;
      ImageButton btnFullScreen = (ImageButton) rootView.findViewById(id);
      if (btnFullScreen == null) {
        break missingId;
      }

      id = R.id.contentView;
      // Each cast comes before its null check. A missing view leads to the resource-name error
      // below, while a view of the wrong class, here anything not a PullDownEnterFullscreenView,
      // throws ClassCastException.
      PullDownEnterFullscreenView contentView =
          (PullDownEnterFullscreenView) rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.errorPage;
      CommonErrorView errorPage = (CommonErrorView) rootView.findViewById(id);
      if (errorPage == null) {
        break missingId;
      }

      id = R.id.llContent;
      FrameLayout llContent = (FrameLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      PrireRaRecyclerView recyclerView = (PrireRaRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchBoxView;
      SearchBoxView4 searchBoxView = (SearchBoxView4) rootView.findViewById(id);
      if (searchBoxView == null) {
        break missingId;
      }

      id = R.id.videoPlayerContainer;
      CustomFrameLayout videoPlayerContainer = (CustomFrameLayout) rootView.findViewById(id);
      if (videoPlayerContainer == null) {
        break missingId;
      }

      return new PrireRaRelatedWidgetViewBinding(rootView, actionBar, btnBack, btnFullScreen,
          contentView, errorPage, llContent, recyclerView, searchBoxView, videoPlayerContainer);
    }
    // Reached only by a break, so id still holds the id that was being looked up when the view was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
