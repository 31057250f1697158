package com.smart.system.indicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Forwards a ViewPager's page callbacks to a MagicIndicator (same as ViewPagerBinder).
 */
public class ViewPagerHelper {

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        ViewPagerBinder.bind(magicIndicator, viewPager);
    }
}
