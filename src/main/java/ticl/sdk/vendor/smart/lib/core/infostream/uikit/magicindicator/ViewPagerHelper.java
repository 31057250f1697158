/*
 * Connects a ViewPager to a MagicIndicator. It registers a page change listener that forwards each
 * scroll-state, scrolled and selected event to the indicator unchanged. The indicator then passes
 * the events to its navigator.
 */
package ticl.sdk.vendor.smart.lib.core.infostream.uikit.magicindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * 绑定原生 ViewPager
 */
public class ViewPagerHelper {
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewpager) {
        // The listener is never removed, and each call to bind adds another one. Binding the same
        // pair twice forwards every event twice.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
