/*
 * Binds a layout that is merged into a caller-supplied container, with a content FrameLayout and
 * an error view. inflate requires the parent, adds the layout's views to it, and binds the parent
 * itself. bind searches below the given view for contentContainer and then errorPage, and throws
 * at the first one that is missing.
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

public final class PrireRaNewsCardDrawVideoBinding implements ViewBinding {
  /**
   * Holds the caller's container from inflate, or the view passed to bind, so getRoot never
   * returns a view created by this class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final NewsCardPagerErrorView errorPage;

  private PrireRaNewsCardDrawVideoBinding(@NonNull View rootView,
      @NonNull FrameLayout contentContainer, @NonNull NewsCardPagerErrorView errorPage) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.errorPage = errorPage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaNewsCardDrawVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws NullPointerException with the message "parent" before any inflation
    // happens.
    Objects.requireNonNull(parent, "parent");
    // Passing parent as the root with no attach flag adds the inflated views into parent.
    inflater.inflate(R.layout.smart_info_news_card_draw_video, parent);
    // The parent is bound as the root, because its new children are the views looked up.
    return bind(parent);
  }

  @NonNull
  public static PrireRaNewsCardDrawVideoBinding bind(@NonNull View rootView) {
    int id;
    // contentContainer is checked before errorPage, so it is the one reported when both are
    // absent.
    missingId: {
      id = R.id.contentContainer;
      FrameLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.errorPage;
      NewsCardPagerErrorView errorPage = rootView.findViewById(id);
      if (errorPage == null) {
        break missingId;
      }

      // No cast is applied, so any View subclass holding both IDs can serve as the root.
      return new PrireRaNewsCardDrawVideoBinding(rootView, contentContainer, errorPage);
    }
    // Reached only on a failed lookup, and it formats the failing ID as package:type/name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
