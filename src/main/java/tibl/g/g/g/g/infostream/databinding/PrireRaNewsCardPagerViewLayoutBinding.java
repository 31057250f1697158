/*
 * Looks up five child views by ID under a root view and holds them in final fields, so callers
 * reach them without searching again. Callers either pass an existing root to bind, or call
 * inflate, which adds the layout's views straight into a given parent and then binds that parent
 * as the root. bind checks each lookup in turn and throws on the first one it cannot find, so a
 * finished instance never holds a null view.
 */
package tibl.g.g.g.g.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import tibl.news.feed.sdk.core.infostream.R$id;
import tibl.news.feed.sdk.core.infostream.R$layout;
import tibl.g.g.g.g.infostream.uikit.magicindicator.MagicIndicator;
import tibl.g.g.g.g.infostream.widget.NewsCardPagerErrorView;

/**
 * A view binding class for the layout file smart_info_news_card_pager_view_layout.xml.
 */
public final class PrireRaNewsCardPagerViewLayoutBinding implements ViewBinding {
  /**
   * The view the lookups ran from; with inflate this is the parent passed in, not a view the
   * layout creates.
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

  /**
   * Each lookup that returns null stores the field name and breaks out of the labeled block, so
   * the throw reports only the first missing view; for example, a root lacking R$id.magicIndicator
   * yields "Missing required view with ID: magicIndicator".
   */
  @NonNull
  public static PrireRaNewsCardPagerViewLayoutBinding bind(@NonNull View rootView) {
    String id;
    missingId: {
      View btnSetting = rootView.findViewById(R$id.btnSetting);
      if (btnSetting == null) {
        id = "btnSetting";
        break missingId;
      }
      NewsCardPagerErrorView loadFailContainer = rootView.findViewById(R$id.load_fail_container);
      if (loadFailContainer == null) {
        id = "loadFailContainer";
        break missingId;
      }
      MagicIndicator magicIndicator = rootView.findViewById(R$id.magicIndicator);
      if (magicIndicator == null) {
        id = "magicIndicator";
        break missingId;
      }
      LinearLayout tabLayout = rootView.findViewById(R$id.tabLayout);
      if (tabLayout == null) {
        id = "tabLayout";
        break missingId;
      }
      LinearLayout viewPagerContainer = rootView.findViewById(R$id.view_pager_container);
      if (viewPagerContainer == null) {
        id = "viewPagerContainer";
        break missingId;
      }
      return new PrireRaNewsCardPagerViewLayoutBinding(rootView, btnSetting, loadFailContainer,
          magicIndicator, tabLayout, viewPagerContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }

  /**
   * The two-argument LayoutInflater.inflate attaches the new views to parent, and bind then
   * searches all of parent's subtree, not only the views just added.
   */
  @NonNull
  public static PrireRaNewsCardPagerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with the message "parent", since the views can only be
    // placed inside it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R$layout.smart_info_news_card_pager_view_layout, parent);
    return bind(parent);
  }
}
