package gg.gg.gg.lflw.gg.a.infostream.uikit.magicindicator.buildins.commonnavigator.abs;

/**
 * CommonNavigator适配器的UI接口，实现类必须继承自View
 *
 */
public interface IPagerTitleView {
    /**
     * 此方法在IPagerNavigator [onPageSelected]实现中调用
     *
     * @param index 当前选中位置
     * @param totalCount 总页数
     */
    void onSelected(int index, int totalCount);

    /**
     * 此方法在IPagerNavigator [onPageSelected]实现中调用
     *
     * @param index 当前选中位置
     * @param totalCount 总页数
     */
    void onDeselected(int index, int totalCount);

    /**
     * 此方法在IPagerNavigator [onPageScrolled]实现中调用
     *
     * @param index 当前选中第几个Pager（页号）
     * @param totalCount 总共有多少个Pager（页数）
     * @param leavePercent 离开 indext位置的百分比
     * @param leftToRight true:从左到右离开，false:从右到左离开
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * 信息同 {@link #onLeave(int, int, float, boolean)}，参数 [enterPercnet]为进入百分比
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
