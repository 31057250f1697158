package com.smart.system.indicator.buildins.commonnavigator.abs;

import com.smart.system.indicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * 用于实现各种不同类型的indicator
 *
 */
public interface IPagerIndicator {
    /**
     * 当被CommonNavigator联动时，会通过此方法传递PositionData列表
     * @param dataList 描述指示器标题的坐标列表
     */
    void onPositionDataProvide(List<PositionData> dataList);

    /**
     * {@link MagicIndicator#onPageScrolled(int, float, int)}
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * {@link MagicIndicator#onPageSelected(int)}
     */
    void onPageSelected(int position);

    /**
     * {@link MagicIndicator#onPageScrollStateChanged(int)}
     */
    void onPageScrollStateChanged(int state);
}
