/*
 * Topic item in the feed that holds a list of hot words, an aggregation, or both. isValid is true
 * only when the hot word list has entries. checkData trims the item before display: with
 * aggregation enabled and present it keeps two hot words, and with no hot words it drops the
 * aggregation. Whatever is removed is marked as unused.
 */
package tibl.f.f.f.f.infostream.entity;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils;

import java.util.List;

import tibl.f.f.f.f.infostream.IPrireRaAggregation;
import tibl.app.sdk.feed.core.infostream.baiducpu.BdHotWord;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;

/**
 * 话题
 */
public class NewsItemTopic extends InfoStreamNewsBean {
    @Nullable
    private List<BdHotWord> mHotWords;//话题 ( mHotWords和 mAggregation , 二选一)
    @Nullable
    private IPrireRaAggregation mAggregation;

    public boolean isValid(){
        return !CommonUtils.isListEmpty(mHotWords);
    }

    /**
     * 清理数据，只显示规定的个数，其他数据都标记为不可用.
     */
    public void checkData(boolean topicAggEnable){
        DebugLogUtil.d("NewsItemTopic", "checkData <start> " + mHotWords + ", " + mAggregation + ", isTopicAggEnable:" + topicAggEnable);

        // sizeOf gives the count, and the else branch is taken when there are no hot words.
        int size = CommonUtils.sizeOf(mHotWords);
        if (size > 0) {
            // Example: with aggregation on and 5 hot words, the loop runs for i = 2, 3, 4 and
            // removes three words, leaving the first two.
            if (topicAggEnable && mAggregation != null) {
                final int end = size;
                final int start = 2;
                if (end > start) {
                    //移除掉.
                    for (int i = start; i < end; i++) {
                        // Always removes at index 2 because the list shifts left after each
                        // removal; this needs mHotWords to be a mutable list.
                        BdHotWord word = mHotWords.remove(start);
                        word.setUsed(false);
                        DebugLogUtil.d("NewsItemTopic", "checkData remove  " + word);
                    }
                }
            }
        } else {
            if (mAggregation != null) {
                // With no hot words, the aggregation's data is marked unused and the aggregation
                // is dropped, so the item then has neither and isValid is false.
                mAggregation.getAggData().setUsed(false);
                mAggregation = null;
            }
        }

        DebugLogUtil.d("NewsItemTopic", "checkData <end> " + mHotWords + ", " + mAggregation);
    }

    @Override
    public int getDisplay() {
        return -23;
    }

    public void setHotWords(List<BdHotWord> hotWords) {
        mHotWords = hotWords;
    }

    @Nullable
    public List<BdHotWord> getHotWords() {
        return mHotWords;
    }

    @Nullable
    public IPrireRaAggregation getAggregation() {
        return mAggregation;
    }

    public void setAggregation(IPrireRaAggregation aggregation) {
        mAggregation = aggregation;
    }

    @Override
    public String toString() {
        return "NewsItemTopic{" +
                "mHotWords=" + mHotWords +
                ", mAggregation=" + mAggregation +
                '}';
    }
}
