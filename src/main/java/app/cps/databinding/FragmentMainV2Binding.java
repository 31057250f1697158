/*
 * Gives typed access to the views of the smart_cps_fragment_main_v2 layout, such as the search
 * box, category filter, pager, activity list and refresh layout. inflate builds the tree from the
 * layout and passes its root to bind. bind checks eleven ids in a fixed order and fails on the
 * first one that is absent. Only a complete set of views produces a binding, and its references
 * are final and assigned once in the constructor.
 */
package app.cps.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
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
import com.smart.system.cps.widget.HeaderScrollView;

public final class FragmentMainV2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCustomService;

  @NonNull
  public final CategoryFilterView categoryView;

  @NonNull
  public final CommonErrorView errorView;

  @NonNull
  public final HeaderScrollView nestedScrollView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MyRecyclerView rvActivity;

  @NonNull
  public final SearchBoxView searchBox;

  @NonNull
  public final LinearLayout stickyHeader;

  @NonNull
  public final LinearLayout vgSearchBox;

  @NonNull
  public final ViewPager viewPager;

  public FragmentMainV2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCustomService, @NonNull CategoryFilterView categoryView,
      @NonNull CommonErrorView errorView, @NonNull MaterialHeader header,
      @NonNull HeaderScrollView nestedScrollView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull MyRecyclerView rvActivity, @NonNull SearchBoxView searchBox,
      @NonNull LinearLayout stickyHeader, @NonNull LinearLayout vgSearchBox,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnCustomService = btnCustomService;
    this.categoryView = categoryView;
    this.errorView = errorView;
    this.nestedScrollView = nestedScrollView;
    this.refreshLayout = refreshLayout;
    this.rvActivity = rvActivity;
    this.searchBox = searchBox;
    this.stickyHeader = stickyHeader;
    this.vgSearchBox = vgSearchBox;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the same view that bind received and cast, so it is the one to attach or hand to the
    // host as the fragment's view.
    return rootView;
  }

  @NonNull
  public static FragmentMainV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to derive layout params for the root; attachment stays off
    // here, so the root is added at most once, below.
    View root = inflater.inflate(R.layout.smart_cps_fragment_main_v2, parent, false);
    // When this is true, parent must be non-null; otherwise parent.addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainV2Binding bind(@NonNull View rootView) {
    // Holds the id name of the view looked up last, for the error message.
    String missingId;
    // missingId is written before each lookup, so a break from this block carries the id that
    // failed. For example, a layout lacking both searchBox and viewPager reports searchBox,
    // because it is checked first.
    missingId: {
      missingId = "btnCustomService";
      ImageView btnCustomService = rootView.findViewById(R.id.btnCustomService);
      if (btnCustomService == null) {
        break missingId;
      }

      missingId = "categoryView";
      CategoryFilterView categoryView = rootView.findViewById(R.id.categoryView);
      if (categoryView == null) {
        break missingId;
      }

      missingId = "errorView";
      CommonErrorView errorView = rootView.findViewById(R.id.errorView);
      if (errorView == null) {
        break missingId;
      }

      missingId = "header";
      MaterialHeader header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      missingId = "nestedScrollView";
      HeaderScrollView nestedScrollView = rootView.findViewById(R.id.nestedScrollView);
      if (nestedScrollView == null) {
        break missingId;
      }

      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "rvActivity";
      MyRecyclerView rvActivity = rootView.findViewById(R.id.rvActivity);
      if (rvActivity == null) {
        break missingId;
      }

      missingId = "searchBox";
      SearchBoxView searchBox = rootView.findViewById(R.id.searchBox);
      if (searchBox == null) {
        break missingId;
      }

      missingId = "stickyHeader";
      LinearLayout stickyHeader = rootView.findViewById(R.id.stickyHeader);
      if (stickyHeader == null) {
        break missingId;
      }

      missingId = "vgSearchBox";
      LinearLayout vgSearchBox = rootView.findViewById(R.id.vgSearchBox);
      if (vgSearchBox == null) {
        break missingId;
      }

      missingId = "viewPager";
      ViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; calling bind on any other view
      // type throws ClassCastException here, after all the lookups have succeeded.
      return new FragmentMainV2Binding((RelativeLayout) rootView, btnCustomService, categoryView,
          errorView, header, nestedScrollView, refreshLayout, rvActivity, searchBox, stickyHeader,
          vgSearchBox, viewPager);
    }
    // Only a break reaches this line, with missingId naming the view findViewById could not find,
    // e.g. "Missing required view with ID: stickyHeader".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
