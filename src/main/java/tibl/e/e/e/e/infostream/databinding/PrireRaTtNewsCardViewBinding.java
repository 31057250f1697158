/*
 * Binds an error view and a FrameLayout that the layout inflates straight into a given parent
 * container, which then acts as the binding's root. inflate checks the parent for null, attaches
 * the layout's views to it, and binds from the parent. bind throws a NullPointerException naming
 * errorPage or ttNewsCardCntr, whichever is looked up first and found absent.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.widget.NewsCardPagerErrorView;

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
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the views to that parent, so bind
    // finds them by searching from it.
    inflater.inflate(R$layout.smart_info_tt_news_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaTtNewsCardViewBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing
    String missingId;
    missingId: {
      missingId = "errorPage";
      NewsCardPagerErrorView errorPage = rootView.findViewById(R$id.errorPage);
      if (errorPage == null) {
        break missingId;
      }

      missingId = "ttNewsCardCntr";
      FrameLayout ttNewsCardCntr = rootView.findViewById(R$id.ttNewsCardCntr);
      if (ttNewsCardCntr == null) {
        break missingId;
      }

      return new PrireRaTtNewsCardViewBinding(rootView, errorPage, ttNewsCardCntr);
    }
    // Reached only through a break. For example, an empty parent yields a message ending in
    // "errorPage", since that view is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
