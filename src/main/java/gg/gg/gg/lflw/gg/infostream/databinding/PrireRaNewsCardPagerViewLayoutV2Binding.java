/*
 * Binds the two views of the smart_info_news_card_pager_view_layout_v2 layout, which inflate
 * attaches directly to a caller's parent. bind then looks up errorView and viewPager from that
 * parent and throws, naming the field, if either is absent. getRoot returns the parent.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.newscard.view.SimpleViewPager;
import gg.gg.gg.lflw.gg.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaNewsCardPagerViewLayoutV2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NewsCardPagerErrorView errorView;

  @NonNull
  public final SimpleViewPager viewPager;

  /**
   * Reached only from bind once both lookups succeeded.
   */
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
  public static PrireRaNewsCardPagerViewLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent at run time, which the annotation alone does not do.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views join parent here, so bind must search parent.
    inflater.inflate(R.layout.smart_info_news_card_pager_view_layout_v2, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaNewsCardPagerViewLayoutV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with the name of its field.
    int id;
    String missingId;
    missingId: {
      id = R.id.errorView;
      NewsCardPagerErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        missingId = "errorView";
        break missingId;
      }

      id = R.id.viewPager;
      SimpleViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        missingId = "viewPager";
        break missingId;
      }

      return new PrireRaNewsCardPagerViewLayoutV2Binding(rootView, errorView, viewPager);
    }
    // If errorView is missing, viewPager is never looked up and the message ends in "errorView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
