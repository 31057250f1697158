/*
 * Binds three required views, a TextView, an error view and a FrameLayout, that are inflated
 * directly into a caller's container; that container becomes the root. inflate rejects a null
 * parent, attaches the layout's views to it, and then calls bind on the parent. bind looks the
 * views up in the order btnChasingDrama, errorPage, ttNewsCardCntr and throws for the first one
 * absent.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaTtNewsCardViewDramaBinding implements ViewBinding {
  /**
   * Holds whatever View was given to bind; after inflate, this is the parent container itself
   * rather than a view created here.
   */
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
    // A null parent would leave nothing to attach to or bind from, so it is rejected up front with
    // a NullPointerException naming "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R$layout.smart_info_tt_news_card_view_drama, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaTtNewsCardViewDramaBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing
    String missingId;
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

      // All three lookups succeeded at this point; no cast is applied to the root.
      return new PrireRaTtNewsCardViewDramaBinding(rootView, btnChasingDrama, errorPage,
          ttNewsCardCntr);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
