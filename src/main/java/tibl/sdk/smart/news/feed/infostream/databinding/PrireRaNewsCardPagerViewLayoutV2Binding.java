/*
 * Binds the second news card pager layout, which holds an error view and a pager and is inflated
 * into a parent container. inflate adds the content to the parent and binds against the parent.
 * bind throws a NullPointerException naming the first of the two views it cannot find.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import tibl.d.d.d.d.infostream.R;
import tibl.sdk.lib.content.feed.infostream.newscard.view.SimpleViewPager;
import tibl.d.d.d.d.infostream.widget.NewsCardPagerErrorView;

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
  public static PrireRaNewsCardPagerViewLayoutV2Binding bind(@NonNull View rootView) {
    // The name is set before each lookup, so if errorView is found but viewPager is not, the
    // message ends in "viewPager".
    String missingId;
    missingId: {
      missingId = "errorView";
      NewsCardPagerErrorView errorView = rootView.findViewById(R.id.errorView);
      if (errorView == null) {
        break missingId;
      }

      missingId = "viewPager";
      SimpleViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      return new PrireRaNewsCardPagerViewLayoutV2Binding(rootView, errorView, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrireRaNewsCardPagerViewLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
        throw new NullPointerException("parent");
    }
    // Inflating with a root attaches the content directly to parent, so getRoot later returns
    // parent itself.
    inflater.inflate(R.layout.smart_info_news_card_pager_view_layout_v2, parent);
    return bind(parent);
  }
}
