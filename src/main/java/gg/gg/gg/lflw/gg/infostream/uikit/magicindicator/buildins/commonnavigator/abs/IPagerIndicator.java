/*
 * Callbacks for a page indicator: it follows the pager's scroll, selection and scroll-state
 * changes and is handed a list of PositionData entries.
 */
package gg.gg.gg.lflw.gg.infostream.uikit.magicindicator.buildins.commonnavigator.abs;

import gg.gg.gg.lflw.gg.infostream.uikit.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * 某一页指示器
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
