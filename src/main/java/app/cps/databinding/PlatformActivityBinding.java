/*
 * Binds the platform screen layout, smart_cps_activity_platform, to typed fields. inflate builds
 * the tree and bind finds twelve views by ID, then passes them by position to the constructor. The
 * kept fields cover the action bar's title, back and search buttons, a category filter, an error
 * view, a header scroll view, a refresh layout, a recycler view, a sticky header container and a
 * view pager. bind throws a NullPointerException naming the first view it cannot find, so it never
 * creates a binding from an incomplete layout.
 */
package app.cps.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.smart.system.cps.R;
import com.smart.system.cps.ui.home.CategoryFilterView;
import com.smart.system.cps.ui.widget.CommonErrorView;
import com.smart.system.cps.ui.widget.MyRecyclerView;
import com.smart.system.cps.widget.HeaderScrollView;

public final class PlatformActivityBinding implements ViewBinding {
  /**
   * The root must be a FrameLayout, because bind casts the view it is given to that type.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final CategoryFilterView categoryView;

  @NonNull
  public final CommonErrorView errorView;

  /**
   * Found under the ID nestedScrollView, which is also the name reported if it is missing.
   */
  @NonNull
  public final HeaderScrollView scrollView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Found under the ID rvActivity, which is the name reported on failure.
   */
  @NonNull
  public final MyRecyclerView recyclerView;

  @NonNull
  public final LinearLayout stickyHeader;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The arguments arrive in bind's lookup order. backButton and searchButton are both ImageView
   * and actionBarTitle sits among them, so a reorder here would go unnoticed by the compiler.
   */
  public PlatformActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout actionBar,
      @NonNull TextView actionBarTitle, @NonNull ImageView backButton,
      @NonNull ImageView searchButton, @NonNull CategoryFilterView categoryView,
      @NonNull CommonErrorView errorView, @NonNull MaterialHeader header,
      @NonNull HeaderScrollView scrollView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull MyRecyclerView recyclerView, @NonNull LinearLayout stickyHeader,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.backButton = backButton;
    this.searchButton = searchButton;
    this.categoryView = categoryView;
    this.errorView = errorView;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.stickyHeader = stickyHeader;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the layout with no parent and leaves it unattached, which suits setting it as an
   * activity's content.
   */
  @NonNull
  public static PlatformActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so the layout's own root comes back for bind. The parent, if any,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.smart_cps_activity_platform, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformActivityBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    // Lookups run in this fixed order, and the first null breaks out to the throw. Views later in
    // the list are not checked once one fails.
    missing: {
      missingId = "actionBar";
      FrameLayout actionBar = (FrameLayout) rootView.findViewById(R.id.actionBar);
      if (actionBar == null) {
        break missing;
      }

      missingId = "actionBarTitle";
      TextView actionBarTitle = (TextView) rootView.findViewById(R.id.actionBarTitle);
      if (actionBarTitle == null) {
        break missing;
      }

      missingId = "btnBack";
      ImageView backButton = (ImageView) rootView.findViewById(R.id.btnBack);
      if (backButton == null) {
        break missing;
      }

      missingId = "btnSearch";
      ImageView searchButton = (ImageView) rootView.findViewById(R.id.btnSearch);
      if (searchButton == null) {
        break missing;
      }

      missingId = "categoryView";
      CategoryFilterView categoryView = (CategoryFilterView) rootView.findViewById(R.id.categoryView);
      if (categoryView == null) {
        break missing;
      }

      missingId = "errorView";
      CommonErrorView errorView = (CommonErrorView) rootView.findViewById(R.id.errorView);
      if (errorView == null) {
        break missing;
      }

      missingId = "header";
      MaterialHeader header = (MaterialHeader) rootView.findViewById(R.id.header);
      if (header == null) {
        break missing;
      }

      missingId = "nestedScrollView";
      HeaderScrollView scrollView = (HeaderScrollView) rootView.findViewById(R.id.nestedScrollView);
      if (scrollView == null) {
        break missing;
      }

      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missing;
      }

      missingId = "rvActivity";
      MyRecyclerView recyclerView = (MyRecyclerView) rootView.findViewById(R.id.rvActivity);
      if (recyclerView == null) {
        break missing;
      }

      missingId = "stickyHeader";
      LinearLayout stickyHeader = (LinearLayout) rootView.findViewById(R.id.stickyHeader);
      if (stickyHeader == null) {
        break missing;
      }

      missingId = "viewPager";
      ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missing;
      }

      // The root is cast to FrameLayout here, after every lookup has succeeded.
      return new PlatformActivityBinding((FrameLayout) rootView, actionBar, actionBarTitle,
          backButton, searchButton, categoryView, errorView, header, scrollView, refreshLayout,
          recyclerView, stickyHeader, viewPager);
    }
    // missingId holds the name set just before the failing lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
