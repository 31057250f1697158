/*
 * Feeds a ViewPager from a list of ProductListView pages, where each page is both the displayed
 * view and its key object. It tells the page that becomes current that it is user-visible, and
 * tells the page it replaces that it is not.
 */
package com.smart.system.cps.ui.home;

import app.cps.sdk.core.util.Logger;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ProductViewPagerAdapter extends PagerAdapter {

  public List<ProductListView> views = new ArrayList<>();
  public ProductListView primaryView = null;

  public void setItems(List<ProductListView> items) {
    views.clear();
    views.addAll(items);
    notifyDataSetChanged();
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public int getCount() {
    return views.size();
  }

  /**
   * Returning POSITION_NONE for a view that is no longer in the list makes ViewPager remove it
   * after setItems; views still present report their new index.
   */
  @Override
  public int getItemPosition(@NonNull Object object) {
    ProductListView view = (ProductListView) object;
    int index = views.indexOf(view);
    return index >= 0 ? index : POSITION_NONE;
  }

  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
    return view == object;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    container.addView(views.get(position));
    return views.get(position);
  }

  @Override
  public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    super.setPrimaryItem(container, position, object);

    Logger.logf("ProductViewPagerAdapter", "setPrimaryItem position[%d], object:%s", position, object);

    ProductListView item = (ProductListView) object;
    // ViewPager calls setPrimaryItem repeatedly for the same page, so this identity check keeps
    // updateUserVisible from firing again until the current page changes.
    if (item != primaryView) {
      // 显示逻辑
      if (primaryView != null) {
        primaryView.updateUserVisible(false);
      }
      item.updateUserVisible(true);
      primaryView = item;
    }
  }
}
