/*
 * Binds a subscription dialog whose root is a FrameLayout holding a panel, a title and a subtitle,
 * two switches and cancel and OK labels. inflate always creates the tree detached, optionally adds
 * it to a parent, and then binds the new root. bind resolves all seven children in a fixed order
 * and stops at the first one missing, reporting its resource name through a NullPointerException.
 * Only after every child is found does it cast the root to FrameLayout and build the holder. All
 * fields are final and point into that one inflated tree, so the holder reflects exactly the views
 * inflated at that time.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaSubscriptionDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final Switch switchNews;

  @NonNull
  public final Switch switchWeather;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private PrireRaSubscriptionDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnOk, @NonNull LinearLayout panel,
      @NonNull Switch switchNews, @NonNull Switch switchWeather, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.panel = panel;
    this.switchNews = switchNews;
    this.switchWeather = switchWeather;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaSubscriptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the dialog content unattached, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaSubscriptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; any attachment happens in the following step, so
    // with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.smart_info_subscription_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaSubscriptionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Seven lookups run in this order: btnCancel, btnOk, panel, switchNews, switchWeather,
      // tvSubtitle, tvTitle. The first null stops the sequence, so, for instance, a missing panel
      // is reported even if later views are also absent.
      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.panel;
      LinearLayout panel = rootView.findViewById(id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.switchNews;
      // switchNews and switchWeather are both typed as Switch; a view of another type under either
      // id throws ClassCastException rather than being reported as missing.
      Switch switchNews = rootView.findViewById(id);
      if (switchNews == null) {
        break missingId;
      }

      id = R.id.switchWeather;
      Switch switchWeather = rootView.findViewById(id);
      if (switchWeather == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven views are non-null; a root that is not a FrameLayout then
      // fails with ClassCastException at this cast.
      return new PrireRaSubscriptionDialogBinding((FrameLayout) rootView, btnCancel, btnOk, panel,
          switchNews, switchWeather, tvSubtitle, tvTitle);
    }
    // id holds the lookup that broke out of the block, so the message names the exact view that
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
