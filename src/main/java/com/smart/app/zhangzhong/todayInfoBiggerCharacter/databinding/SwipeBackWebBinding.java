/*
 * Binds a web page layout whose root is a SwipeBackLayout, exposing an action-bar container, a
 * content container, a back image and a Lottie loading animation. inflate builds the tree from a
 * layout resource and passes the detached root to bind. bind requires seven child views by ID and
 * throws an exception naming the first one that is absent.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.kwad.sdk.R;
import com.smart.system.infostream.widget.SwipeBackLayout;
import com.smart.system.webview.view.AdWebView;

public final class SwipeBackWebBinding implements ViewBinding {
  @NonNull
  private final SwipeBackLayout rootView;

  @NonNull
  public final FrameLayout actionBarContainer;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  private SwipeBackWebBinding(@NonNull SwipeBackLayout rootView,
      @NonNull FrameLayout actionBar, @NonNull AdWebView contentWebView,
      @NonNull ImageButton closeButton, @NonNull FrameLayout actionBarLayout,
      @NonNull FrameLayout contentLayout, @NonNull ImageView backImage,
      @NonNull LottieAnimationView loadingView, @NonNull SwipeBackLayout contentLayout_) {
    this.rootView = rootView;
    this.actionBarContainer = actionBarLayout;
    this.contentContainer = contentLayout;
    this.backIcon = backImage;
    this.loadingAnimation = loadingView;
  }

  @Override
  @NonNull
  public SwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeBackWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeBackWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so bind receives the SwipeBackLayout root rather than the
    // parent.
    View root = inflater.inflate(2131492955, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeBackWebBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and each failure breaks out with id still set to that view's
    // ID, so the first missing view is the one reported, e.g. the web view when both it and the
    // back image are absent.
    missingId: {
      id = R.id.action_bar;
      FrameLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      // IDs are drawn from several libraries' R classes; a lookup succeeds only if the inflated
      // layout contains a view with that same ID value.
      id = com.smart.system.cps.R.id.ad_web_view;
      AdWebView contentWebView = rootView.findViewById(id);
      if (contentWebView == null) {
        break missingId;
      }

      id = com.smart.system.webview.R.id.btn_back;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131296502;
      FrameLayout actionBarLayout = rootView.findViewById(id);
      if (actionBarLayout == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297729;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131297730;
      LottieAnimationView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is cast twice, once for the rootView field and once for the last constructor
      // argument; it must be a SwipeBackLayout.
      SwipeBackLayout contentLayout_ = (SwipeBackLayout) rootView;

      return new SwipeBackWebBinding((SwipeBackLayout) rootView, actionBar,
          contentWebView, closeButton, actionBarLayout, contentLayout, backImage,
          loadingView, contentLayout_);
    }
    // getResourceName converts the failed ID to its full resource name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
