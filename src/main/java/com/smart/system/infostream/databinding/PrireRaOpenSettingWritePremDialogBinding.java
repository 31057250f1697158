/*
 * Holds typed references to the views of the layout smart_info_open_setting_write_prem_dialog,
 * whose root must be a FrameLayout. inflate builds the layout, optionally adds it to a parent, and
 * passes the root to bind. bind can also run on a root the caller already has. bind looks up every
 * id before the private constructor runs, so a returned binding never holds a null field.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaOpenSettingWritePremDialogBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that type, so callers of getRoot need no
   * cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final CardView reqPer;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPermsMsg;

  @NonNull
  public final TextView tvPermsTitle;

  @NonNull
  public final TextView tvTitle;

  private PrireRaOpenSettingWritePremDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnOk, @NonNull LinearLayout panel,
      @NonNull CardView reqPer, @NonNull TextView tvDesc, @NonNull TextView tvPermsMsg,
      @NonNull TextView tvPermsTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.panel = panel;
    this.reqPer = reqPer;
    this.tvDesc = tvDesc;
    this.tvPermsMsg = tvPermsMsg;
    this.tvPermsTitle = tvPermsTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaOpenSettingWritePremDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is built on its own and gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaOpenSettingWritePremDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies LayoutParams; attaching happens
    // explicitly below.
    View root = inflater.inflate(R.layout.smart_info_open_setting_write_prem_dialog, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaOpenSettingWritePremDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The ids are checked in this order, so the error names the first missing one: if btnOk and
      // tvTitle were both absent, the message would name btnOk.
      id = R.id.btnCancel;
      // The cast runs before the null check, and a cast of null succeeds. A missing view therefore
      // reaches the check, while a view of the wrong type throws ClassCastException here.
      TextView btnCancel = (TextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      TextView btnOk = (TextView) rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.panel;
      LinearLayout panel = (LinearLayout) rootView.findViewById(id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.reqPer;
      CardView reqPer = (CardView) rootView.findViewById(id);
      if (reqPer == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvPermsMsg;
      TextView tvPermsMsg = (TextView) rootView.findViewById(id);
      if (tvPermsMsg == null) {
        break missingId;
      }

      id = R.id.tvPermsTitle;
      TextView tvPermsTitle = (TextView) rootView.findViewById(id);
      if (tvPermsTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even when all eight views were
      // found.
      return new PrireRaOpenSettingWritePremDialogBinding((FrameLayout) rootView, btnCancel,
          btnOk, panel, reqPer, tvDesc, tvPermsMsg, tvPermsTitle, tvTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
