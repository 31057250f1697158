/*
 * Topic feed item that pairs an optional list of hot words with an optional aggregation. checkData
 * trims the pair into a consistent shape, and isValid reports whether any hot words remain.
 */
package ticl.h.h.h.h.a.infostream.entity;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils;

import java.util.List;

import ticl.sdk.vendor.smart.lib.core.infostream.IPrireRaAggregation;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.BdHotWord;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;

public class NewsItemTopic extends InfoStreamNewsBean {
    @Nullable
    private List<BdHotWord> mHotWords;
    @Nullable
    private IPrireRaAggregation mAggregation;

    public void checkData(boolean isTopicAggEnable) {
        DebugLogUtil.d("NewsItemTopic", "checkData <start> " + mHotWords + ", " + mAggregation + ", isTopicAggEnable:" + isTopicAggEnable);
        int size = CommonUtils.sizeOf(mHotWords);
        if (size > 0) {
            // Keeps only the first two hot words when an aggregation will also show, and marks
            // each removed word unused. With five words the loop runs three times, each pass
            // removing index 2, which leaves two.
            if (isTopicAggEnable && mAggregation != null && size > 2) {
                for (int i = 2; i < size; i++) {
                    // Removes from the list stored by setHotWords, so that list must be mutable.
                    BdHotWord bdHotWord = mHotWords.remove(2);
                    bdHotWord.setUsed(false);
                    DebugLogUtil.d("NewsItemTopic", "checkData remove  " + bdHotWord);
                }
            }
        } else if (mAggregation != null) {
            // With no hot words the aggregation is released: its data is marked unused and the
            // field cleared, so both isValid and getAggregation reflect an empty topic.
            mAggregation.getAggData().setUsed(false);
            mAggregation = null;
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
        return !CommonUtils.isListEmpty(mHotWords);
    }

    public void setAggregation(IPrireRaAggregation aggregation) {
        mAggregation = aggregation;
    }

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
