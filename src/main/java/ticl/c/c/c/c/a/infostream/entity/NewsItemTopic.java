/*
 * Feed item for a hot topic card holding Baidu hot words and an optional Q&A aggregation.
 * checkData trims the two so they fit together according to the Q&A switch and marks whatever it
 * drops as unused, and isValid reports whether any hot words remain.
 */
package ticl.c.c.c.c.a.infostream.entity;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils;

import java.util.List;

import ticl.c.c.c.c.a.infostream.IPrireRaAggregation;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.BdHotWord;
import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;

/**
 * 热门话题，包含热点词列表和问问
 *
 */
public class NewsItemTopic extends InfoStreamNewsBean {
    @Nullable
    private List<BdHotWord> mHotWords;//热门话题中的热点词列表
    @Nullable
    private IPrireRaAggregation mAggregation;//热门话题中的问问对象

    /**
     * 根据问问开关整理热点词和问问
     */
    public void checkData(boolean isTopicAggEnable) {
        DebugLogUtil.d("NewsItemTopic", "checkData <start> " + mHotWords + ", " + mAggregation + ", isTopicAggEnable:" + isTopicAggEnable);
        int sizeOfHotWord = CommonUtils.sizeOf(mHotWords);
        if (sizeOfHotWord > 0) {
            // With the switch off or no aggregation, all hot words stay and the aggregation is
            // left untouched.
            if (!isTopicAggEnable || mAggregation == null) {
                // 热点词不做处理
            } else {//热点词和问问都显示
                //两个热点词，一个问问
                final int hotWordCount = 2;
                // Two hot words sit beside the aggregation. Example: with 5 words, the loop runs
                // for i = 2, 3 and 4, each time removing whatever is at index 2, which leaves the
                // first two; each removed word is marked unused.
                if (sizeOfHotWord > hotWordCount) {
                    for (int i = hotWordCount; i < sizeOfHotWord; i++) {
                        BdHotWord remove = mHotWords.remove(hotWordCount);//移除第三个
                        remove.setUsed(false);
                        DebugLogUtil.d("NewsItemTopic", "checkData remove  " + remove);
                    }
                }
            }
        } else {
            // 热点词列表为空
            if (mAggregation != null) {
                // Without hot words the card cannot be valid, so the aggregation's data is marked
                // unused and the aggregation is dropped.
                mAggregation.getAggData().setUsed(false);
                mAggregation = null;
            }
        }
        DebugLogUtil.d("NewsItemTopic", "checkData <end> " + mHotWords + ", " + mAggregation);
    }

    @Nullable
    public IPrireRaAggregation getAggregation() {
        return mAggregation;
    }

    @Nullable
    public List<BdHotWord> getHotWords() {
        return mHotWords;
    }

    public boolean isValid() {
        //热点词列表不为空才有效
        return !(CommonUtils.isListEmpty(mHotWords));
    }

    public void setAggregation(IPrireRaAggregation aggregation) {
        mAggregation = aggregation;
    }

    /**
     * Stores the list reference, so checkData trims the caller's list as well.
     */
    public void setHotWords(List<BdHotWord> hotWords) {
        this.mHotWords = hotWords;
    }

    @Override
    public String toString() {
        return "NewsItemTopic{" +
                "mHotWords=" + mHotWords +
                ", mAggregation=" + mAggregation +
                '}';
    }

    @Override
    public int getDisplay() {
        return -23;
    }
}
