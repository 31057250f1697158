/*
 * Feed item for hot topic content that holds a list of hot words and an optional aggregation.
 * checkData reconciles the two: when aggregation is enabled and one is present it keeps only the
 * first two words, and when there are no words it drops the aggregation. Whatever is removed by
 * either path is marked unused.
 */
package ticl.h.h.h.h.infostream.entity;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils;

import java.util.List;

import ticl.h.h.h.h.infostream.IPrireRaAggregation;
import ticl.h.h.h.h.infostream.baiducpu.BdHotWord;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;

public class NewsItemTopic extends InfoStreamNewsBean {
    @Nullable
    private List<BdHotWord> mHotWords;
    @Nullable
    private IPrireRaAggregation mAggregation;

    public void checkData(boolean topicAggEnable) {
        DebugLogUtil.d("NewsItemTopic", "checkData <start> " + mHotWords + ", " + mAggregation+", isTopicAggEnable:"+topicAggEnable);
        int hotWordSize = CommonUtils.sizeOf(mHotWords);
        if (hotWordSize > 0) {
            if (topicAggEnable && mAggregation != null && hotWordSize > 2) {
                // Example: with five words the loop runs for i = 2, 3 and 4, each time removing
                // whatever sits at index 2, so the words at 0 and 1 remain and three are marked
                // unused. The list must support removal.
                for (int i = 2; i < hotWordSize; i++) {
                    BdHotWord word = mHotWords.remove(2);
                    word.setUsed(false);
                    DebugLogUtil.d("NewsItemTopic", "checkData remove  " + word);
                }
            }
        } else if (mAggregation != null) {
            // With no hot words the aggregation's data is marked unused and the field is cleared,
            // so getAggregation then returns null.
            mAggregation.getAggData().setUsed(false);
            mAggregation = null;
        }
        DebugLogUtil.d("NewsItemTopic", "checkData <end> " + mHotWords + ", " + mAggregation);
    }

    @Nullable
    public IPrireRaAggregation getAggregation(){
        return mAggregation;
    }

    @Nullable
    public List<BdHotWord> getHotWords(){
        return mHotWords;
    }

    @Override
    public int getDisplay() {
        return -23;
    }

    /**
     * Depends only on the hot words; an aggregation alone does not make the item valid.
     */
    public boolean isValid(){
        return !CommonUtils.isListEmpty(mHotWords);
    }

    public void setAggregation(IPrireRaAggregation aggregation){
        this.mAggregation = aggregation;
    }

    public void setHotWords(List<BdHotWord> hotWords){
        this.mHotWords = hotWords;
    }

    @Override
    public String toString() {
        return "NewsItemTopic{" +
                "mHotWords=" + mHotWords +
                ", mAggregation=" + mAggregation +
                '}';
    }
}
