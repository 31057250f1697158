/*
 * Binds the detail layout, whose top element is a SwipeBackLayout, and exposes a web view, a back
 * view, a FrameLayout and a SwipeBackLayout found inside it. As in the other bindings, both
 * inflate methods end in bind. Bind checks the four IDs in order and throws a NullPointerException
 * naming the first one that is absent.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.smart.system.webview.view.AdWebView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.widget.SwipeBackLayout;

public final class PrireRaActivityDetailBinding implements ViewBinding {
  /**
   * Holds the tree's top element, returned by getRoot. It carries a trailing underscore because
   * the public field rootView names a different view, the FrameLayout with ID rootView.
   */
  @NonNull
  private final SwipeBackLayout rootView_;

  @NonNull
  public final AdWebView adWebView;

  @NonNull
  public final View btnBack;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  private PrireRaActivityDetailBinding(@NonNull SwipeBackLayout rootView_,
      @NonNull AdWebView adWebView, @NonNull View btnBack, @NonNull FrameLayout rootView,
      @NonNull SwipeBackLayout swipeBackLayout) {
    this.rootView_ = rootView_;
    this.adWebView = adWebView;
    this.btnBack = btnBack;
    this.rootView = rootView;
    this.swipeBackLayout = swipeBackLayout;
  }

  @Override
  @NonNull
  public SwipeBackLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PrireRaActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrireRaActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityDetailBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "adWebView";
      // The resource ID is ad_web_view, but the name put in missingId is adWebView, so the error
      // message uses the field name rather than the XML ID.
      AdWebView adWebView = rootView.findViewById(R.id.ad_web_view);
      if (adWebView == null) {
        break missingId;
      }

      missingId = "btnBack";
      View btnBack = rootView.findViewById(R.id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "rootView";
      // Named rootView2 because the parameter rootView is already in scope. It is the view with ID
      // rootView found inside the tree, not the tree's top element.
      FrameLayout rootView2 = rootView.findViewById(R.id.rootView);
      if (rootView2 == null) {
        break missingId;
      }

      missingId = "swipeBackLayout";
      SwipeBackLayout swipeBackLayout = rootView.findViewById(R.id.swipeBackLayout);
      if (swipeBackLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a SwipeBackLayout, or this throws
      // ClassCastException after all four lookups succeed.
      return new PrireRaActivityDetailBinding((SwipeBackLayout) rootView, adWebView, btnBack,
          rootView2, swipeBackLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
