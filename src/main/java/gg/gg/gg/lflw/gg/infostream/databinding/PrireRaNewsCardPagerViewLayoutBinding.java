/*
 * Binds the five views of the smart_info_news_card_pager_view_layout layout after inflating it
 * into a caller's parent. inflate attaches the layout to parent and passes parent to bind as the
 * root. bind resolves each view by ID in declaration order and throws on the first missing one.
 * Only a fully resolved set reaches the private constructor, so every field of a returned instance
 * holds a view.
 */
package gg.gg.gg.lflw.gg.infostream.databinding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.uikit.magicindicator.MagicIndicator;
import gg.gg.gg.lflw.gg.infostream.widget.NewsCardPagerErrorView;

public final class PrireRaNewsCardPagerViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so whatever view class sits under btnSetting is accepted without a
   * ClassCastException.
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

  /**
   * Private, so every instance comes from bind after all five lookups returned non-null.
   */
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
  public static PrireRaNewsCardPagerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime enforcement of @NonNull; a null parent stops here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; the return value, which is parent itself, is ignored.
    inflater.inflate(R.layout.smart_info_news_card_pager_view_layout, parent);
    return bind(parent);
  }

  /**
   * Apart from btnSetting, each lookup casts to a specific type, so a view of another class under
   * a matching ID throws ClassCastException.
   */
  @NonNull
  public static PrireRaNewsCardPagerViewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with the name of its field.
    int id;
    String missingId;
    missingId: {
      id = R.id.btnSetting;
      View btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        missingId = "btnSetting";
        break missingId;
      }

      id = R.id.load_fail_container;
      NewsCardPagerErrorView loadFailContainer = rootView.findViewById(id);
      if (loadFailContainer == null) {
        missingId = "loadFailContainer";
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        missingId = "magicIndicator";
        break missingId;
      }

      id = R.id.tabLayout;
      LinearLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        missingId = "tabLayout";
        break missingId;
      }

      id = R.id.view_pager_container;
      LinearLayout viewPagerContainer = rootView.findViewById(id);
      if (viewPagerContainer == null) {
        missingId = "viewPagerContainer";
        break missingId;
      }

      return new PrireRaNewsCardPagerViewLayoutBinding(rootView, btnSetting, loadFailContainer,
          magicIndicator, tabLayout, viewPagerContainer);
    }
    // Names the first unresolved field only. With magicIndicator missing, the message ends in
    // "magicIndicator" and tabLayout is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
