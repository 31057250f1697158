/*
 * Forwards the three ViewPager page-change callbacks unchanged to a MagicIndicator.
 */
package tibl.f.f.f.f.infostream.uikit.magicindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * 配合ViewPager使用的辅助类
 */
public class ViewPagerHelper {
    /**
     * 将ViewPager和MagicIndicator绑定
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        // Each call adds a new listener and nothing here removes it, so binding the same pager
        // twice sends every event to the indicators twice.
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
