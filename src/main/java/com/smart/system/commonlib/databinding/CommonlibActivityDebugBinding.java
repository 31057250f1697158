/*
 * Binds the debug activity layout under a LinearLayout root. The inflate pair builds the layout,
 * adds it to the parent when asked, and passes the layout root to bind. bind requires seven views
 * by ID: the action bar, its title, the back button, a log-marking button and text field, a
 * disk-log switch, and a ScrollView with the ID webview. Binding fails with a NullPointerException
 * at the first view that is missing.
 */
package com.smart.system.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.commonlib.R;

public final class CommonlibActivityDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnLogMarking;

  @NonNull
  public final EditText editLogMarking;

  @NonNull
  public final Switch switchDiskLog;

  /**
   * The constructor receives every view bind found but stores only the back button, the
   * log-marking controls and the switch; the action bar, its title and the ScrollView are required
   * to exist but are not exposed.
   */
  private CommonlibActivityDebugBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout actionBar, @NonNull TextView actionBarTitle, @NonNull ImageView btnBack,
      @NonNull Button btnLogMarking, @NonNull EditText editLogMarking,
      @NonNull Switch switchDiskLog, @NonNull ScrollView webview) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLogMarking = btnLogMarking;
    this.editLogMarking = editLogMarking;
    this.switchDiskLog = switchDiskLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonlibActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonlibActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.commonlib_activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonlibActivityDebugBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the written order and stop at the first miss, so the error reports only the
    // earliest missing ID even when several are absent.
    missingId: {
      id = R.id.actionBar;
      FrameLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.actionBarTitle;
      TextView actionBarTitle = rootView.findViewById(id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnLogMarking;
      Button btnLogMarking = rootView.findViewById(id);
      if (btnLogMarking == null) {
        break missingId;
      }

      id = R.id.editLogMarking;
      EditText editLogMarking = rootView.findViewById(id);
      if (editLogMarking == null) {
        break missingId;
      }

      id = R.id.switchDiskLog;
      Switch switchDiskLog = rootView.findViewById(id);
      if (switchDiskLog == null) {
        break missingId;
      }

      id = R.id.webview;
      ScrollView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails if the layout's outermost view is of another type.
      return new CommonlibActivityDebugBinding((LinearLayout) rootView, actionBar, actionBarTitle,
          btnBack, btnLogMarking, editLogMarking, switchDiskLog, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
