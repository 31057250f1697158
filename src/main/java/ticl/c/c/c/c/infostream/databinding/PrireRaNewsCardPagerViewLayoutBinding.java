/*
 * Binds the news card pager layout to typed fields for a settings button, a load-failure view, an
 * indicator, a tab row and a pager container. The layout is inflated straight into a parent that
 * the caller must supply. inflate adds the layout's views to that parent and then hands the parent
 * to bind. bind finds every child by ID and builds the holder. Callers read the public final
 * fields after construction, and the holder keeps no other state.
 */
package ticl.c.c.c.c.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;
import ticl.c.c.c.c.infostream.uikit.magicindicator.MagicIndicator;
import ticl.app.sdk.core.lib.infostream.widget.NewsCardPagerErrorView;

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
  public static PrireRaNewsCardPagerViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is required because the inflated views are attached to it and it becomes the
    // binding's root, so a null parent fails here with the message "parent" rather than inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated views to parent, so
    // they live inside the caller's own group.
    inflater.inflate(R$layout.smart_info_news_card_pager_view_layout, parent);
    // Binding the parent rather than an inflated view means getRoot returns the caller's
    // ViewGroup.
    return bind(parent);
  }

  @NonNull
  public static PrireRaNewsCardPagerViewLayoutBinding bind(@NonNull View rootView) {
    // Looks up the required views in order and remembers the first one that is missing.
    String missingId;
    missingId: {
      missingId = "btnSetting";
      View btnSetting = rootView.findViewById(R$id.btnSetting);
      if (btnSetting == null) {
        break missingId;
      }

      missingId = "loadFailContainer";
      NewsCardPagerErrorView loadFailContainer = rootView.findViewById(R$id.load_fail_container);
      if (loadFailContainer == null) {
        break missingId;
      }

      missingId = "magicIndicator";
      MagicIndicator magicIndicator = rootView.findViewById(R$id.magicIndicator);
      if (magicIndicator == null) {
        break missingId;
      }

      missingId = "tabLayout";
      LinearLayout tabLayout = rootView.findViewById(R$id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "viewPagerContainer";
      LinearLayout viewPagerContainer = rootView.findViewById(R$id.view_pager_container);
      if (viewPagerContainer == null) {
        break missingId;
      }

      return new PrireRaNewsCardPagerViewLayoutBinding(rootView, btnSetting, loadFailContainer,
          magicIndicator, tabLayout, viewPagerContainer);
    }
    // Reached only through a break, so missingId names the first absent view. For example, if
    // btnSetting exists but load_fail_container does not, the message ends with
    // "loadFailContainer" and the later lookups are skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
