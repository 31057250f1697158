package com.smart.system.infostream.ui.newscard;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.NewsCardItem;

import java.util.List;

public class NewsCardItemAnalysisResult {

    private List<? extends NewsCardItem> data;

    private int newsCount = 0; // 新闻总数量
    private int newsExpCount = 0; // 新闻曝光的数量

    public NewsCardItemAnalysisResult(List<? extends NewsCardItem> data) {
        this.data = data;
        analysis(data);
    }

    private void analysis(List<? extends NewsCardItem> data) {
        int len = CommonUtils2.getListSize(data);
        for (int i=0; i<len; i++) {
            NewsCardItem item = data.get(i);
            // Items that are not InfoStreamNewsBean are ignored by both counters.
            if (item instanceof InfoStreamNewsBean) {
                newsCount++;
                InfoStreamNewsBean dataItem = (InfoStreamNewsBean) item;
                // Only news items are checked here, so newsExpCount can never exceed newsCount.
                if (dataItem.getExpNewsBean() != null) {
                    newsExpCount++;
                }
            }
        }
    }

    public int getNewsCount() {
        return newsCount;
    }

    public int getNewsExpCount() {
        return newsExpCount;
    }
}
