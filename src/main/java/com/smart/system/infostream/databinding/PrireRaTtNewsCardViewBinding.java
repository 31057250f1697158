/*
 * Binds the two views of the news card layout, an error page and a frame container, after that
 * layout is inflated straight into a caller-supplied parent. inflate adds the layout's views to
 * the parent and then bind looks both views up under that parent, so the parent itself becomes the
 * binding's root.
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

public final class PrireRaTtNewsCardViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NewsCardPagerErrorView errorPage;

  @NonNull
  public final FrameLayout ttNewsCardCntr;

  private PrireRaTtNewsCardViewBinding(@NonNull View rootView,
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
  public static PrireRaTtNewsCardViewBinding bind(@NonNull View rootView) {
    // id holds the ID tried last, so when a lookup fails the exception below names the first view
    // that was missing; errorPage is checked before ttNewsCardCntr.
    int id;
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

      return new PrireRaTtNewsCardViewBinding(rootView, errorPage, ttNewsCardCntr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrireRaTtNewsCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the two-argument inflate attaches into it and bind then
    // searches it; a null parent is rejected here with a NullPointerException whose message is
    // parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_tt_news_card_view, parent);
    return bind(parent);
  }
}
