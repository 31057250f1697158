/*
 * Turns the system font scale activity layout into a typed holder of a FrameLayout root and
 * fourteen child views: switches, option views, a scroll container and header widgets. The inflate
 * forms build the view tree from the layout resource, attach it only on request, and always end in
 * bind. bind finds every required view by id in declaration order. It returns a binding only when
 * all fourteen exist, and otherwise throws with the resource name of the first missing one, so no
 * partly filled binding is ever built.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.fontscale.FontScaleOptionView;
import com.smart.system.infostream.R;
import com.smart.system.uikit.setting.SettingItemSwitch;

public final class PrireRaActivitySystemFontscaleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final ImageButton btnBack;

  /**
   * btnFontScaleNotification and btnWallpaper are SettingItemSwitch views, while btnSetting is a
   * plain LinearLayout; each field type must match the class the layout declares for that id.
   */
  @NonNull
  public final SettingItemSwitch btnFontScaleNotification;

  @NonNull
  public final LinearLayout btnSetting;

  @NonNull
  public final SettingItemSwitch btnWallpaper;

  /**
   * The six FontScaleOptionView fields are separate views, each with its own id, and bind looks up
   * and checks each one separately.
   */
  @NonNull
  public final FontScaleOptionView fontScale100;

  @NonNull
  public final FontScaleOptionView fontScale120;

  @NonNull
  public final FontScaleOptionView fontScale140;

  @NonNull
  public final FontScaleOptionView fontScale160;

  @NonNull
  public final FontScaleOptionView fontScale180;

  @NonNull
  public final FontScaleOptionView fontScale200;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView settingIcon;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked to
   * be non-null.
   */
  private PrireRaActivitySystemFontscaleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout actionBar, @NonNull ImageButton btnBack,
      @NonNull SettingItemSwitch btnFontScaleNotification, @NonNull LinearLayout btnSetting,
      @NonNull SettingItemSwitch btnWallpaper, @NonNull FontScaleOptionView fontScale100,
      @NonNull FontScaleOptionView fontScale120, @NonNull FontScaleOptionView fontScale140,
      @NonNull FontScaleOptionView fontScale160, @NonNull FontScaleOptionView fontScale180,
      @NonNull FontScaleOptionView fontScale200, @NonNull LinearLayout linearLayout,
      @NonNull ScrollView scrollView, @NonNull ImageView settingIcon) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnBack = btnBack;
    this.btnFontScaleNotification = btnFontScaleNotification;
    this.btnSetting = btnSetting;
    this.btnWallpaper = btnWallpaper;
    this.fontScale100 = fontScale100;
    this.fontScale120 = fontScale120;
    this.fontScale140 = fontScale140;
    this.fontScale160 = fontScale160;
    this.fontScale180 = fontScale180;
    this.fontScale200 = fontScale200;
    this.linearLayout = linearLayout;
    this.scrollView = scrollView;
    this.settingIcon = settingIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaActivitySystemFontscaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivitySystemFontscaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is always the inflated view; addView then attaches it,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.smart_info_activity_system_fontscale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivitySystemFontscaleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id equal to the view that was
    // missing; because lookups follow field order, only the first absent view is reported when
    // several are absent.
    missingId: {
      id = R.id.actionBar;
      // findViewById searches rootView and its descendants; a view of a different class under this
      // id fails with ClassCastException on assignment, not with the missing-view message.
      FrameLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFontScaleNotification;
      SettingItemSwitch btnFontScaleNotification = rootView.findViewById(id);
      if (btnFontScaleNotification == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      LinearLayout btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btnWallpaper;
      SettingItemSwitch btnWallpaper = rootView.findViewById(id);
      if (btnWallpaper == null) {
        break missingId;
      }

      id = R.id.fontScale100;
      FontScaleOptionView fontScale100 = rootView.findViewById(id);
      if (fontScale100 == null) {
        break missingId;
      }

      id = R.id.fontScale120;
      FontScaleOptionView fontScale120 = rootView.findViewById(id);
      if (fontScale120 == null) {
        break missingId;
      }

      id = R.id.fontScale140;
      FontScaleOptionView fontScale140 = rootView.findViewById(id);
      if (fontScale140 == null) {
        break missingId;
      }

      id = R.id.fontScale160;
      FontScaleOptionView fontScale160 = rootView.findViewById(id);
      if (fontScale160 == null) {
        break missingId;
      }

      id = R.id.fontScale180;
      FontScaleOptionView fontScale180 = rootView.findViewById(id);
      if (fontScale180 == null) {
        break missingId;
      }

      id = R.id.fontScale200;
      FontScaleOptionView fontScale200 = rootView.findViewById(id);
      if (fontScale200 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.settingIcon;
      ImageView settingIcon = rootView.findViewById(id);
      if (settingIcon == null) {
        break missingId;
      }

      // All fourteen children were found; the cast requires the layout's root to be a FrameLayout,
      // which matches getRoot's return type.
      return new PrireRaActivitySystemFontscaleBinding((FrameLayout) rootView, actionBar,
          btnBack, btnFontScaleNotification, btnSetting, btnWallpaper, fontScale100, fontScale120,
          fontScale140, fontScale160, fontScale180, fontScale200, linearLayout, scrollView,
          settingIcon);
    }
    // getResourceName turns the failed id into its full package-qualified resource name, so a
    // missing fontScale140 is reported by that name after the prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
