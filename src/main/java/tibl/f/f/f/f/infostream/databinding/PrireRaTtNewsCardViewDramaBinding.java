/*
 * Adds a layout into a caller-supplied parent and keeps references to a TextView, a
 * NewsCardPagerErrorView and a FrameLayout found beneath it. The parent serves as the binding's
 * root. bind either returns an instance with all three set or throws naming the first missing id.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.widget.NewsCardPagerErrorView;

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
    // There is no detached form: a null parent throws here with the message "parent" before any
    // view is created.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, the two-argument inflate attaches the content to parent and returns
    // parent, so the result is ignored.
    inflater.inflate(R.layout.smart_info_tt_news_card_view_drama, parent);
    // The search covers all of parent's descendants, including any children it held before this
    // call that reuse these ids.
    return bind(parent);
  }

  @NonNull
  public static PrireRaTtNewsCardViewDramaBinding bind(@NonNull View rootView) {
    // Each lookup records the id name first so the exception can report which view is missing.
    String missingId;
    missingId: {
      missingId = "btnChasingDrama";
      TextView btnChasingDrama = rootView.findViewById(R.id.btnChasingDrama);
      if (btnChasingDrama == null) {
        break missingId;
      }

      missingId = "errorPage";
      NewsCardPagerErrorView errorPage = rootView.findViewById(R.id.errorPage);
      if (errorPage == null) {
        break missingId;
      }

      missingId = "ttNewsCardCntr";
      FrameLayout ttNewsCardCntr = rootView.findViewById(R.id.ttNewsCardCntr);
      if (ttNewsCardCntr == null) {
        break missingId;
      }

      // No cast is needed because the root is stored as a plain View.
      return new PrireRaTtNewsCardViewDramaBinding(rootView, btnChasingDrama, errorPage,
          ttNewsCardCntr);
    }
    // Lookups run btnChasingDrama, errorPage, then ttNewsCardCntr. For example, a parent lacking
    // errorPage and ttNewsCardCntr reports errorPage.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
