/*
 * Links a ViewPager to a MagicIndicator by adding a page change listener that passes every scroll,
 * scroll-state and selection callback unchanged to the indicator. Each bind call adds one more
 * listener and none is removed here, so binding the same pair twice delivers every event twice.
 */
package tibl.sdk.core.news.feed.infostream.uikit.magicindicator;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerHelper {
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
