package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ticl.h.h.h.h.infostream.R$id;
import ticl.h.h.h.h.infostream.R$layout;
import ticl.h.h.h.h.infostream.browser.CustomWebView;

/**
 * View binding for the {@code res/layout/smart_info_activity_browser.xml} layout.
 */
public final class PrireRaActivityBrowserBinding implements ViewBinding {
  /**
   * bind casts the inflated view to this type, so the layout's top-level element must be a
   * LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final CustomWebView webview;

  private PrireRaActivityBrowserBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView titleView, @NonNull CustomWebView webview) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.titleView = titleView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link PrireRaActivityBrowserBinding} for a newly-created view hierarchy. This method
   * is equivalent to calling {@link #inflate(LayoutInflater,ViewGroup,boolean)} with {@code
   * attachToRoot = false}.
   *
   * @param inflater The LayoutInflater object that can be used to inflate any views in the layout.
   * @return The newly-created view hierarchy.
   */
  @NonNull
  public static PrireRaActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link PrireRaActivityBrowserBinding} for a newly-created view hierarchy and
   * optionally adds it as a child of {@code root}.
   *
   * @param inflater The LayoutInflater object that can be used to inflate any views in the layout.
   * @param root Optional view to be the parent of the generated hierarchy (if {@code attachToRoot}
   *     is true), or else simply an object that provides a set of LayoutParams values for root of
   *     the returned hierarchy (if {@code attachToRoot} is false.)
   * @param attachToRoot Whether the inflated hierarchy should be attached to the {@code root}
   *     parameter? If false, {@code root} is only used to create the correct subclass of
   *     LayoutParams for the root view in the XML.
   * @return The newly-created view hierarchy.
   */
  @NonNull
  public static PrireRaActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with attachToRoot false and adds the view afterwards, so the returned binding's
    // root is always the inflated view, not the parent. root must be non-null whenever
    // attachToRoot is true, or addView throws NullPointerException.
    View rootView = inflater.inflate(R$layout.smart_info_activity_browser, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds the provided {@code rootView} to a new instance of {@link PrireRaActivityBrowserBinding}.
   *
   * @param rootView Root view of the hierarchy to bind to
   * @return A binding object for the provided view hierarchy.
   * @throws NullPointerException if one or more views required by the binding are not present in
   *     the provided view hierarchy.
   */
  @NonNull
  public static PrireRaActivityBrowserBinding bind(@NonNull View rootView) {
    // missingId is set before each lookup, so a break leaves it naming the first view not found.
    // Lookups run in field order, and only that first absent view is reported.
    String missingId;
    missingId: {
      missingId = "btnBack";
      ImageView btnBack = rootView.findViewById(R$id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "titleView";
      TextView titleView = rootView.findViewById(R$id.title_view);
      if (titleView == null) {
        break missingId;
      }

      missingId = "webview";
      CustomWebView webview = rootView.findViewById(R$id.webview);
      if (webview == null) {
        break missingId;
      }

      return new PrireRaActivityBrowserBinding((LinearLayout) rootView, btnBack, titleView,
          webview);
    }
    // Reached only through a break. The message uses the field name, not the XML id; for example,
    // an absent R$id.btn_back reports "btnBack".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
