package com.smart.system.indicator.buildins.commonnavigator.abs;

/**
 * Reports the bounds of the drawn content, which may be narrower than the view, so an indicator
 * can match the text width instead of the whole tab.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {
    /**
     * CommonNavigator stores these beside getLeft()/getRight(), so use the same parent
     * coordinates.
     */
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
