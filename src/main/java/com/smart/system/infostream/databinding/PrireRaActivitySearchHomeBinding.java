/*
 * Binds the search home layout: a RelativeLayout root with a back button, header, error layer, hot
 * list and search box, all required. inflate creates the tree, attaches it if asked, and passes it
 * to bind. bind checks the five views in a fixed order and throws on the first one missing. A
 * layout edit that drops or renames any of these IDs therefore fails here, not at later use.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.search.view.CustomRecyclerView;
import com.smart.system.infostream.search.view.SearchBoxView2;
import com.smart.system.uikit.widget.CommonErrorView;

public final class PrireRaActivitySearchHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final CommonErrorView layerError;

  @NonNull
  public final CustomRecyclerView rvHot;

  @NonNull
  public final SearchBoxView2 searchBox;

  private PrireRaActivitySearchHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnBack, @NonNull LinearLayout headerView,
      @NonNull CommonErrorView layerError, @NonNull CustomRecyclerView rvHot,
      @NonNull SearchBoxView2 searchBox) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.headerView = headerView;
    this.layerError = layerError;
    this.rvHot = rvHot;
    this.searchBox = searchBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaActivitySearchHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivitySearchHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params.
    // The add happens only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.smart_info_activity_search_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivitySearchHomeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view being looked up, so after a break it names the missing one. For
    // example, if headerView and rvHot are both absent, the message names headerView, because
    // later IDs are never tried.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.headerView;
      LinearLayout headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.layerError;
      CommonErrorView layerError = rootView.findViewById(id);
      if (layerError == null) {
        break missingId;
      }

      id = R.id.rvHot;
      CustomRecyclerView rvHot = rootView.findViewById(id);
      if (rvHot == null) {
        break missingId;
      }

      id = R.id.searchBox;
      SearchBoxView2 searchBox = rootView.findViewById(id);
      if (searchBox == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last and throws ClassCastException if the root has another
      // type.
      return new PrireRaActivitySearchHomeBinding((RelativeLayout) rootView, btnBack, headerView,
          layerError, rvHot, searchBox);
    }
    // getResourceName turns the integer ID into its package:type/name form for the message. An ID
    // unknown to the resources would throw NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
