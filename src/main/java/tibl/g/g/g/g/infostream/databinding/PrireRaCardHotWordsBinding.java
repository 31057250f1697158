/*
 * Attaches a layout into a given parent and binds two custom views from it: an error view and a
 * recycler view. The parent doubles as the binding root, and bind throws a NullPointerException
 * naming the first of the two views it cannot find.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.sdk.news.feed.core.infostream.newscard.view2.PrireRaRecyclerView;
import tibl.g.g.g.g.infostream.widget.NewsCardPagerErrorView;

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
    // Inflates with the parent as root and attaching on, so the children land inside parent; the
    // return value is not used, and the parent itself is bound next.
    inflater.inflate(R$layout.smart_info_card_hot_words, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaCardHotWordsBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "errorPage";
      // findViewById searches the whole subtree under rootView, so the views may sit at any depth
      // of the inflated layout; a match of the wrong class throws ClassCastException at this
      // assignment.
      NewsCardPagerErrorView errorPage = rootView.findViewById(R$id.errorPage);
      if (errorPage == null) {
        break missingId;
      }

      missingId = "recyclerView";
      PrireRaRecyclerView recyclerView = rootView.findViewById(R$id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      return new PrireRaCardHotWordsBinding(rootView, errorPage, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
