/*
 * Callbacks for one page title: selected and deselected, and leave or enter progress with swipe
 * direction, each with index and page count.
 */
package gg.gg.gg.lflw.gg.infostream.uikit.magicindicator.buildins.commonnavigator.abs;

// 单个标题
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    // 离开某一页
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    // 进入某一页
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
