/*
 * Binds the in-app browser layout, smart_cps_activity_platform_browser, to typed fields. inflate
 * builds it and bind finds eight views by ID before constructing the binding. Besides the back
 * button, title and web view, the fields expose an open-app bar together with its open and close
 * buttons. A missing view makes bind throw a NullPointerException naming the first one absent.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.system.cps.R;
import com.smart.system.cps.ui.webkit.CustomWebView;

public final class PlatformBrowserBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's root must be of that type.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Found under the ID btnCloseOpenAppBar, which is the name reported if it is missing.
   */
  @NonNull
  public final ImageView closeOpenAppButton;

  @NonNull
  public final TextView openAppButton;

  @NonNull
  public final LinearLayout openAppBar;

  /**
   * Found under the ID tvTitle.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final CustomWebView webView;

  /**
   * bind passes views by position, and three TextView parameters sit next to one another here.
   * Reordering them would compile but would put each text view in the wrong field.
   */
  public PlatformBrowserBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout actionBar,
      @NonNull ImageView backButton, @NonNull ImageView closeOpenAppButton,
      @NonNull TextView openAppButton, @NonNull LinearLayout openAppBar,
      @NonNull TextView openAppText, @NonNull TextView titleView,
      @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeOpenAppButton = closeOpenAppButton;
    this.openAppButton = openAppButton;
    this.openAppBar = openAppBar;
    this.titleView = titleView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static PlatformBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so the browser layout's own root is what bind receives.
    View root = inflater.inflate(R.layout.smart_cps_activity_platform_browser, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformBrowserBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    // Lookups run in this order, and the first one that returns null breaks to the throw with its
    // name.
    missing: {
      missingId = "actionBar";
      FrameLayout actionBar = (FrameLayout) rootView.findViewById(R.id.actionBar);
      if (actionBar == null) {
        break missing;
      }

      missingId = "btnBack";
      ImageView backButton = (ImageView) rootView.findViewById(R.id.btnBack);
      if (backButton == null) {
        break missing;
      }

      missingId = "btnCloseOpenAppBar";
      ImageView closeOpenAppButton = (ImageView) rootView.findViewById(R.id.btnCloseOpenAppBar);
      if (closeOpenAppButton == null) {
        break missing;
      }

      missingId = "btnOpenApp";
      TextView openAppButton = (TextView) rootView.findViewById(R.id.btnOpenApp);
      if (openAppButton == null) {
        break missing;
      }

      missingId = "openAppBar";
      LinearLayout openAppBar = (LinearLayout) rootView.findViewById(R.id.openAppBar);
      if (openAppBar == null) {
        break missing;
      }

      missingId = "tvOpenApp";
      TextView openAppText = (TextView) rootView.findViewById(R.id.tvOpenApp);
      if (openAppText == null) {
        break missing;
      }

      missingId = "tvTitle";
      TextView titleView = (TextView) rootView.findViewById(R.id.tvTitle);
      if (titleView == null) {
        break missing;
      }

      missingId = "webView";
      CustomWebView webView = (CustomWebView) rootView.findViewById(R.id.webView);
      if (webView == null) {
        break missing;
      }

      // The root is cast only after all eight lookups succeed.
      return new PlatformBrowserBinding((RelativeLayout) rootView, actionBar, backButton,
          closeOpenAppButton, openAppButton, openAppBar, openAppText, titleView, webView);
    }
    // missingId names the failing lookup, for example webView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
