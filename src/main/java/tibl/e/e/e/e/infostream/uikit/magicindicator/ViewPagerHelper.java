/*
 * Connects a ViewPager to a MagicIndicator by registering one page-change listener that forwards
 * scroll-state, scroll-offset and selection events unchanged. Each bind call adds another
 * listener, and nothing here removes one.
 */
package tibl.e.e.e.e.infostream.uikit.magicindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * 对ViewPager进行简单封装, 替代 MagicIndicator.onPageSelected, MagicIndicator.onPageScrolled, MagicIndicator.onPageScrollStateChanged
 * 可以不用这么麻烦，直接用这3个函数也行
 */
public class ViewPagerHelper {
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        //将ViewPager的页面变化转发给MagicIndicator
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the leftmost visible page, and positionOffset is the fraction from 0
                // to 1 scrolled toward the next page.
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
    }
}
