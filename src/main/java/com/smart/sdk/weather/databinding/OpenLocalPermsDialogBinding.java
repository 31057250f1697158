/*
 * Binds the weather_dialog_open_local_perms layout, a LinearLayout root with cancel and OK buttons
 * and a message text, to typed fields. A binding can be built through inflate or directly through
 * bind. bind looks up btnCancel, btnOk and tvMessage2 in that order. It throws on the first one
 * that is missing and names it by its resource name.
 */
package com.smart.sdk.weather.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.sdk.weather.R;

public final class OpenLocalPermsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView tvMessage2;

  private OpenLocalPermsDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull TextView tvMessage2) {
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

  @NonNull
  public static OpenLocalPermsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachment off gives the root layout params derived from
    // parent. The add itself is left to the following step, which runs only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.weather_dialog_open_local_perms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenLocalPermsDialogBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    missingId: {
      // For example, if btnOk is absent, id still holds R.id.btnOk when the block is left. The
      // message then ends with that id's resource name, and the btnCancel view already found is
      // discarded.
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

      return new OpenLocalPermsDialogBinding((LinearLayout) rootView, btnCancel, btnOk,
          tvMessage2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
