/*
 * Binds the order screen's view tree to typed fields. inflate builds the smart_cps_activity_order
 * layout and hands its root to bind, which looks up twelve views by ID. Only when every one is
 * found does bind pass them to the constructor, which keeps the root, back button, four radio
 * buttons, their radio group, error view, refresh layout and recycler view as public final fields.
 * A missing view aborts bind with a NullPointerException naming it, so bind never builds a
 * half-filled binding.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.smart.system.cps.R;
import com.smart.system.cps.ui.widget.CommonErrorView;
import com.smart.system.cps.ui.widget.MyRecyclerView;

public final class ActivityOrderBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns. bind casts the given view to
   * RelativeLayout, so a layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RadioButton commonButton;

  @NonNull
  public final RadioButton invalidButton;

  @NonNull
  public final RadioButton settledButton;

  @NonNull
  public final RadioButton toBeSettledButton;

  @NonNull
  public final CommonErrorView errorView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MyRecyclerView recyclerView;

  /**
   * bind passes views by position, so this parameter order must match its call. Swapping two
   * RadioButton parameters would still compile but would silently mislabel the buttons.
   */
  public ActivityOrderBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout actionBar,
      @NonNull ImageView backButton, @NonNull RadioButton commonButton,
      @NonNull RadioButton invalidButton, @NonNull RadioButton settledButton,
      @NonNull RadioButton toBeSettledButton, @NonNull CommonErrorView errorView,
      @NonNull MaterialHeader header, @NonNull RadioGroup radioGroup,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MyRecyclerView recyclerView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.commonButton = commonButton;
    this.invalidButton = invalidButton;
    this.settledButton = settledButton;
    this.toBeSettledButton = toBeSettledButton;
    this.errorView = errorView;
    this.radioGroup = radioGroup;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until the caller
   * adds it somewhere.
   */
  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, and
    // bind needs that root. The parent is still passed so the root gets layout params suited to
    // it.
    View root = inflater.inflate(R.layout.smart_cps_activity_order, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    // Each failed lookup breaks out of this block to the throw below, and reaching the return
    // means all twelve views were found. Views are checked in this fixed order, so when several
    // are missing only the first in this order is named.
    missing: {
      missingId = "actionBar";
      FrameLayout actionBar = (FrameLayout) rootView.findViewById(R.id.actionBar);
      if (actionBar == null) {
        break missing;
      }

      // The name reported here is btnBack, while the resource looked up is R.id.btn_back, so the
      // error text and the resource name differ for this view.
      missingId = "btnBack";
      ImageView backButton = (ImageView) rootView.findViewById(R.id.btn_back);
      if (backButton == null) {
        break missing;
      }

      missingId = "btnCommon";
      RadioButton commonButton = (RadioButton) rootView.findViewById(R.id.btnCommon);
      if (commonButton == null) {
        break missing;
      }

      missingId = "btnInvalid";
      RadioButton invalidButton = (RadioButton) rootView.findViewById(R.id.btnInvalid);
      if (invalidButton == null) {
        break missing;
      }

      missingId = "btnSettled";
      RadioButton settledButton = (RadioButton) rootView.findViewById(R.id.btnSettled);
      if (settledButton == null) {
        break missing;
      }

      missingId = "btnToBeSettled";
      RadioButton toBeSettledButton = (RadioButton) rootView.findViewById(R.id.btnToBeSettled);
      if (toBeSettledButton == null) {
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

      missingId = "radioGroup";
      RadioGroup radioGroup = (RadioGroup) rootView.findViewById(R.id.radioGroup);
      if (radioGroup == null) {
        break missing;
      }

      missingId = "refreshLayout";
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missing;
      }

      // If this view is missing it is reported as rv, not by its field name recyclerView.
      missingId = "rv";
      MyRecyclerView recyclerView = (MyRecyclerView) rootView.findViewById(R.id.rv);
      if (recyclerView == null) {
        break missing;
      }

      missingId = "titleView";
      TextView titleView = (TextView) rootView.findViewById(R.id.title_view);
      if (titleView == null) {
        break missing;
      }

      // The root cast comes only after all lookups succeed, so a missing view is reported before a
      // wrong root type would be.
      return new ActivityOrderBinding((RelativeLayout) rootView, actionBar, backButton, commonButton,
          invalidButton, settledButton, toBeSettledButton, errorView, header, radioGroup,
          refreshLayout, recyclerView, titleView);
    }
    // Each break follows its own assignment, so missingId holds the name of the lookup that
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
