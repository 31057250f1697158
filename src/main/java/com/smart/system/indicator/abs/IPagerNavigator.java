package com.smart.system.indicator.abs;

/**
 * 跟随ViewPager联动效果的协调者
 *
 */
public interface IPagerNavigator {
    /**
     * 当被ViewPager绑定时，会调用此方法
     */
    void onAttachToMagicIndicator();

    /**
     * 当与ViewPager解除绑定时，会调用此方法
     */
    void onDetachFromMagicIndicator();

    /**
     * 当滑动 ViewPager时，会调用此方法
     *
     * @param position             当前选中位置
     * @param positionOffset       当前选中位置偏移百分比
     * @param positionOffsetPixels 当前选中位置偏移像素值
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * 当直接点击或滑动 ViewPager使某一页被选中后，会调用此方法
     *
     * @param position 当前选中位置
     */
    void onPageSelected(int position);

    /**
     * {@link ViewPager#addOnPageChangeListener(OnPageChangeListener)}
     *
     * @param state The new scroll state.
     * @see ViewPager#SCROLL_STATE_IDLE<p>
     * @see ViewPager#SCROLL_STATE_DRAGGING<p>
     * @see ViewPager#SCROLL_STATE_SETTLING<p>
     */
    void onPageScrollStateChanged(int state);

    /**
     * Called when the page set changes, so the navigator rebuilds its titles and indicator.
     */
    void notifyDataSetChanged();
}
