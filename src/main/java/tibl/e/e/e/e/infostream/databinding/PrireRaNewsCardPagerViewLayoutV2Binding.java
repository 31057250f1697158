/*
 * Binds the two views of the second pager layout, an error view and a pager, after the layout is
 * inflated into a given parent. bind looks up the error view first and then the pager, throwing a
 * NullPointerException that names the first one not found. Otherwise both fields are set, and the
 * parent is kept as the root for getRoot.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;

import java.util.Objects;

import tibl.sdk.core.lib.module.infostream.R;
import tibl.e.e.e.e.infostream.newscard.view.SimpleViewPager;
import tibl.e.e.e.e.infostream.widget.NewsCardPagerErrorView;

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
    // When a view is missing, missingId holds the name of the field it was meant for.
    String missingId;
    // Control reaches the return only when both lookups succeed; a null from either breaks to the
    // throw with missingId still set to that view's field name.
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
    // parent must be non-null; it receives the inflated views and becomes the binding root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_news_card_pager_view_layout_v2, parent);
    return PrireRaNewsCardPagerViewLayoutV2Binding.bind(parent);
  }
}
