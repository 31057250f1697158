/*
 * Holds the pager header views for the news card pager layout: a settings view, the indicator and
 * tab row, the error container and the page container. inflate adds the layout's views directly
 * into a caller-supplied parent and then binds that same parent, so getRoot returns the parent.
 * bind checks five ids in order and throws on the first one that is absent. Callers therefore get
 * either a binding with every field set or no binding at all.
 */
package tibl.f.f.f.f.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.Objects;

import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.uikit.magicindicator.MagicIndicator;
import tibl.f.f.f.f.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaNewsCardPagerViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so a widget of any type with this id is accepted.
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

  private PrireRaNewsCardPagerViewLayoutBinding(@NonNull View rootView,
      @NonNull View btnSetting, @NonNull NewsCardPagerErrorView loadFailContainer,
      @NonNull MagicIndicator magicIndicator, @NonNull LinearLayout tabLayout,
      @NonNull LinearLayout viewPagerContainer) {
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
    String missingId;
    missingId: {
      View btnSetting = rootView.findViewById(R.id.btnSetting);
      if (btnSetting == null) {
        missingId = "btnSetting";
        break missingId;
      }

      // The resource id is load_fail_container, but a missing view is reported under the field
      // name loadFailContainer; the same holds for view_pager_container below.
      NewsCardPagerErrorView loadFailContainer = rootView.findViewById(R.id.load_fail_container);
      if (loadFailContainer == null) {
        missingId = "loadFailContainer";
        break missingId;
      }

      MagicIndicator magicIndicator = rootView.findViewById(R.id.magicIndicator);
      if (magicIndicator == null) {
        missingId = "magicIndicator";
        break missingId;
      }

      LinearLayout tabLayout = rootView.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
        missingId = "tabLayout";
        break missingId;
      }

      LinearLayout viewPagerContainer = rootView.findViewById(R.id.view_pager_container);
      if (viewPagerContainer == null) {
        missingId = "viewPagerContainer";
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
    // The two-argument inflate attaches whenever the parent is non-null. A null parent is rejected
    // here, with the message "parent", instead of failing later inside bind.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_news_card_pager_view_layout, parent);
    return bind(parent);
  }
}
