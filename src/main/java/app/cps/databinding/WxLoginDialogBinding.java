package app.cps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.smart.system.cps.R;

/**
 * Views of the WeChat login prompt: its panel, the close button and the login button.
 */
public final class WxLoginDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnLogin;

  public WxLoginDialogBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout panel, @NonNull ImageView btnClose, @NonNull TextView btnLogin) {
    this.rootView = rootView;
    this.panel = panel;
    this.btnClose = btnClose;
    this.btnLogin = btnLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes of the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxLoginDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still gives the root the parent's layout params. The root is
    // added only by the addView below.
    View root = inflater.inflate(R.layout.smart_cps_dialog_wx_login, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxLoginDialogBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup sets missingId before it searches. A break therefore names the first missing
    // view, and only when all three are found is a binding built.
    missingId: {
      missingId = "panel";
      LinearLayout panel = rootView.findViewById(R.id.panel);
      if (panel == null) {
        break missingId;
      }

      missingId = "btnClose";
      ImageView btnClose = rootView.findViewById(R.id.btnClose);
      if (btnClose == null) {
        break missingId;
      }

      missingId = "btnLogin";
      TextView btnLogin = rootView.findViewById(R.id.btnLogin);
      if (btnLogin == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout; any other root throws ClassCastException.
      return new WxLoginDialogBinding((FrameLayout) rootView, panel, btnClose, btnLogin);
    }
    // Reached only through a break, which leaves missingId set to the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
