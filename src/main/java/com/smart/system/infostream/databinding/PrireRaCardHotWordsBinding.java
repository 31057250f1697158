/*
 * Binds the hot-words card layout, an error page view and a recycler view, to typed fields.
 * inflate attaches the layout's content to the required parent and binds against that parent, so
 * both children must end up somewhere under it. bind looks up errorPage first, then recyclerView;
 * a view that cannot be found ends construction with a NullPointerException naming its id.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.newscard.view.PrireRaRecyclerView;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;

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
    // The two-argument inflate attaches to a non-null parent, so no separate root view is kept and
    // the binding wraps the caller's container.
    inflater.inflate(R.layout.smart_info_card_hot_words, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaCardHotWordsBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id to report it.
    int id;
    // If a view under either id is of the wrong class, the assignment fails with a
    // ClassCastException rather than the missing-id message.
    missingId: {
      id = R.id.errorPage;
      NewsCardPagerErrorView errorPage = rootView.findViewById(id);
      if (errorPage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      PrireRaRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new PrireRaCardHotWordsBinding(rootView, errorPage, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
