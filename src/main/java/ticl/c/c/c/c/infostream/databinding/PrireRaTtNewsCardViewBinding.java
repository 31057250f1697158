/*
 * Binds the smart_info_tt_news_card_view layout, which is inflated directly into a parent
 * container that then serves as the binding's root. Two ids are resolved, errorPage and
 * ttNewsCardCntr, and a missing one raises NullPointerException naming it.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;
import ticl.app.sdk.core.lib.infostream.widget.NewsCardPagerErrorView;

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
  public static PrireRaTtNewsCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected first, since without it the inflated views would have nowhere to
    // go and bind would have nothing to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R$layout.smart_info_tt_news_card_view, parent);
    // The parent, not an inflated view, becomes the root of the binding.
    return bind(parent);
  }

  @NonNull
  public static PrireRaTtNewsCardViewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // errorPage is looked up first, so when both ids are absent the message names errorPage.
      missingId = "errorPage";
      NewsCardPagerErrorView errorPage =
          (NewsCardPagerErrorView) rootView.findViewById(R$id.errorPage);
      if (errorPage == null) {
        break missingId;
      }

      missingId = "ttNewsCardCntr";
      FrameLayout ttNewsCardCntr = (FrameLayout) rootView.findViewById(R$id.ttNewsCardCntr);
      if (ttNewsCardCntr == null) {
        break missingId;
      }

      return new PrireRaTtNewsCardViewBinding(rootView, errorPage, ttNewsCardCntr);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
