/*
 * Connects a ViewPager to a MagicIndicator by relaying all three page-change callbacks.
 */
package com.smart.system.indicator;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerBinder {

    public static void bind(final MagicIndicator indicator, ViewPager viewPager){
        // Each call adds one more listener, and nothing here removes it, so binding twice delivers
        // every event twice. The indicator is captured as final so the listener can reach it.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }
}
