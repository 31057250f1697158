/*
 * Binds a layout whose views are merged straight into a caller's container: inflate adds them to
 * the given parent and then binds that parent itself. bind needs errorPage and ttNewsCardCntr
 * somewhere under the given view and throws, naming the first missing one. No root type is
 * enforced, so any View that holds both IDs can be bound.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;

import java.util.Objects;

public final class PrireRaNewsCardDouyinBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or whatever view was given to bind, rather than a view created
   * by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final NewsCardPagerErrorView errorPage;

  @NonNull
  public final FrameLayout ttNewsCardCntr;

  private PrireRaNewsCardDouyinBinding(@NonNull View rootView,
      @NonNull NewsCardPagerErrorView errorPage, @NonNull FrameLayout ttNewsCardCntr) {
    this.rootView = rootView;
    this.errorPage = errorPage;
    this.ttNewsCardCntr = ttNewsCardCntr;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaNewsCardDouyinBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent
    // directly.
    inflater.inflate(R.layout.smart_info_news_card_douyin, parent);
    // parent, not the inflated result, becomes the root, so getRoot returns the caller's
    // container.
    return bind(parent);
  }

  @NonNull
  public static PrireRaNewsCardDouyinBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run errorPage first, so if both views are absent the error names errorPage.
    missingId: {
      id = R.id.errorPage;
      NewsCardPagerErrorView errorPage = rootView.findViewById(id);
      if (errorPage == null) {
        break missingId;
      }

      id = R.id.ttNewsCardCntr;
      FrameLayout ttNewsCardCntr = rootView.findViewById(id);
      if (ttNewsCardCntr == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so the binding cannot fail on the root's
      // class.
      return new PrireRaNewsCardDouyinBinding(rootView, errorPage, ttNewsCardCntr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
