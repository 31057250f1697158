/*
 * Binds the views of the news card pager layout, which is inflated straight into a parent that the
 * caller supplies. inflate adds the layout's content to that parent and then hands the parent to
 * bind. bind finds the settings button, error view, indicator, tab row and pager container by id.
 * If any of the five is absent, bind throws a NullPointerException naming it, so a binding that is
 * built holds all five.
 */
package tibl.sdk.smart.news.feed.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import tibl.d.d.d.d.infostream.R;
import tibl.d.d.d.d.infostream.uikit.magicindicator.MagicIndicator;
import tibl.d.d.d.d.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaNewsCardPagerViewLayoutBinding implements ViewBinding {
  /**
   * Holds the view that bind received; after inflate this is the parent container, not a view from
   * the layout.
   */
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
    // Set to each view's name before its lookup, so breaking out of the labelled block leaves the
    // name of the first view not found; with no tabLayout, for example, the message reads "Missing
    // required view with ID: tabLayout" and viewPagerContainer is never searched.
    String missingId;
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
    if (parent == null) {
        throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the content to parent, so bind searches
    // parent and getRoot later returns it.
    inflater.inflate(R.layout.smart_info_news_card_pager_view_layout, parent);
    return bind(parent);
  }
}
