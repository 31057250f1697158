/*
 * Inflates the main fragment layout and exposes its child views as typed final fields. inflate
 * builds the view tree without attaching it, adds it to the parent if asked, and passes the root
 * to bind. bind looks up each required ID in a fixed order, stops at the first one that is absent
 * and throws naming it, and otherwise casts the root and calls the constructor. The constructor
 * only copies references, so a binding is either created with every required view found or not
 * created at all.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.smart.system.cps.R;
import com.smart.system.cps.ui.home.CategoryFilterView;
import com.smart.system.cps.ui.search.SearchBoxView;
import com.smart.system.cps.ui.widget.CommonErrorView;
import com.smart.system.cps.ui.widget.MyRecyclerView;
import com.smart.system.cps.ui.widget.SortRadioGroup;

/**
 * {@link ViewBinding} for {@code smart_cps_fragment_main.xml}
 */
public final class MainFragmentBinding implements ViewBinding {
  /**
   * Holds the view bind received, after the cast; getRoot returns this same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCustomService;

  @NonNull
  public final CategoryFilterView categoryView;

  /**
   * errorView and rvErrorView share a type but are found by separate IDs, so each field follows
   * its own ID in the layout.
   */
  @NonNull
  public final CommonErrorView errorView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * rvActivity and rvProducts are both MyRecyclerView, told apart only by the ID they were found
   * under.
   */
  @NonNull
  public final MyRecyclerView rvActivity;

  @NonNull
  public final CommonErrorView rvErrorView;

  @NonNull
  public final MyRecyclerView rvProducts;

  /**
   * searchBox is the custom SearchBoxView, while vgSearchBox is a plain LinearLayout; bind
   * requires both.
   */
  @NonNull
  public final SearchBoxView searchBox;

  @NonNull
  public final SortRadioGroup sortRadioGroup;

  @NonNull
  public final LinearLayout stickyHeader;

  @NonNull
  public final LinearLayout vgSearchBox;

  /**
   * header and rvProductsCntr are accepted but not stored, so they are checked for presence only.
   */
  public MainFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCustomService, @NonNull CategoryFilterView categoryView,
      @NonNull CommonErrorView errorView, @NonNull MaterialHeader header,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MyRecyclerView rvActivity,
      @NonNull CommonErrorView rvErrorView, @NonNull MyRecyclerView rvProducts,
      @NonNull FrameLayout rvProductsCntr, @NonNull SearchBoxView searchBox,
      @NonNull SortRadioGroup sortRadioGroup, @NonNull LinearLayout stickyHeader,
      @NonNull LinearLayout vgSearchBox) {
    this.rootView = rootView;
    this.btnCustomService = btnCustomService;
    this.categoryView = categoryView;
    this.errorView = errorView;
    this.refreshLayout = refreshLayout;
    this.rvActivity = rvActivity;
    this.rvErrorView = rvErrorView;
    this.rvProducts = rvProducts;
    this.searchBox = searchBox;
    this.sortRadioGroup = sortRadioGroup;
    this.stickyHeader = stickyHeader;
    this.vgSearchBox = vgSearchBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Each call inflates a new, separate view tree, so two calls give two bindings that share no
   * views.
   */
  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so layout params come from the parent; attachToParent true with a null
    // parent throws on addView.
    View root = inflater.inflate(R.layout.smart_cps_fragment_main, parent, false);
    // addView runs before bind, so if a lookup then fails, the new view stays attached to the
    // parent even though no binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere; findViewById searches the root and its whole subtree,
   * so a nested view with a matching ID counts.
   */
  @NonNull
  public static MainFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first view that is missing.
    int id;
    // Tracks the current lookup, so the exception names the first missing view; views after it in
    // this order are not searched.
    String missingId;
    // The block ends either in the return or in a break, so the throw after it runs only when a
    // lookup failed.
    missingId: {
      id = R.id.btnCustomService;
      missingId = "btnCustomService";
      // findViewById is generic, so a view found under this ID but of another type throws
      // ClassCastException here rather than the missing-view exception.
      ImageView btnCustomService = rootView.findViewById(id);
      if (btnCustomService == null) {
        break missingId;
      }

      id = R.id.categoryView;
      missingId = "categoryView";
      CategoryFilterView categoryView = rootView.findViewById(id);
      if (categoryView == null) {
        break missingId;
      }

      id = R.id.errorView;
      missingId = "errorView";
      CommonErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      // Required but not kept; its absence still aborts binding.
      id = R.id.header;
      missingId = "header";
      MaterialHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // First of the two recycler view lookups; a missing rvActivity stops binding before
      // rvProducts is searched.
      id = R.id.rvActivity;
      missingId = "rvActivity";
      MyRecyclerView rvActivity = rootView.findViewById(id);
      if (rvActivity == null) {
        break missingId;
      }

      id = R.id.rvErrorView;
      missingId = "rvErrorView";
      CommonErrorView rvErrorView = rootView.findViewById(id);
      if (rvErrorView == null) {
        break missingId;
      }

      id = R.id.rvProducts;
      missingId = "rvProducts";
      MyRecyclerView rvProducts = rootView.findViewById(id);
      if (rvProducts == null) {
        break missingId;
      }

      // Required for binding though no field stores it; the layout must still contain it.
      id = R.id.rvProductsCntr;
      missingId = "rvProductsCntr";
      FrameLayout rvProductsCntr = rootView.findViewById(id);
      if (rvProductsCntr == null) {
        break missingId;
      }

      // Looked up after rvProductsCntr, so when both are absent the message names rvProductsCntr.
      id = R.id.searchBox;
      missingId = "searchBox";
      SearchBoxView searchBox = rootView.findViewById(id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.sortRadioGroup;
      missingId = "sortRadioGroup";
      SortRadioGroup sortRadioGroup = rootView.findViewById(id);
      if (sortRadioGroup == null) {
        break missingId;
      }

      id = R.id.stickyHeader;
      missingId = "stickyHeader";
      LinearLayout stickyHeader = rootView.findViewById(id);
      if (stickyHeader == null) {
        break missingId;
      }

      // Last lookup; reaching the return means all thirteen IDs, stored or not, were found.
      id = R.id.vgSearchBox;
      missingId = "vgSearchBox";
      LinearLayout vgSearchBox = rootView.findViewById(id);
      if (vgSearchBox == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a different root type throws ClassCastException
      // instead of the missing-view exception.
      return new MainFragmentBinding((RelativeLayout) rootView, btnCustomService, categoryView,
          errorView, header, refreshLayout, rvActivity, rvErrorView, rvProducts, rvProductsCntr,
          searchBox, sortRadioGroup, stickyHeader, vgSearchBox);
    }
    // Any break lands here, for example "Missing required view with ID: stickyHeader".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
