/*
 * Binds the smart_info_tt_news_card_view_drama layout into a caller's container, in the same way
 * as the plain news card binding but with an extra btnChasingDrama TextView. inflate adds the
 * layout's views to the required parent and binds that parent, so getRoot returns the caller's
 * view. bind checks btnChasingDrama, errorPage and ttNewsCardCntr in that order and throws for the
 * first one absent.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;
import ticl.app.sdk.core.lib.infostream.widget.NewsCardPagerErrorView;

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
    // Rejected up front because the views are inflated into parent and parent is what bind
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the new views to it.
    inflater.inflate(R$layout.smart_info_tt_news_card_view_drama, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaTtNewsCardViewDramaBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Checked first, so a layout lacking both btnChasingDrama and errorPage reports
      // btnChasingDrama.
      missingId = "btnChasingDrama";
      TextView btnChasingDrama = (TextView) rootView.findViewById(R$id.btnChasingDrama);
      if (btnChasingDrama == null) {
        break missingId;
      }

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

      // rootView is stored uncast, so any View type works as the root here.
      return new PrireRaTtNewsCardViewDramaBinding(rootView, btnChasingDrama, errorPage,
          ttNewsCardCntr);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
