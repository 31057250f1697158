package com.smart.system.indicator.navigator;

/**
 * Pager Indicator's interface, to control indicator by pager
 * Magic Indicator 主体的接口
 * 通过 ViewPager 对 Magic Indicator 的主体进行操作和显示
 */
public interface PagerNavigator {

    /**
     * Call after magic indicator is attached to {@link MagicIndicator}
     * 当 Magic Indicator 添加到 {@link MagicIndicator} 后调用
     */
    void onAttachToMagicIndicator();

    /**
     * Call before magic indicator is detached from {@link MagicIndicator}
     * 当 Magic Indicator 从 {@link MagicIndicator} 中分离出来前调用
     */
    void onDetachFromMagicIndicator();

    /**
     * Call when pager's position or position offset or position offset pixels changes
     * ViewPager 滚动事件回调
     *
     * @param position             the position that is currently dragging  当前位置
     * @param positionOffset       from [0,1]  当前的偏移量 取值范围为[0,1]
     * @param positionOffsetPixels in pixels 当前的偏移量的像素位置
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * Call when pager's position changed
     * ViewPager 当前选择事件
     *
     * @param position the currently selected position position 当前选定的位置
     */
    void onPageSelected(int position);

    /**
     * Call when pager's state changed
     * ViewPager 状态改变事件
     *
     * @param state Expected to be one of [SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING, SCROLL_STATE_SETTLING]
     */
    void onPageScrollStateChanged(int state);

    /**
     * Call when pager's data set changed
     * ViewPager 数据源发生改变事件
     */
    void notifyDataSetChanged();// 通知数据变化

}
