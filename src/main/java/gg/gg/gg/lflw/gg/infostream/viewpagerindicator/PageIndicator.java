package gg.gg.gg.lflw.gg.infostream.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * 页面指示符
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    /**
     * Bind the indicator to a ViewPager.
     *
     * 绑定指示符到一个 ViewPager 。
     */

    void setViewPager(ViewPager view);

    /**
     * Bind the indicator to a ViewPager.
     *
     * 绑定指示符到一个 ViewPager 。
     *
     * @param initialPosition 初始化当前页面
     */
    void setViewPager(ViewPager view, int initialPosition);

    /**
     * <p>Set the current page of both the ViewPager and indicator.</p>
     * <p>设置 ViewPager 和指示符的当前页面。</p>
     */
    void setCurrentItem(int item);

    /**
     * 设置要在设置页面侦听器上注册的侦听器
     *
     * 将接收新的事件页面改变
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * Notify the indicator that the fragment list has changed.
     *
     * 通知碎片列表已更改。
     */
    void notifyDataSetChanged();
}
