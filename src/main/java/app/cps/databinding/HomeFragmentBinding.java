/*
 * Binds the home screen layout: a relative-layout root whose action bar, income area, search box,
 * three tab items and pager are found by id and passed to the constructor. inflate builds the tree
 * and delegates to bind. bind walks fifteen required ids in a fixed order and stops at the first
 * one missing, throwing with its name. The result holds typed references, so callers reach these
 * views without their own findViewById calls.
 */
package app.cps.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.system.cps.R;
import com.smart.system.cps.ui.widget.NoScrollViewPager;
import com.smart.system.cps.ui.widget.TabItemView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * {@link ViewBinding} for {@code smart_cps_fragment_home.xml}
 */
public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final LinearLayout areaIncome;

  @NonNull
  public final ImageView btnCustomService;

  @NonNull
  public final ImageView btnLinkParse;

  /**
   * Typed as CircleImageView, so the view under this id must be that class or a subclass.
   * findViewById's generic result is cast on assignment, and a view of another type fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final CircleImageView ivWechatAvatar;

  @NonNull
  public final ImageView memberLevel;

  @NonNull
  public final LinearLayout searchBox;

  @NonNull
  public final TabItemView tabItemView0;

  @NonNull
  public final TabItemView tabItemView1;

  @NonNull
  public final TabItemView tabItemView2;

  @NonNull
  public final TextView tvTodayIncome;

  @NonNull
  public final TextView tvTotalIncome;

  @NonNull
  public final NoScrollViewPager vp;

  /**
   * Arguments follow the same order as the lookups in bind. Swapping two of the same type, such as
   * the three TabItemViews or the TextViews, would compile but bind the wrong views.
   */
  public HomeFragmentBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout actionBar,
      @NonNull LinearLayout areaIncome, @NonNull ImageView btnCustomService,
      @NonNull ImageView btnLinkParse, @NonNull CircleImageView ivWechatAvatar,
      @NonNull ImageView memberLevel, @NonNull LinearLayout searchBox,
      @NonNull TabItemView tabItemView0, @NonNull TabItemView tabItemView1,
      @NonNull TabItemView tabItemView2, @NonNull LinearLayout tabLayout,
      @NonNull TextView tvSearchHint, @NonNull TextView tvTodayIncome,
      @NonNull TextView tvTotalIncome, @NonNull NoScrollViewPager vp) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.areaIncome = areaIncome;
    this.btnCustomService = btnCustomService;
    this.btnLinkParse = btnLinkParse;
    this.ivWechatAvatar = ivWechatAvatar;
    this.memberLevel = memberLevel;
    this.searchBox = searchBox;
    this.tabItemView0 = tabItemView0;
    this.tabItemView1 = tabItemView1;
    this.tabItemView2 = tabItemView2;
    this.tvTodayIncome = tvTodayIncome;
    this.tvTotalIncome = tvTotalIncome;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root gets parent's layout parameters without being attached.
    // Attachment happens only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.smart_cps_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is given the freshly inflated root, so lookups search only this new tree.
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first view that is missing.
    int id;
    // missingId is set before each lookup, so it always holds the name of the id being tried when
    // the block is left early.
    String missingId;
    missingId: {
      // Example: if searchBox and vp are both absent, the walk stops at searchBox and the
      // exception names searchBox; vp is never looked up.
      id = R.id.actionBar;
      missingId = "actionBar";
      LinearLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.areaIncome;
      missingId = "areaIncome";
      LinearLayout areaIncome = rootView.findViewById(id);
      if (areaIncome == null) {
        break missingId;
      }

      id = R.id.btnCustomService;
      missingId = "btnCustomService";
      ImageView btnCustomService = rootView.findViewById(id);
      if (btnCustomService == null) {
        break missingId;
      }

      id = R.id.btnLinkParse;
      missingId = "btnLinkParse";
      ImageView btnLinkParse = rootView.findViewById(id);
      if (btnLinkParse == null) {
        break missingId;
      }

      id = R.id.ivWechatAvatar;
      missingId = "ivWechatAvatar";
      CircleImageView ivWechatAvatar = rootView.findViewById(id);
      if (ivWechatAvatar == null) {
        break missingId;
      }

      id = R.id.memberLevel;
      missingId = "memberLevel";
      ImageView memberLevel = rootView.findViewById(id);
      if (memberLevel == null) {
        break missingId;
      }

      id = R.id.searchBox;
      missingId = "searchBox";
      LinearLayout searchBox = rootView.findViewById(id);
      if (searchBox == null) {
        break missingId;
      }

      // Each of the three tab ids is required separately; a missing tabItemView1 fails binding
      // even when tabItemView0 exists.
      id = R.id.tabItemView0;
      missingId = "tabItemView0";
      TabItemView tabItemView0 = rootView.findViewById(id);
      if (tabItemView0 == null) {
        break missingId;
      }

      id = R.id.tabItemView1;
      missingId = "tabItemView1";
      TabItemView tabItemView1 = rootView.findViewById(id);
      if (tabItemView1 == null) {
        break missingId;
      }

      id = R.id.tabItemView2;
      missingId = "tabItemView2";
      TabItemView tabItemView2 = rootView.findViewById(id);
      if (tabItemView2 == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      missingId = "tabLayout";
      LinearLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvSearchHint;
      missingId = "tvSearchHint";
      TextView tvSearchHint = rootView.findViewById(id);
      if (tvSearchHint == null) {
        break missingId;
      }

      id = R.id.tvTodayIncome;
      missingId = "tvTodayIncome";
      TextView tvTodayIncome = rootView.findViewById(id);
      if (tvTodayIncome == null) {
        break missingId;
      }

      id = R.id.tvTotalIncome;
      missingId = "tvTotalIncome";
      TextView tvTotalIncome = rootView.findViewById(id);
      if (tvTotalIncome == null) {
        break missingId;
      }

      id = R.id.vp;
      missingId = "vp";
      // A view of another class under the vp id fails the assignment cast rather than returning
      // null.
      NoScrollViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind accepts only a root of that type or a
      // subclass. Any other root throws ClassCastException, and this happens only after every
      // lookup has succeeded.
      return new HomeFragmentBinding((RelativeLayout) rootView, actionBar, areaIncome,
          btnCustomService, btnLinkParse, ivWechatAvatar, memberLevel, searchBox, tabItemView0,
          tabItemView1, tabItemView2, tabLayout, tvSearchHint, tvTodayIncome, tvTotalIncome, vp);
    }
    // String.concat joins the fixed prefix and the name; for example, a missing vp gives "Missing
    // required view with ID: vp".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
