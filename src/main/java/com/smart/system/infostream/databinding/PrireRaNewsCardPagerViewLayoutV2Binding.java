/*
 * Binds an error view and a pager view from the v2 pager layout. `inflate` attaches the layout
 * under the caller's parent, and `bind` then looks both views up in that parent, so the binding's
 * root is the parent itself. A missing view makes `bind` throw rather than return a partly filled
 * binding.
 */
package com.smart.system.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.newscard.view2.SimpleViewPager;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;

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
  public static PrireRaNewsCardPagerViewLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused here because the annotation is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent the inflated views are added to it, so `bind` searches the parent
    // rather than a new root.
    inflater.inflate(R.layout.smart_info_news_card_pager_view_layout_v2, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaNewsCardPagerViewLayoutV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // `errorView` is checked first, so if both views are absent the exception names `errorView`;
    // `id` always holds the id of the view that failed.
    missingId: {
      id = R.id.errorView;
      NewsCardPagerErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      SimpleViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new PrireRaNewsCardPagerViewLayoutV2Binding(rootView, errorView, viewPager);
    }
    // Naming the resource makes the message readable, e.g. it names `viewPager` instead of showing
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
