/*
 * Binds the settings screen layout and exposes its back button, setting rows and switch as typed
 * public fields. Both inflate overloads inflate the layout without attaching it, optionally add it
 * to a parent by hand, and then call bind on the layout root. bind looks up each required child by
 * ID in a fixed order and throws a NullPointerException naming the first one missing. On success
 * it casts the root to LinearLayout and passes the found views to the constructor, which keeps
 * them in final fields.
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
import android.widget.TextView;

import com.smart.system.cps.R;
import com.smart.system.cps.ui.widget.SettingItem;
import com.smart.system.uikit.setting.SettingItemSwitch;

public final class SettingActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final SettingItem btnLogoff;

  /**
   * A plain View: bind does not cast it, so any view class under this ID is accepted.
   */
  @NonNull
  public final View btnLogoffLine;

  @NonNull
  public final SettingItem btnLogout;

  /**
   * Typed as SettingItemSwitch rather than SettingItem, so the layout must declare that class
   * under this ID or the cast in bind fails.
   */
  @NonNull
  public final SettingItemSwitch btnPersonalizedRecommendation;

  @NonNull
  public final SettingItem btnPrivacyPolicy;

  @NonNull
  public final SettingItem btnUserAgreement;

  @NonNull
  public final SettingItem btnWxCustomerService;

  /**
   * Positional parameters in the same order as the lookups in bind. Most are SettingItem, so
   * swapping two would compile and bind the wrong rows.
   */
  public SettingActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout actionBar,
      @NonNull TextView actionBarTitle, @NonNull ImageView btnBack,
      @NonNull SettingItem btnLogoff, @NonNull View btnLogoffLine,
      @NonNull SettingItem btnLogout,
      @NonNull SettingItemSwitch btnPersonalizedRecommendation,
      @NonNull SettingItem btnPrivacyPolicy, @NonNull SettingItem btnUserAgreement,
      @NonNull SettingItem btnWxCustomerService) {
    this.root = rootView;
    this.btnBack = btnBack;
    this.btnLogoff = btnLogoff;
    this.btnLogoffLine = btnLogoffLine;
    this.btnLogout = btnLogout;
    this.btnPersonalizedRecommendation = btnPersonalizedRecommendation;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnUserAgreement = btnUserAgreement;
    this.btnWxCustomerService = btnWxCustomerService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes produce no LayoutParams.
   */
  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind casts to
    // LinearLayout. The parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.smart_cps_activity_setting, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws. The view is
    // added before bind, so it stays attached if bind fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a LinearLayout containing every ID below with the expected class.
   * Otherwise bind throws a NullPointerException or a ClassCastException.
   */
  @NonNull
  public static SettingActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by name.
    String missingId;
    missingId: {
      // actionBar and actionBarTitle must both be present for bind to succeed, so removing either
      // from the layout breaks binding.
      missingId = "actionBar";
      FrameLayout actionBar = (FrameLayout) rootView.findViewById(R.id.actionBar);
      if (actionBar == null) {
        break missingId;
      }

      missingId = "actionBarTitle";
      TextView actionBarTitle = (TextView) rootView.findViewById(R.id.actionBarTitle);
      if (actionBarTitle == null) {
        break missingId;
      }

      missingId = "btnBack";
      // Here the resource ID and the reported name are both btnBack.
      ImageView btnBack = (ImageView) rootView.findViewById(R.id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "btnLogoff";
      SettingItem btnLogoff = (SettingItem) rootView.findViewById(R.id.btnLogoff);
      if (btnLogoff == null) {
        break missingId;
      }

      missingId = "btnLogoffLine";
      // No cast is needed because findViewById already returns View.
      View btnLogoffLine = rootView.findViewById(R.id.btnLogoffLine);
      if (btnLogoffLine == null) {
        break missingId;
      }

      missingId = "btnLogout";
      SettingItem btnLogout = (SettingItem) rootView.findViewById(R.id.btnLogout);
      if (btnLogout == null) {
        break missingId;
      }

      missingId = "btnPersonalizedRecommendation";
      SettingItemSwitch btnPersonalizedRecommendation =
          (SettingItemSwitch) rootView.findViewById(R.id.btnPersonalizedRecommendation);
      if (btnPersonalizedRecommendation == null) {
        break missingId;
      }

      missingId = "btnPrivacyPolicy";
      SettingItem btnPrivacyPolicy = (SettingItem) rootView.findViewById(R.id.btnPrivacyPolicy);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      missingId = "btnUserAgreement";
      SettingItem btnUserAgreement = (SettingItem) rootView.findViewById(R.id.btnUserAgreement);
      if (btnUserAgreement == null) {
        break missingId;
      }

      missingId = "btnWxCustomerService";
      SettingItem btnWxCustomerService = (SettingItem) rootView.findViewById(R.id.btnWxCustomerService);
      if (btnWxCustomerService == null) {
        break missingId;
      }

      // The root cast happens only after every child was found, so a root of the wrong class fails
      // here rather than during the lookups.
      return new SettingActivityBinding((LinearLayout) rootView, actionBar, actionBarTitle, btnBack,
          btnLogoff, btnLogoffLine, btnLogout, btnPersonalizedRecommendation, btnPrivacyPolicy,
          btnUserAgreement, btnWxCustomerService);
    }
    // Only a break reaches this line; for example, a missing logout row reports "Missing required
    // view with ID: btnLogout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
