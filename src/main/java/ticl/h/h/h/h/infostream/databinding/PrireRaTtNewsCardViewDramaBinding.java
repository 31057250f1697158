/*
 * Binds three views of the smart_info_tt_news_card_view_drama layout inside a caller-supplied
 * container. inflate attaches the layout's content to parent and binds parent itself, so getRoot
 * returns the caller's container. bind looks up btnChasingDrama, errorPage and ttNewsCardCntr in
 * that order, and throws a NullPointerException naming the first ID it cannot find.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import ticl.sdk.lib.base.feed.infostream.R$id;
import ticl.sdk.lib.base.feed.infostream.R$layout;
import ticl.sdk.lib.base.feed.infostream.widget.NewsCardPagerErrorView;

/**
 * Plain View because it is whatever ViewGroup was passed to inflate or bind.
 */
public final class PrireRaTtNewsCardViewDramaBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnChasingDrama;

  @NonNull
  public final NewsCardPagerErrorView errorPage;

  @NonNull
  public final FrameLayout ttNewsCardCntr;

  /**
   * Private; reached only from bind once all three views are known to be non-null.
   */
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

  /**
   * requireNonNull rejects a null parent with message "parent". The layout is then attached to
   * parent, which becomes the root handed to bind. Lookups therefore cover parent's whole subtree,
   * including children added before this call.
   */
  @NonNull
  public static PrireRaTtNewsCardViewDramaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R$layout.smart_info_tt_news_card_view_drama, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaTtNewsCardViewDramaBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // missingId is set before each lookup. For example, with btnChasingDrama and errorPage present
    // but ttNewsCardCntr absent, the exception ends with "ttNewsCardCntr".
    missingId: {
      missingId = "btnChasingDrama";
      TextView btnChasingDrama = rootView.findViewById(R$id.btnChasingDrama);
      if (btnChasingDrama == null) {
        break missingId;
      }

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

      // No cast is applied, so any root view type is accepted.
      return new PrireRaTtNewsCardViewDramaBinding(rootView, btnChasingDrama, errorPage,
          ttNewsCardCntr);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
