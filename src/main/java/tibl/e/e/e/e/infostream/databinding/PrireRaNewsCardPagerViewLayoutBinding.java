/*
 * Gives typed access to the five views of the news card pager layout: a settings control, a
 * load-failure view, a tab indicator, the tab row and the container that holds the pager. The
 * layout is inflated directly into the caller's parent, and bind then resolves every view from
 * that parent. The parent therefore also serves as the root returned by getRoot. bind fails fast
 * with a NullPointerException naming the first absent view in field order.
 */
package tibl.e.e.e.e.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.Objects;

import tibl.sdk.core.lib.module.infostream.R;
import tibl.e.e.e.e.infostream.uikit.magicindicator.MagicIndicator;
import tibl.e.e.e.e.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaNewsCardPagerViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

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
    // When a view is missing, missingId holds the name of the field it was meant for.
    String missingId;
    // Lookups run in the same order as the fields. The message carries the field name, not the
    // resource id, so a missing R.id.load_fail_container is reported as "loadFailContainer".
    missingId: {
      missingId = "btnSetting";
      View btnSetting = rootView.findViewById(R.id.btnSetting);
      if (btnSetting == null) {
        break missingId;
      }

      missingId = "loadFailContainer";
      NewsCardPagerErrorView loadFailContainer = rootView.findViewById(R.id.load_fail_container);
      if (loadFailContainer == null) {
        break missingId;
      }

      missingId = "magicIndicator";
      MagicIndicator magicIndicator = rootView.findViewById(R.id.magicIndicator);
      if (magicIndicator == null) {
        break missingId;
      }

      missingId = "tabLayout";
      LinearLayout tabLayout = rootView.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "viewPagerContainer";
      LinearLayout viewPagerContainer = rootView.findViewById(R.id.view_pager_container);
      if (viewPagerContainer == null) {
        break missingId;
      }

      return new PrireRaNewsCardPagerViewLayoutBinding(rootView, btnSetting, loadFailContainer,
          magicIndicator, tabLayout, viewPagerContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrireRaNewsCardPagerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because inflate below attaches the layout's views to parent, and bind
    // searches parent rather than a standalone root. If parent already held a view with one of
    // these ids, the search could return that view instead.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_news_card_pager_view_layout, parent);
    return PrireRaNewsCardPagerViewLayoutBinding.bind(parent);
  }
}
