/*
 * Binds the layout smart_info_activity_detail, whose root is a SwipeBackLayout, to typed fields
 * for four of its descendants. As in the other bindings, inflate creates the tree and passes its
 * root to bind, which checks each child in turn and throws naming the first absent one.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.webview.view.AdWebView;

import ticl.sdk.lib.base.feed.infostream.R$id;
import ticl.sdk.lib.base.feed.infostream.R$layout;
import ticl.sdk.lib.base.feed.infostream.widget.SwipeBackLayout;

public final class PrireRaActivityDetailBinding implements ViewBinding {
  @NonNull
  private final SwipeBackLayout root;

  @NonNull
  public final AdWebView adWebView;

  @NonNull
  public final View btnBack;

  /**
   * This public field is a descendant found by the ID rootView. It is not the object returned by
   * getRoot(), which is the private root field.
   */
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
    // Each lookup records its view name so a missing view can be reported below.
    String missingId;
    missingId: {
      missingId = "adWebView";
      // The resource ID here is ad_web_view, but a failure reports the field name, adWebView, so
      // search the layout for ad_web_view when this lookup fails.
      AdWebView adWebView = (AdWebView) rootView.findViewById(R$id.ad_web_view);
      if (adWebView == null) {
        break missingId;
      }

      missingId = "btnBack";
      // Kept as a plain View with no cast, so any widget type with this ID is accepted.
      View btnBack = rootView.findViewById(R$id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "rootView";
      // Named rootView1 because rootView is already the parameter holding the tree being searched.
      FrameLayout rootView1 = (FrameLayout) rootView.findViewById(R$id.rootView);
      if (rootView1 == null) {
        break missingId;
      }

      missingId = "swipeBackLayout";
      // findViewById also checks the view it is called on, so if the root carries this ID, this
      // field is the same object as getRoot().
      SwipeBackLayout swipeBackLayout =
          (SwipeBackLayout) rootView.findViewById(R$id.swipeBackLayout);
      if (swipeBackLayout == null) {
        break missingId;
      }

      // The root must be a SwipeBackLayout, or this cast throws ClassCastException.
      return new PrireRaActivityDetailBinding((SwipeBackLayout) rootView, adWebView, btnBack,
          rootView1, swipeBackLayout);
    }
    // Only the first missing view is named; later ones are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
