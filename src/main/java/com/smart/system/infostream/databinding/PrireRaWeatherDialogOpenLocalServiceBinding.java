/*
 * Binds the cancel and confirm buttons of the dialog layout for opening the local service, with a
 * LinearLayout as root. Inflating and binding work as in the permission-dialog binding, but only
 * two IDs are checked.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaWeatherDialogOpenLocalServiceBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  private PrireRaWeatherDialogOpenLocalServiceBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnOk) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaWeatherDialogOpenLocalServiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaWeatherDialogOpenLocalServiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets parent shape the root's layout parameters without
    // adding it. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.smart_info_weather_dialog_open_local_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up btnCancel and then btnOk, and stops at the first one missing.
   */
  @NonNull
  public static PrireRaWeatherDialogOpenLocalServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      return new PrireRaWeatherDialogOpenLocalServiceBinding((LinearLayout) rootView, btnCancel,
          btnOk);
    }
    // id still holds whichever of the two IDs was looked up last, so the message names the missing
    // button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
