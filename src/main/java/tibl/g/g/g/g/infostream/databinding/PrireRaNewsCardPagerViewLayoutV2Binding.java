/*
 * Finds the error view and a SimpleViewPager by ID under a root and keeps them as final fields.
 * inflate places the layout's views directly inside a caller's parent and then binds that parent.
 * bind alone works on any root that already holds both views, and it throws if either is absent.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.sdk.news.feed.core.infostream.newscard.view2.SimpleViewPager;
import tibl.g.g.g.g.infostream.widget.NewsCardPagerErrorView;

/**
 * A view binding class for the layout file smart_info_news_card_pager_view_layout_v2.xml.
 */
public final class PrireRaNewsCardPagerViewLayoutV2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NewsCardPagerErrorView errorView;

  @NonNull
  public final SimpleViewPager viewPager;

  private PrireRaNewsCardPagerViewLayoutV2Binding(@NonNull View rootView,
      @NonNull NewsCardPagerErrorView errorView, @NonNull SimpleViewPager viewPager) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.viewPager = viewPager;
  }
  
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order, errorView first, so if both views are missing the exception names
   * errorView only.
   */
  @NonNull
  public static PrireRaNewsCardPagerViewLayoutV2Binding bind(@NonNull View rootView) {
    String id;
    missingId: {
      NewsCardPagerErrorView errorView = rootView.findViewById(R$id.errorView);
      if (errorView == null) {
        id = "errorView";
        break missingId;
      }
      SimpleViewPager viewPager = rootView.findViewById(R$id.viewPager);
      if (viewPager == null) {
        id = "viewPager";
        break missingId;
      }
      return new PrireRaNewsCardPagerViewLayoutV2Binding(rootView, errorView, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }

  @NonNull
  public static PrireRaNewsCardPagerViewLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent"; otherwise the layout is attached to
    // parent, and parent itself becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R$layout.smart_info_news_card_pager_view_layout_v2, parent);
    return bind(parent);
  }
}
