/*
 * Gives typed access to a news card pager layout: a settings button, a load-failure error view, a
 * tab indicator, a tab row and a container for the pager. inflate requires a parent, inflates the
 * layout into it and binds against that parent, so getRoot returns the parent. bind resolves the
 * five views by id in order and throws a NullPointerException naming the first one that is absent.
 * The resulting object only holds these references.
 */
package ticl.h.h.h.h.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.Objects;

import ticl.smart.sdk.feed.core.infostream.R$id;
import ticl.smart.sdk.feed.core.infostream.R$layout;
import ticl.smart.sdk.feed.core.infostream.uikit.magicindicator.MagicIndicator;
import ticl.sdk.lib.base.feed.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaNewsCardPagerViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Kept as a plain View, so any view type under this id binds without a cast failing.
   */
  @NonNull
  public final View btnSetting;

  @NonNull
  public final NewsCardPagerErrorView loadFailContainer;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final LinearLayout viewPagerContainer;

  private PrireRaNewsCardPagerViewLayoutBinding(@NonNull View rootView, @NonNull View btnSetting,
      @NonNull NewsCardPagerErrorView loadFailContainer, @NonNull MagicIndicator magicIndicator,
      @NonNull LinearLayout tabLayout, @NonNull LinearLayout viewPagerContainer) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.loadFailContainer = loadFailContainer;
    this.magicIndicator = magicIndicator;
    this.tabLayout = tabLayout;
    this.viewPagerContainer = viewPagerContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrireRaNewsCardPagerViewLayoutBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    missingId: {
      missingId = "btnSetting";
      // Unlike the other lookups this one has no cast, which matches the plain View field type.
      View btnSetting = rootView.findViewById(R$id.btnSetting);
      if (btnSetting == null) {
        break missingId;
      }

      missingId = "loadFailContainer";
      // The resource id (load_fail_container) differs from the field name, and the error message
      // uses the field name, so a missing view is reported as "loadFailContainer".
      NewsCardPagerErrorView loadFailContainer = (NewsCardPagerErrorView) rootView.findViewById(R$id.load_fail_container);
      if (loadFailContainer == null) {
        break missingId;
      }

      missingId = "magicIndicator";
      MagicIndicator magicIndicator = (MagicIndicator) rootView.findViewById(R$id.magicIndicator);
      if (magicIndicator == null) {
        break missingId;
      }

      missingId = "tabLayout";
      LinearLayout tabLayout = (LinearLayout) rootView.findViewById(R$id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "viewPagerContainer";
      // As with loadFailContainer, the id view_pager_container is reported as "viewPagerContainer"
      // if it is missing.
      LinearLayout viewPagerContainer = (LinearLayout) rootView.findViewById(R$id.view_pager_container);
      if (viewPagerContainer == null) {
        break missingId;
      }

      return new PrireRaNewsCardPagerViewLayoutBinding(rootView, btnSetting, loadFailContainer,
          magicIndicator, tabLayout, viewPagerContainer);
    }
    // Reached only through a break, so missingId always holds the name of the view whose lookup
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrireRaNewsCardPagerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is attached to it and later searched for the child
    // views.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R$layout.smart_info_news_card_pager_view_layout, parent);
    // bind receives the parent, so the parent, not the layout's own top view, becomes this
    // binding's root.
    return bind(parent);
  }
}
