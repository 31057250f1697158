/*
 * Horizontal category tab strip built on MagicIndicator. Callers hand it a list of CategoryBean,
 * and it rebuilds a CommonNavigator whose adapter makes one title view per category plus a line
 * indicator, then reports selection changes to a listener. The view, its adapter and the title
 * views share the categories list and selectedIndex: title views write selectedIndex when
 * selected, and the adapter reads the list on every count and title lookup. Selection comes either
 * from a bound ViewPager or, with none, from title clicks that drive the indicator directly. Touch
 * input is blocked while any caller has marked the strip busy.
 */
package com.smart.system.cps.ui.home;

import app.cps.sdk.core.util.ListUtil;
import app.cps.sdk.core.util.Logger;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.smart.system.cps.bean.CategoryBean;
import com.smart.system.cps.ui.UiUtil;
import com.smart.system.cps.ui.widget.ScaleTransitionPagerTitleView;
import com.smart.system.indicator.MagicIndicator;
import com.smart.system.indicator.ViewPagerHelper;
import com.smart.system.indicator.buildins.UIUtil;
import com.smart.system.indicator.buildins.commonnavigator.CommonNavigator;
import com.smart.system.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.smart.system.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.smart.system.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.smart.system.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryFilterView extends MagicIndicator {

    public CategoryFilterView(Context context) {
        this(context, null);
    }

    public CategoryFilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnSearchTypeChangedListener {
        void onCategorySelected(CategoryBean category);
    }

    /**
     * Set of callers currently holding the strip busy; only the keys matter. Putting the same key
     * twice still needs only one remove to clear it.
     */
    public HashMap<String,Boolean> busyKeys = new HashMap<>();

    public void setBusy(boolean busy, String key) {
        if (busy) {
            busyKeys.put(key, true);
        } else {
            busyKeys.remove(key);
        }
    }

    /**
     * While any busy key remains, this returns false without dispatching, so neither the strip nor
     * its title views receive the touch and taps cannot change the category.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(!busyKeys.isEmpty()){
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public List<CategoryBean> categories = new ArrayList<>();
    public int selectedIndex;
    public OnSearchTypeChangedListener searchTypeListener;

    /**
     * Looks up the category at selectedIndex through ListUtil.get rather than by direct indexing.
     */
    public CategoryBean getSelectedCategory() {
        return ListUtil.get(categories, selectedIndex);
    }

    public void setOnSearchTypeChangedListener(OnSearchTypeChangedListener listener) {
        searchTypeListener = listener;
    }

    /**
     * Binds without a ViewPager, so title clicks move the indicator directly (see
     * TitleClickListener).
     */
    public void setCategories(List<CategoryBean> categories) {
        bindCategories(null, categories);
    }

    public void bindCategories(@Nullable ViewPager viewPager, List<CategoryBean> categories) {
        // When the new list has the same contents as the current one, nothing is rebuilt and the
        // current selection is kept.
        boolean the = UiUtil.areContentsTheSame(this.categories, categories);
        Logger.log("CategoryFilterView", "fillCategory areContentsTheSame[%s] old[%d], new[%d]", the,  ListUtil.size(this.categories), ListUtil.size(categories));
        if (the) {
            return;
        }
        // Reset before rebuilding so that the first onSelected for index 0 is not a change and
        // does not fire the listener; picking any other title later does fire it.
        selectedIndex = 0;
        this.categories.clear();
        this.categories.addAll(categories);
        setupNavigator(viewPager);
        getNavigator().notifyDataSetChanged();
    }

    public final void setupNavigator(@Nullable ViewPager viewPager) {
        final CommonNavigator commonNavigator = new CommonNavigator(getContext());

        int wordCount = 0;
        for (int i = 0; i < categories.size(); i++) {
            wordCount += categories.get(i).getCategoryName().length();
        }
        // Total title length decides the mode: four names of three characters each give 12 and
        // turn adjust mode on, while five such names give 15 and leave it off.
        boolean adjustMode = wordCount <= 12;
        Logger.log("CategoryFilterView", "字数 %d", wordCount);
        commonNavigator.setAdjustMode(adjustMode);
        // The adapter reads this.categories live, so the list must be filled before setupNavigator
        // runs, which bindCategories ensures.
        commonNavigator.setAdapter(new NavigatorAdapter(viewPager, this));
        setNavigator(commonNavigator);

        if (viewPager != null) {
            ViewPagerHelper.bind(this, viewPager);
        } else {
            // 没有 viewPager 的情况，手动通知滚动状态为空闲
            this.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        }
    }

    /**
     * Supplies the navigator with title views and the indicator; filterView and magicIndicator
     * refer to the same view, and pager may be null.
     */
    private static class NavigatorAdapter extends CommonNavigatorAdapter {
        private final CategoryFilterView filterView;
        private final ViewPager pager;
        private final MagicIndicator magicIndicator;

        public NavigatorAdapter(ViewPager pager, CategoryFilterView filterView) {
            super();
            this.filterView = filterView;
            this.pager = pager;
            this.magicIndicator = filterView;
        }

        @Override
        public int getCount() {
            return filterView.categories.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            TitleView titleView = new TitleView(this, context);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleView.setNormalColor(0xFF000000);
            titleView.setSelectedColor(0xFFEF3737);
            titleView.setText(filterView.categories.get(index).categoryName);
            titleView.setOnClickListener(new TitleClickListener(this, index));
            // Horizontal padding is 8dp on each side, with 8dp on top and 4dp at the bottom.
            int padding = UIUtil.dip2px(context, 8);
            titleView.setPadding(padding, UIUtil.dip2px(context, 8), padding, UIUtil.dip2px(context, 4));
            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            indicator.setColors(0xFFEF3737);
            indicator.setLineHeight(UIUtil.dip2px(context, 3));
            return indicator;
        }

        /**
         * Title that shows red when selected and black otherwise, and writes the selected index
         * back into the filter view.
         */
        private static class TitleView extends ScaleTransitionPagerTitleView {
            private final NavigatorAdapter adapter;

            public TitleView(NavigatorAdapter adapter, Context context) {
                super(context);
                this.adapter = adapter;
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                super.onDeselected(index, totalCount);
                Logger.log("CategoryFilterView", "onDeselected index[%d], totalCount[%d]", index, totalCount);
                ListUtil.setSelected(this, false);
            }

            @Override
            public void onSelected(int index, int totalCount) {
                super.onSelected(index, totalCount);
                Logger.log("CategoryFilterView", "onSelected index[%d], totalCount[%d]", index, totalCount);
                ListUtil.setSelected(this, true);

                // Only a real change of index updates selectedIndex and notifies the listener, so
                // repeated onSelected calls for the same tab do not resend the category.
                if (adapter.filterView.selectedIndex != index) {
                    adapter.filterView.selectedIndex = index;
                    if (adapter.filterView.searchTypeListener != null) {
                        adapter.filterView.searchTypeListener.onCategorySelected(adapter.filterView.getSelectedCategory());
                    }
                }

            }
        }

        private static class TitleClickListener implements OnClickListener {
            private final NavigatorAdapter adapter;
            private final int index;

            public TitleClickListener(NavigatorAdapter adapter, int index) {
                this.adapter = adapter;
                this.index = index;
            }

            @Override
            public void onClick(View v) {
                Logger.log("CategoryFilterView", "titleView onClick index:%d", index);
                // With a ViewPager, changing its page lets the ViewPagerHelper binding move the
                // indicator. Without one, the indicator is told of the selection and then of a
                // zero-offset scroll at the same index, so the title state and the line both jump
                // to it.
                if (adapter.pager != null) {
                    adapter.pager.setCurrentItem(index);
                } else {
                    adapter.magicIndicator.onPageSelected(index);
                    adapter.magicIndicator.onPageScrolled(index, 0, 0);
                }
            }
        }
    }

}
