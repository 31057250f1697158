/*
 * Gives typed access to a pager layout made of an error view and a SimpleViewPager. inflate checks
 * the parent for null, inflates the layout into it and binds against the parent, so the parent is
 * the root. bind looks up errorView first and then viewPager, and throws a NullPointerException
 * naming the first one it cannot find.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;

import java.util.Objects;

import ticl.smart.sdk.feed.core.infostream.R$id;
import ticl.smart.sdk.feed.core.infostream.R$layout;
import ticl.h.h.h.h.infostream.newscard.view.SimpleViewPager;
import ticl.sdk.lib.base.feed.infostream.widget.NewsCardPagerErrorView;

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
    // Name of the first required view that could not be found
    String missingId;
    // If errorView is absent, the viewPager lookup is skipped and the message names errorView,
    // even when viewPager is also missing.
    missingId: {
      missingId = "errorView";
      NewsCardPagerErrorView errorView = (NewsCardPagerErrorView) rootView.findViewById(R$id.errorView);
      if (errorView == null) {
        break missingId;
      }

      missingId = "viewPager";
      SimpleViewPager viewPager = (SimpleViewPager) rootView.findViewById(R$id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      return new PrireRaNewsCardPagerViewLayoutV2Binding(rootView, errorView, viewPager);
    }
    // The message is "Missing required view with ID: " followed by the field name held in
    // missingId.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrireRaNewsCardPagerViewLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, inflate attaches the new views to it, so bind(parent) finds them
    // among the parent's descendants.
    inflater.inflate(R$layout.smart_info_news_card_pager_view_layout_v2, parent);
    return bind(parent);
  }
}
