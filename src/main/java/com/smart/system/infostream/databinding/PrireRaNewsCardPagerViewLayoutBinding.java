/*
 * Binds the smart_info_news_card_pager_view_layout layout, which holds a tab strip with an
 * indicator and a settings view, a container for pager content, and an error page. inflate puts
 * the layout's children into the given parent. bind then resolves five required ids under that
 * parent and stops with an exception naming the first id it cannot find.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.system.indicator.MagicIndicator;
import com.smart.system.infostream.R;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;

import java.util.Objects;

public final class PrireRaNewsCardPagerViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The field is typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View btnSetting;

  @NonNull
  public final NewsCardPagerErrorView errorPage;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final LinearLayout viewPagerContainer;

  private PrireRaNewsCardPagerViewLayoutBinding(@NonNull View rootView,
      @NonNull View btnSetting, @NonNull NewsCardPagerErrorView errorPage,
      @NonNull MagicIndicator magicIndicator, @NonNull LinearLayout tabLayout,
      @NonNull LinearLayout viewPagerContainer) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.errorPage = errorPage;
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
  public static PrireRaNewsCardPagerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    // The returned view is not kept; bind searches parent, which now holds the inflated children.
    inflater.inflate(R.layout.smart_info_news_card_pager_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static PrireRaNewsCardPagerViewLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its id.
    int id;
    // Every lookup before the first failing one has already succeeded. For example, a missing
    // tabLayout leaves id equal to R.id.tabLayout after btnSetting, errorPage and magicIndicator
    // were found.
    missingId: {
      id = R.id.btnSetting;
      View btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.errorPage;
      NewsCardPagerErrorView errorPage = rootView.findViewById(id);
      if (errorPage == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      LinearLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPagerContainer;
      LinearLayout viewPagerContainer = rootView.findViewById(id);
      if (viewPagerContainer == null) {
        break missingId;
      }

      return new PrireRaNewsCardPagerViewLayoutBinding(rootView, btnSetting, errorPage,
          magicIndicator, tabLayout, viewPagerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
