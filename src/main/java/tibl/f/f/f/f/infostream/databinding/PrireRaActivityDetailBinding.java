/*
 * Wraps the smart_info_activity_detail layout, whose root is a SwipeBackLayout containing an
 * AdWebView, a back view and a FrameLayout. inflate builds the tree and passes it to bind, which
 * looks up the four children in order and throws a NullPointerException naming the first one
 * missing. The private root field, returned by getRoot, is separate from the public rootView
 * field, which is the child FrameLayout carrying the rootView ID.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.webview.view.AdWebView;

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.widget.SwipeBackLayout;

public final class PrireRaActivityDetailBinding implements ViewBinding {
  @NonNull
  private final SwipeBackLayout root;

  @NonNull
  public final AdWebView adWebView;

  @NonNull
  public final View btnBack;

  /**
   * Found by R.id.rootView in bind. It is not the object that getRoot returns.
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
    // Attaching is done below rather than here, so the binding wraps the layout's own root and not
    // parent. If attachToParent is true with a null parent, addView throws.
    View root = inflater.inflate(R.layout.smart_info_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrireRaActivityDetailBinding bind(@NonNull View rootView) {
    // Each lookup records the view name reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "adWebView";
      // The resource ID is ad_web_view, but the name reported on failure is "adWebView". The error
      // message therefore gives the field name, not the XML ID.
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
      // Named rootView2 because the parameter already uses rootView. This local is the child
      // FrameLayout, not the parameter.
      FrameLayout rootView2 = rootView.findViewById(R.id.rootView);
      if (rootView2 == null) {
        break missingId;
      }

      missingId = "swipeBackLayout";
      // findViewById also checks the root itself. If the root SwipeBackLayout carries this ID,
      // swipeBackLayout and getRoot() are the same object.
      SwipeBackLayout swipeBackLayout = rootView.findViewById(R.id.swipeBackLayout);
      if (swipeBackLayout == null) {
        break missingId;
      }

      return new PrireRaActivityDetailBinding((SwipeBackLayout) rootView, adWebView, btnBack,
          rootView2, swipeBackLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
