/*
 * Binds an error-page view and a recycler view from the hot-words card layout. Inflate adds the
 * layout's contents into the given parent and binds the parent, which becomes getRoot's result;
 * bind throws a NullPointerException naming errorPage or recyclerView, whichever is first found
 * missing.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.newscard.view.PrireRaRecyclerView;
import gg.gg.gg.lflw.gg.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaCardHotWordsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NewsCardPagerErrorView errorPage;

  @NonNull
  public final PrireRaRecyclerView recyclerView;

  private PrireRaCardHotWordsBinding(@NonNull View rootView,
      @NonNull NewsCardPagerErrorView errorPage, @NonNull PrireRaRecyclerView recyclerView) {
    this.rootView = rootView;
    this.errorPage = errorPage;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaCardHotWordsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent attaches the views to it, so bind searches the parent
    // itself for both IDs.
    inflater.inflate(R.layout.smart_info_card_hot_words, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaCardHotWordsBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "errorPage";
      NewsCardPagerErrorView errorPage = rootView.findViewById(R.id.errorPage);
      if (errorPage == null) {
        break missingId;
      }

      missingId = "recyclerView";
      PrireRaRecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, so neither field of the new binding can
      // be null.
      return new PrireRaCardHotWordsBinding(rootView, errorPage, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
