/*
 * Keeps the ordered list of pager items and appends incoming batches, inserting NewsCardItemAd
 * placeholders between them. The first ad goes at the configured first position and each later ad
 * after the configured interval. Ad positions are counted against the whole list (existing items
 * plus the batch being built), and spacing resumes from the last ad already stored, so it carries
 * across calls. Ads are skipped entirely when force-debug or app-market audit mode is on, when
 * either position setting is not positive, or when the ad id is empty.
 */
package com.smart.system.infostream.module.draw;

import android.text.TextUtils;

import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.NewsCardItemAd;

import java.util.ArrayList;
import java.util.List;

public class ViewPager2Data {
    /**
     * The identity hash in the tag tells apart the log lines of different instances.
     */
    private final String TAG = "ViewPager2Data@" + Integer.toHexString(hashCode());

    /**
     * Items in pager order, mixing news objects and ad placeholders; every ad index computed in
     * addBaseNews is an absolute index into this list.
     */
    private List<Object> mData = new ArrayList<>();
    private final DrawWidgetConfigBean mDrawWidgetConfigBean;

    public ViewPager2Data(DrawWidgetConfigBean drawWidgetConfigBean) {
        mDrawWidgetConfigBean = drawWidgetConfigBean;
    }

    /**
     * Scans from the end so the nearest ad to the tail wins; returns -1 when no ad has been stored
     * yet, which addBaseNews treats as "first ad still pending".
     */
    private int findLastAdIndex(List<Object> mData) {
        final int size = CommonUtils2.getListSize(mData);
        for (int i = size - 1; i >= 0; i--) {
            Object object = mData.get(i);
            if (object instanceof NewsCardItemAd) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Inserts one item directly at pos with no ad placement; ArrayList throws
     * IndexOutOfBoundsException when pos is negative or greater than the size, and existing ads
     * after pos shift by one.
     */
    public void addBaseNews(IBaseNews baseNews, int pos) {
        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d(TAG, "addBaseNews position:%d, %s", pos, baseNews);
        }
        mData.add(pos, baseNews);
    }

    public Object getData(int position) {
        return CommonUtils2.getListItem(mData, position);
    }

    /**
     * Returns the live backing list, not a copy, so changes made by callers alter the state that
     * later ad spacing is computed from.
     */
    public List<Object> getData() {
        return mData;
    }

    /**
     * Appends newDatas to mData with ads interleaved and returns only the newly added items (ads
     * included); an empty input returns an empty list and leaves mData untouched.
     */
    public List<?> addBaseNews(List<?> newDatas) {
        int inputDataSize = CommonUtils2.getListSize(newDatas);
        // Size before appending, ads included; baseDataSize + result.size() is the absolute index
        // the next added element will get.
        int baseDataSize = mData.size();
        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d(TAG, "========addBaseNews=====mData.size[%d]", mData.size());
            DebugLogUtil.d(TAG, "========addBaseNews=====输入list=== size[%d]", inputDataSize);
            for (int i = 0; i < inputDataSize; i++) {
                Object object = newDatas.get(i);
                if (object instanceof IBaseNews) {
                    IBaseNews item = (IBaseNews) object;
                    DebugLogUtil.d(TAG, "输入[%d]: title:%s, VideoOrientation[%s]",
                            i, item.getTitle(), item.getVideoOrientation());
                } else {
                    DebugLogUtil.d(TAG, "输入[%d]: %s", i, object);
                }
            }
        }
        List<Object> result = new ArrayList<>();
        if (!CommonUtils2.isEmpty(newDatas)) {
            int drawAdFirstPosition = mDrawWidgetConfigBean.getDrawAdFirstPosition();
            int drawAdInterval = mDrawWidgetConfigBean.getDrawAdInterval();
            if (DebugLogUtil.DEBUG) {
                DebugLogUtil.d(TAG, "========addBaseNews=====drawAdFirstPosition[%d], drawAdInterval[%d], baseDataSize[%d], DrawAdId[%s]",
                        drawAdFirstPosition, drawAdInterval, baseDataSize, mDrawWidgetConfigBean.getDrawAdId());
            }
            //如果不需要插入广告
            if (CommonLibManager.isForceDebug() || drawAdFirstPosition <= 0
                    || drawAdInterval <= 0 || TextUtils.isEmpty(mDrawWidgetConfigBean.getDrawAdId())
                    || PrireRaStream.isAppMarketAuditMode()) {
                result.addAll(newDatas);
            } else {
                // Seeds spacing from the previous batch, so a batch arriving two items after an ad
                // still waits the remaining interval before its first ad.
                int lastAdIndex = findLastAdIndex(mData);
                if (DebugLogUtil.DEBUG) {
                    DebugLogUtil.d(TAG, "========addBaseNews=====lastAdIndex[%d]", lastAdIndex);
                }
                final int size = newDatas.size();
                for (int i = 0; i < size; i++) {
                    Object data = newDatas.get(i);
                    // Example with an empty list, first position 3 and interval 4: items fill
                    // indices 0–2, and at the fourth input infoItemPos is 3, so needInfoItem is 0
                    // and the ad lands at index 3 with that input at 4.
                    if (lastAdIndex == -1) {
                        //当前算上要加载的数据一共有多少条数据
                        int infoItemPos = baseDataSize + result.size();
                        //当前差多少数据才能填广告
                        int needInfoItem = drawAdFirstPosition - infoItemPos;
                        if (needInfoItem > 0) {
                            result.add(data);
                        } else {
                            //需要增加广告数据
                            NewsCardItemAd ad = new NewsCardItemAd(mDrawWidgetConfigBean.getDrawAdId(),
                                    mDrawWidgetConfigBean.getDrawAdPosId());
                            result.add(ad);
                            // Absolute index of the ad just added (the element before the data
                            // that follows), switching later inputs to the interval branch.
                            lastAdIndex = result.size() + baseDataSize - 1;
                            result.add(data);
                        }
                    } else {
                        //当前算上要加载的数据一共有多少条数据
                        int infoItemPos = baseDataSize + result.size();
                        //当前差多少数据才能填广告
                        int needInfoItem = drawAdInterval + (lastAdIndex + 1) - infoItemPos;
                        if (needInfoItem > 0) {
                            result.add(data);
                        } else {
                            //需要增加广告数据
                            NewsCardItemAd ad = new NewsCardItemAd(mDrawWidgetConfigBean.getDrawAdId(),
                                    mDrawWidgetConfigBean.getDrawAdPosId());
                            result.add(ad);
                            lastAdIndex = result.size() + baseDataSize - 1;
                            result.add(data);
                        }
                    }
                }
            }
            // Appended only after the loop, because positions above add result.size() to the
            // pre-call size; adding to mData earlier would count those items twice.
            mData.addAll(result);
        }
        int resultDataSize = CommonUtils2.getListSize(result);

        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d(TAG, "========addBaseNews=====输出list=== size[%d]", resultDataSize);
            for (int pos = 0; pos < resultDataSize; pos++) {
                Object baseNews = result.get(pos);
                if (baseNews instanceof IBaseNews) {
                    IBaseNews item = (IBaseNews) baseNews;
                    DebugLogUtil.d(TAG, "输出[%d]: title:%s, VideoOrientation[%s]",
                            pos, item.getTitle(), item.getVideoOrientation());
                } else if (baseNews instanceof NewsCardItemAd) {
                    DebugLogUtil.d(TAG, "输出[%d]: 广告位", pos);
                } else {
                    DebugLogUtil.d(TAG, "输出[%d]: %s", pos, baseNews);
                }
            }
            DebugLogUtil.d(TAG, "========addBaseNews=====所有数据=== size[%d]", mData.size());
            for (int pos = 0; pos < mData.size(); pos++) {
                Object baseNews = mData.get(pos);
                if (baseNews instanceof IBaseNews) {
                    IBaseNews item = (IBaseNews) baseNews;
                    DebugLogUtil.d(TAG, "所有[%d]: title:%s, VideoOrientation[%s]",
                            pos, item.getTitle(), item.getVideoOrientation());
                } else if (baseNews instanceof NewsCardItemAd) {
                    DebugLogUtil.d(TAG, "所有[%d]: 广告位", pos);
                } else {
                    DebugLogUtil.d(TAG, "所有[%d]: %s", pos, baseNews);
                }
            }
        }

        return result;
    }
}
