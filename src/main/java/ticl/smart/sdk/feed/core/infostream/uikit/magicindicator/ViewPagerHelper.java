/*
 * Links a ViewPager to a MagicIndicator by registering a page-change listener that forwards each
 * scroll, selection and scroll-state event with its arguments unchanged.
 */
package ticl.smart.sdk.feed.core.infostream.uikit.magicindicator;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerHelper  {
    /**
     * Each call adds another listener, so binding the same pair twice makes the indicator receive
     * each event twice.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                magicIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                magicIndicator.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                magicIndicator.onPageScrollStateChanged(i);
            }
        });
    }
}
