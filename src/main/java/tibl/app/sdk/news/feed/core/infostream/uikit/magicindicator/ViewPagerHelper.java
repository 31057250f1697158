/*
 * Connects a ViewPager to a MagicIndicator by registering a page-change listener that passes
 * scroll-state, scroll-offset and selection events straight to the indicator. Each bind call adds
 * another listener, so binding the same pair twice delivers every event twice.
 */
package tibl.app.sdk.news.feed.core.infostream.uikit.magicindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager指示器辅助类
 */
public class ViewPagerHelper {

    /**
     * 将MagicIndicator与ViewPager绑定
     * @param magicIndicator MagicIndicator
     * @param viewPager ViewPager
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
    }
}
