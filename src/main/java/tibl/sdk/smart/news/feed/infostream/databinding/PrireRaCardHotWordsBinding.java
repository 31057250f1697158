/*
 * Binds the error view and the recycler view of the hot-words card layout. inflate places the
 * layout's views inside the given parent and binds against that parent, which becomes the root.
 * bind fails with a NullPointerException naming the first of errorPage and recyclerView that it
 * cannot find.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import tibl.d.d.d.d.infostream.R;
import tibl.sdk.lib.content.feed.infostream.newscard.view.PrireRaRecyclerView;
import tibl.d.d.d.d.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaCardHotWordsBinding implements ViewBinding {
  /**
   * Holds the parent from inflate or the view from bind, not a view created from the layout.
   */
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

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaCardHotWordsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before any inflation, with "parent" as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.smart_info_card_hot_words, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaCardHotWordsBinding bind(@NonNull View rootView) {
    // The field name of the first view that is not found is reported in the exception.
    int id;
    String missingId;
    // errorPage is checked first, so when both views are missing the message names errorPage.
    missingId: {
      id = R.id.errorPage;
      missingId = "errorPage";
      NewsCardPagerErrorView errorPage = rootView.findViewById(id);
      if (errorPage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      missingId = "recyclerView";
      PrireRaRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new PrireRaCardHotWordsBinding(rootView, errorPage, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
