/*
 * Holds typed references to the views of the platform search screen layout, so callers reach them
 * through fields instead of repeated lookups. A caller either inflates the layout through one of
 * the two inflate overloads, which both end in bind, or passes an already inflated tree straight
 * to bind. bind looks up each required child by ID in a fixed order and stops at the first one not
 * found, throwing a NullPointerException that names it. Only when every lookup succeeds does it
 * build an instance, whose fields are final and so never change afterwards.
 */
package app.cps.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.system.cps.R;
import com.smart.system.cps.ui.widget.FlowLayout;
import com.smart.system.indicator.MagicIndicator;

public final class PlatformSearchBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, returned by getRoot; bind casts the tree's root to
   * RelativeLayout, so a layout with any other root type fails there with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnDeleteHistory;

  @NonNull
  public final ImageView btnLayout;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final EditText edit;

  @NonNull
  public final ImageView editClear;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final LinearLayout searchBox;

  @NonNull
  public final LinearLayout searchHistoryCntr;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores the views as given without checking them, so the non-null promise of the fields rests
   * on callers such as bind.
   */
  public PlatformSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnDeleteHistory, @NonNull ImageView btnLayout,
      @NonNull TextView btnSearch, @NonNull EditText edit, @NonNull ImageView editClear,
      @NonNull FlowLayout flowLayout, @NonNull LinearLayout headerView,
      @NonNull MagicIndicator magicIndicator, @NonNull LinearLayout searchBox,
      @NonNull LinearLayout searchHistoryCntr, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDeleteHistory = btnDeleteHistory;
    this.btnLayout = btnLayout;
    this.btnSearch = btnSearch;
    this.edit = edit;
    this.editClear = editClear;
    this.flowLayout = flowLayout;
    this.magicIndicator = magicIndicator;
    this.searchBox = searchBox;
    this.searchHistoryCntr = searchHistoryCntr;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to build layout parameters
    // from, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach, so the parent only
    // supplies layout parameters here and the view is added once, by the explicit addView below,
    // before bind runs.
    View root = inflater.inflate(R.layout.smart_cps_activity_platform_search, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformSearchBinding bind(@NonNull View rootView) {
    // Each break leaves missingId naming the view that was not found.
    String missingId;
    // Lookups run in this fixed order, so when several views are absent only the first is
    // reported; for example, if both edit and viewPager are missing, the message names edit.
    missingId: {
      missingId = "btnBack";
      ImageView btnBack = rootView.findViewById(R.id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "btnDeleteHistory";
      ImageView btnDeleteHistory = rootView.findViewById(R.id.btnDeleteHistory);
      if (btnDeleteHistory == null) {
        break missingId;
      }

      missingId = "btnLayout";
      ImageView btnLayout = rootView.findViewById(R.id.btnLayout);
      if (btnLayout == null) {
        break missingId;
      }

      missingId = "btnSearch";
      TextView btnSearch = rootView.findViewById(R.id.btnSearch);
      if (btnSearch == null) {
        break missingId;
      }

      missingId = "edit";
      EditText edit = rootView.findViewById(R.id.edit);
      if (edit == null) {
        break missingId;
      }

      missingId = "editClear";
      ImageView editClear = rootView.findViewById(R.id.editClear);
      if (editClear == null) {
        break missingId;
      }

      missingId = "flowLayout";
      FlowLayout flowLayout = rootView.findViewById(R.id.flowLayout);
      if (flowLayout == null) {
        break missingId;
      }

      missingId = "headerView";
      LinearLayout headerView = rootView.findViewById(R.id.headerView);
      if (headerView == null) {
        break missingId;
      }

      missingId = "magicIndicator";
      MagicIndicator magicIndicator = rootView.findViewById(R.id.magicIndicator);
      if (magicIndicator == null) {
        break missingId;
      }

      missingId = "searchBox";
      LinearLayout searchBox = rootView.findViewById(R.id.searchBox);
      if (searchBox == null) {
        break missingId;
      }

      missingId = "searchHistoryCntr";
      LinearLayout searchHistoryCntr = rootView.findViewById(R.id.searchHistoryCntr);
      if (searchHistoryCntr == null) {
        break missingId;
      }

      missingId = "viewPager";
      ViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the cast assumes the inflated tree's
      // root is a RelativeLayout.
      return new PlatformSearchBinding((RelativeLayout) rootView, btnBack, btnDeleteHistory,
          btnLayout, btnSearch, edit, editClear, flowLayout, headerView, magicIndicator, searchBox,
          searchHistoryCntr, viewPager);
    }
    // Reached only through a break; the message is the fixed prefix plus the ID name, for example
    // "Missing required view with ID: btnSearch".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
