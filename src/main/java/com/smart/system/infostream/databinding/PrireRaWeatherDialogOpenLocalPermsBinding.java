/*
 * Binds the two buttons and the message text of the dialog layout for opening local permissions,
 * rooted at a LinearLayout. Both inflate variants funnel into bind, which looks up three IDs and
 * throws on the first one it cannot find.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

public final class PrireRaWeatherDialogOpenLocalPermsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView tvMessage2;

  private PrireRaWeatherDialogOpenLocalPermsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnOk, @NonNull TextView tvMessage2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.tvMessage2 = tvMessage2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached from any parent; a shortcut for the three-argument form with a null parent
   * and no attaching.
   */
  @NonNull
  public static PrireRaWeatherDialogOpenLocalPermsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so layout parameters can still be derived from parent, then adds
   * the view only when asked. If attachToParent is true, parent must not be null, or addView
   * throws a NullPointerException.
   */
  @NonNull
  public static PrireRaWeatherDialogOpenLocalPermsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_weather_dialog_open_local_perms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A rootView that is not a LinearLayout fails with a ClassCastException at the cast in the
   * constructor call.
   */
  @NonNull
  public static PrireRaWeatherDialogOpenLocalPermsBinding bind(@NonNull View rootView) {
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

      id = R.id.tvMessage2;
      TextView tvMessage2 = rootView.findViewById(id);
      if (tvMessage2 == null) {
        break missingId;
      }

      return new PrireRaWeatherDialogOpenLocalPermsBinding((LinearLayout) rootView, btnCancel,
          btnOk, tvMessage2);
    }
    // Names the first absent ID; for example, if btnOk is missing, btnCancel was found first and
    // the message reports btnOk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
