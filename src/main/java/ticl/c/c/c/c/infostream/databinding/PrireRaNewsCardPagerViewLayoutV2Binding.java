/*
 * Binds the second news card pager layout, an error view and a pager, to typed fields. inflate
 * attaches the layout's views to a required parent and binds that parent, so the parent becomes
 * the root. bind fails fast with a NullPointerException naming the first view it cannot find.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;
import ticl.c.c.c.c.infostream.newscard.view.SimpleViewPager;
import ticl.app.sdk.core.lib.infostream.widget.NewsCardPagerErrorView;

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

  @NonNull
  public static PrireRaNewsCardPagerViewLayoutV2Binding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root adds the views to parent at once, so no
    // detached root is returned for use.
    inflater.inflate(R$layout.smart_info_news_card_pager_view_layout_v2, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaNewsCardPagerViewLayoutV2Binding bind(@NonNull View rootView) {
    // Looks up the required views in order and remembers the first one that is missing.
    String missingId;
    missingId: {
      missingId = "errorView";
      NewsCardPagerErrorView errorView = rootView.findViewById(R$id.errorView);
      if (errorView == null) {
        break missingId;
      }

      missingId = "viewPager";
      SimpleViewPager viewPager = rootView.findViewById(R$id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded, so both fields are non-null as their annotations
      // promise.
      return new PrireRaNewsCardPagerViewLayoutV2Binding(rootView, errorView, viewPager);
    }
    // If errorView is absent, the message names "errorView" and viewPager is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
