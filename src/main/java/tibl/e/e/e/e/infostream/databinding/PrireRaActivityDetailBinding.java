/*
 * Binds the smart_info_activity_detail layout, whose root is a SwipeBackLayout, to four typed
 * child fields. inflate builds the tree and calls bind, which looks up each child in order, throws
 * naming the first absent one, and otherwise constructs the binding.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.webview.view.AdWebView;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.widget.SwipeBackLayout;

public final class PrireRaActivityDetailBinding implements ViewBinding {
  /**
   * Whole inflated tree, returned by getRoot. It is a separate field from the public rootView,
   * which is a FrameLayout child that bind finds by id.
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
    // Precondition: parent must be non-null when attachToParent is true. Attaching here keeps the
    // inflated root, not parent, as the view passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityDetailBinding bind(@NonNull View rootView) {
    // Name of the first view that is missing, reported in the exception
    String missingId;
    missingId: {
      missingId = "adWebView";
      // The reported name is adWebView while the lookup uses R$id.ad_web_view, so the exception
      // text does not match the resource id's spelling.
      AdWebView adWebView = rootView.findViewById(R$id.ad_web_view);
      if (adWebView == null) {
        break missingId;
      }

      missingId = "btnBack";
      View btnBack = rootView.findViewById(R$id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "rootView";
      // Called rootView2 because the parameter already uses the name rootView; it becomes the
      // public rootView field, not the root.
      FrameLayout rootView2 = rootView.findViewById(R$id.rootView);
      if (rootView2 == null) {
        break missingId;
      }

      missingId = "swipeBackLayout";
      SwipeBackLayout swipeBackLayout = rootView.findViewById(R$id.swipeBackLayout);
      if (swipeBackLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a SwipeBackLayout. findViewById also checks the
      // root itself, so if the root has id swipeBackLayout, both fields refer to the same view.
      return new PrireRaActivityDetailBinding((SwipeBackLayout) rootView, adWebView, btnBack,
          rootView2, swipeBackLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
