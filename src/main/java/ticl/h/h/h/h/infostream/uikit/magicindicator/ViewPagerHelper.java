/*
 * Connects a ViewPager to a MagicIndicator by registering a page-change listener that passes every
 * scroll, state and selection callback straight through.
 */
package ticl.h.h.h.h.infostream.uikit.magicindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * 与ViewPager结合的辅助类，将页面变化事件转发给MagicIndicator
 */
public class ViewPagerHelper {
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        // Each call adds another listener and none is removed here, so binding the same pair twice
        // delivers every event twice.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
    }
}
