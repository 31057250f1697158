/*
 * Wraps the detail screen layout, whose root is a SwipeBackLayout, and exposes a web view, a back
 * control, a FrameLayout and a SwipeBackLayout found by id as typed fields. inflate hands the
 * inflated root to bind, which looks up each child by id, throws naming the first absent one, and
 * otherwise builds the binding through the private constructor.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.smart.system.webview.view.AdWebView;

import tibl.d.d.d.d.infostream.R$id;
import tibl.d.d.d.d.infostream.R$layout;
import tibl.d.d.d.d.infostream.widget.SwipeBackLayout;

public final class PrireRaActivityDetailBinding implements ViewBinding {
  /**
   * The top-level view is stored as root because the name rootView is taken by the child
   * FrameLayout field whose id is rootView.
   */
  @NonNull
  private final SwipeBackLayout root;

  @NonNull
  public final AdWebView adWebView;

  @NonNull
  public final View btnBack;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  private PrireRaActivityDetailBinding(@NonNull SwipeBackLayout root,
      @NonNull AdWebView adWebView, @NonNull View btnBack, @NonNull FrameLayout rootView,
      @NonNull SwipeBackLayout swipeBackLayout) {
    this.root = root;
    this.adWebView = adWebView;
    this.btnBack = btnBack;
    this.rootView = rootView;
    this.swipeBackLayout = swipeBackLayout;
  }

  @Override
  @NonNull
  public SwipeBackLayout getRoot() {
    return root;
  }

  @NonNull
  public static PrireRaActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R$layout.smart_info_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityDetailBinding bind(@NonNull View rootView) {
    // Name of the first required view that is absent from the layout
    String missingId;
    missingId: {
      missingId = "adWebView";
      // The id resource is ad_web_view, while the name reported on failure is adWebView, so an
      // error message gives the field name rather than the resource name.
      AdWebView adWebView = (AdWebView) rootView.findViewById(R$id.ad_web_view);
      if (adWebView == null) {
        break missingId;
      }

      missingId = "btnBack";
      // Kept as a plain View with no cast, so a view of any class under this id is accepted.
      View btnBack = rootView.findViewById(R$id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "rootView";
      // The underscore keeps this local from shadowing the rootView parameter, which the later
      // lookups and the final cast still use.
      FrameLayout rootView_ = (FrameLayout) rootView.findViewById(R$id.rootView);
      if (rootView_ == null) {
        break missingId;
      }

      missingId = "swipeBackLayout";
      SwipeBackLayout swipeBackLayout = (SwipeBackLayout) rootView.findViewById(R$id.swipeBackLayout);
      if (swipeBackLayout == null) {
        break missingId;
      }

      return new PrireRaActivityDetailBinding((SwipeBackLayout) rootView, adWebView, btnBack,
          rootView_, swipeBackLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
