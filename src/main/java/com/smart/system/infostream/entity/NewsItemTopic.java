/*
 * Holds a topic feed item made of a nullable list of hot words and an optional aggregation, and
 * checkData trims them to fit each other. When words exist and topic aggregation is enabled with
 * an aggregation present, the list is cut to its first two words. When the word count is not
 * positive, the aggregation is dropped instead. Each word or aggregation let go is marked unused.
 */
package com.smart.system.infostream.entity;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils;
import com.smart.system.infostream.IPrireRaAggregation;
import com.smart.system.infostream.baiducpu.BdHotWord;
import com.smart.system.infostream.common.debug.DebugLogUtil;

import java.util.List;

public class NewsItemTopic extends InfoStreamNewsBean {

    @Nullable
    private List<BdHotWord> mHotWords;

    @Nullable
    private IPrireRaAggregation mAggregation;

    public void checkData(boolean topicAggEnable) {
        DebugLogUtil.d("NewsItemTopic", "checkData <start> "+ mHotWords + ", " + mAggregation +", isTopicAggEnable:" + topicAggEnable);
        int wordCount = CommonUtils.sizeOf(mHotWords);

        if (wordCount > 0) {
            if (topicAggEnable  && mAggregation != null){
                if (wordCount > 2) {
                    // Removes at fixed index 2 each pass, so later words shift down; with five
                    // words, i runs 2..4, index 2 is removed three times, and words 0 and 1
                    // remain. The list must allow removal.
                    for (int i = 2; i < wordCount; i++) {
                        BdHotWord word = mHotWords.remove(2);
                        word.setUsed(false);
                        DebugLogUtil.d("NewsItemTopic", "checkData remove  " + word);
                    }
                }
            }
        } else {
            if (mAggregation != null) {
                mAggregation.getAggData().setUsed(false);
                mAggregation = null;
            }
        }
        DebugLogUtil.d("NewsItemTopic", "checkData <end> "+mHotWords + ", " + mAggregation);
    }

    @Nullable
    public List<BdHotWord> getHotWords() {
        return mHotWords;
    }

    public void setHotWords(@Nullable List<BdHotWord> hotWords) {
        mHotWords = hotWords;
    }

    public boolean isValid() {
        return !CommonUtils.isListEmpty(mHotWords);
    }

    public void setAggregation(IPrireRaAggregation aggregation) {
        mAggregation = aggregation;
    }

    @Nullable
    public IPrireRaAggregation getAggregation() {
        return mAggregation;
    }

    @Override
    public int getDisplay() {
        return -23;
    }

    @Override
    public String toString() {
        return "NewsItemTopic{" +
            "mHotWords=" + mHotWords +
            ", mAggregation=" + mAggregation +
            '}';
    }
}
