/*
 * Keeps a news item's exposure and click monitor urls as MonitorUrl objects, together with two int
 * statuses for exposure and click reporting. The constructor copies each given url into fresh
 * lists in order, so later changes to the caller's lists are not seen, and a null list leaves an
 * empty one. The getters return the live internal lists, and Java serialization writes both lists
 * with their entries.
 */
package com.smart.system.infostream.macroreplace;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsMonitorAnalysisBean implements Serializable {

    private List<MonitorUrl> mClickMonitorList = new ArrayList<>();
    private List<MonitorUrl> mExposureMonitorList = new ArrayList<>();
    //火山展示上报
    private int mHuoshanExpStatus;
    //火山点击上报
    private int mHuoshanClickStatus;

    public NewsMonitorAnalysisBean(@Nullable List<String> mExposureList, @Nullable List<String> mClickList) {
        if (mExposureList != null) {
            for (int i = 0; i < mExposureList.size(); i++) {
                mExposureMonitorList.add(new MonitorUrl(mExposureList.get(i)));
            }
        }

        if (mClickList != null) {
            for (int i = 0; i < mClickList.size(); i++) {
                mClickMonitorList.add(new MonitorUrl(mClickList.get(i)));
            }
        }
    }

    public List<MonitorUrl> getClickMonitorList() {
        return mClickMonitorList;
    }

    public List<MonitorUrl> getExposureMonitorList() {
        return mExposureMonitorList;
    }

    public int getHuoshanClickStatus() {
        return mHuoshanClickStatus;
    }

    public int getHuoshanExpStatus() {
        return mHuoshanExpStatus;
    }

    public void setHuoshanClickStatus(int huoshanClickStatus) {
        mHuoshanClickStatus = huoshanClickStatus;
    }

    public void setHuoshanExpStatus(int huoshanExpStatus) {
        mHuoshanExpStatus = huoshanExpStatus;
    }
}
