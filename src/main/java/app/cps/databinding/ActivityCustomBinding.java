/*
 * Wraps the views of the smart_cps_activity_coustom_act layout in one object, so callers get typed
 * references instead of repeated findViewById calls. The inflate methods build the view tree from
 * the layout and hand its root to bind. bind looks up every required child by id and either
 * returns a filled binding or throws. The binding keeps no other state: its view references are
 * final, set once in the constructor, and getRoot returns the RelativeLayout root.
 */
package app.cps.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.smart.system.cps.R;
import com.smart.system.cps.ui.widget.CommonErrorView;
import com.smart.system.cps.ui.widget.MyImageView;
import com.smart.system.cps.ui.widget.MyRecyclerView;

public final class ActivityCustomBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final MyImageView ivThumb;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CommonErrorView rvErrorView;

  @NonNull
  public final MyRecyclerView rvProducts;

  public ActivityCustomBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout actionBar,
      @NonNull TextView actionBarTitle, @NonNull ImageView btnBack, @NonNull ImageView btnSearch,
      @NonNull MaterialHeader header, @NonNull MyImageView ivThumb,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull CommonErrorView rvErrorView,
      @NonNull MyRecyclerView rvProducts, @NonNull FrameLayout rvProductsCntr) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.btnBack = btnBack;
    this.btnSearch = btnSearch;
    this.ivThumb = ivThumb;
    this.refreshLayout = refreshLayout;
    this.rvErrorView = rvErrorView;
    this.rvProducts = rvProducts;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached; the caller must place it in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, and false keeps
    // the inflater from attaching it; attaching happens on the next lines only when asked.
    View root = inflater.inflate(R.layout.smart_cps_activity_coustom_act, parent, false);
    // attachToParent true needs a non-null parent, since parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomBinding bind(@NonNull View rootView) {
    // Holds the id name of the view looked up last, for the error message.
    String missingId;
    // Each lookup sets missingId first, so a break out of this labeled block leaves the name of
    // the first absent view. Lookups run in this order, so if btnBack and header are both missing,
    // the message names btnBack.
    missingId: {
      missingId = "actionBar";
      FrameLayout actionBar = rootView.findViewById(R.id.actionBar);
      if (actionBar == null) {
        break missingId;
      }

      missingId = "actionBarTitle";
      TextView actionBarTitle = rootView.findViewById(R.id.actionBarTitle);
      if (actionBarTitle == null) {
        break missingId;
      }

      missingId = "btnBack";
      ImageView btnBack = rootView.findViewById(R.id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "btnSearch";
      ImageView btnSearch = rootView.findViewById(R.id.btnSearch);
      if (btnSearch == null) {
        break missingId;
      }

      missingId = "header";
      MaterialHeader header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      missingId = "ivThumb";
      MyImageView ivThumb = rootView.findViewById(R.id.ivThumb);
      if (ivThumb == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "rvErrorView";
      CommonErrorView rvErrorView = rootView.findViewById(R.id.rvErrorView);
      if (rvErrorView == null) {
        break missingId;
      }

      missingId = "rvProducts";
      MyRecyclerView rvProducts = rootView.findViewById(R.id.rvProducts);
      if (rvProducts == null) {
        break missingId;
      }

      missingId = "rvProductsCntr";
      FrameLayout rvProductsCntr = rootView.findViewById(R.id.rvProductsCntr);
      if (rvProductsCntr == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException here instead of the NullPointerException below.
      return new ActivityCustomBinding((RelativeLayout) rootView, actionBar, actionBarTitle, btnBack,
          btnSearch, header, ivThumb, refreshLayout, rvErrorView, rvProducts, rvProductsCntr);
    }
    // Only a break reaches this line, and findViewById has returned null for missingId. For
    // example, a missing ivThumb gives "Missing required view with ID: ivThumb".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
