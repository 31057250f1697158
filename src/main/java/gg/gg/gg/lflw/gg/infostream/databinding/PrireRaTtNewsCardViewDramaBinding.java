/*
 * Binds the smart_info_tt_news_card_view_drama layout, which looks up the same errorPage and
 * ttNewsCardCntr ids as PrireRaTtNewsCardViewBinding plus a btnChasingDrama text view. inflate
 * places the layout's views into the caller's parent and binds that parent, so the parent is what
 * getRoot returns.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaTtNewsCardViewDramaBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnChasingDrama;

  @NonNull
  public final NewsCardPagerErrorView errorPage;

  @NonNull
  public final FrameLayout ttNewsCardCntr;

  private PrireRaTtNewsCardViewDramaBinding(@NonNull View rootView,
      @NonNull TextView btnChasingDrama, @NonNull NewsCardPagerErrorView errorPage,
      @NonNull FrameLayout ttNewsCardCntr) {
    this.rootView = rootView;
    this.btnChasingDrama = btnChasingDrama;
    this.errorPage = errorPage;
    this.ttNewsCardCntr = ttNewsCardCntr;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaTtNewsCardViewDramaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, which is why bind receives
    // parent rather than a separate root.
    inflater.inflate(R.layout.smart_info_tt_news_card_view_drama, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaTtNewsCardViewDramaBinding bind(@NonNull View rootView) {
    String missingId;
    // btnChasingDrama is checked first, so when several ids are missing the error names it before
    // errorPage or ttNewsCardCntr; each later lookup runs only after every earlier one succeeds.
    missingId: {
      TextView btnChasingDrama = rootView.findViewById(R.id.btnChasingDrama);
      if (btnChasingDrama == null) {
        missingId = "btnChasingDrama";
        break missingId;
      }

      NewsCardPagerErrorView errorPage = rootView.findViewById(R.id.errorPage);
      if (errorPage == null) {
        missingId = "errorPage";
        break missingId;
      }

      FrameLayout ttNewsCardCntr = rootView.findViewById(R.id.ttNewsCardCntr);
      if (ttNewsCardCntr == null) {
        missingId = "ttNewsCardCntr";
        break missingId;
      }

      return new PrireRaTtNewsCardViewDramaBinding(rootView, btnChasingDrama, errorPage,
          ttNewsCardCntr);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
