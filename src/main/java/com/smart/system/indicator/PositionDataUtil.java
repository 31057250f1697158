/*
 * Returns the PositionData for a tab index and extends the list past either end when the index is
 * out of range.
 */
package com.smart.system.indicator;

import android.annotation.TargetApi;
import android.os.Build;

import com.smart.system.indicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/*
 * PositionData 相关的工具方法
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PositionDataUtil {
    /*
     * 位置超出列表范围时，根据首个或末个PositionData按宽度推算出该位置的PositionData
     */
    public static PositionData extrapolatePositionData(List<PositionData> positionDataList, int index) {
        // An in-range index returns the stored object itself; the list must be non-empty,
        // otherwise either branch below throws on get.
        if (index >= 0 && index <= positionDataList.size() - 1) {
            return positionDataList.get(index);
        }
        PositionData result = new PositionData();
        PositionData referenceData;
        int positionOffset = 0;
        if (index < 0) {
            // A negative index is the offset itself, measured from the first item. For example, -1
            // shifts the first item one width to the left.
            positionOffset = index;
            referenceData = positionDataList.get(0);
        } else { // index > positionDataList.size() - 1
            // Counts past the last item. With 3 items, index 4 gives 4 - 3 + 1 = 2 widths to the
            // right of item 2.
            positionOffset = index - positionDataList.size() + 1;
            referenceData = positionDataList.get(positionDataList.size() - 1);
        }
        // Only the horizontal edges shift by width() times the offset; with left 200, width() 100
        // and offset 2, left becomes 400. Top and bottom are copied unchanged.
        result.left = referenceData.left + referenceData.width() * positionOffset;
        result.top = referenceData.top;
        result.right = referenceData.right + referenceData.width() * positionOffset;
        result.bottom = referenceData.bottom;
        result.contentLeft = referenceData.contentLeft + referenceData.width() * positionOffset;
        result.contentTop = referenceData.contentTop;
        result.contentRight = referenceData.contentRight + referenceData.width() * positionOffset;
        result.contentBottom = referenceData.contentBottom;
        return result;
    }
}
