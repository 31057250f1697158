/*
 * Inflates the smart_info_tt_news_card_view layout into a given parent and binds two of its
 * children, a NewsCardPagerErrorView and a FrameLayout container, with the parent itself kept as
 * root. Both children must resolve under parent, or bind throws and names the first absent id.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.g.g.g.g.infostream.widget.NewsCardPagerErrorView;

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
    // @NonNull is only an annotation, so a null parent is rejected here with a
    // NullPointerException whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call adds the views to parent, so bind searches parent rather than a detached root.
    inflater.inflate(R$layout.smart_info_tt_news_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaTtNewsCardViewBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view being searched for, so the
    // exception can report which required view is missing.
    String missingId;
    // errorPage is looked up first, so if both ids are absent the message names errorPage.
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
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
