/*
 * Topic feed item combining a list of hot words with an optional aggregation. checkData trims the
 * item before use. When aggregation is enabled and present, only the first two hot words are kept.
 * When there are no hot words, the aggregation is dropped. Anything removed is marked with
 * setUsed(false). isValid then reports whether any hot words remain.
 */
package tibl.d.d.d.d.infostream.entity;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils;

import java.util.List;

import tibl.d.d.d.d.infostream.IPrireRaAggregation;
import tibl.sdk.app.core.lib.infostream.baiducpu.BdHotWord;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;

/**
 * 话题类型
 */
public class NewsItemTopic extends InfoStreamNewsBean {
    @Nullable
    private List<BdHotWord> mHotWords;
    @Nullable
    private IPrireRaAggregation mAggregation;

    public void checkData(boolean bTopicAggEnable) {
        DebugLogUtil.d("NewsItemTopic", "checkData <start> " + mHotWords + ", " + mAggregation + ", isTopicAggEnable:" + bTopicAggEnable);
        // Hot words are trimmed only when aggregation is enabled, an aggregation is present and
        // more than two words exist.
        int size = CommonUtils.sizeOf(mHotWords);
        if (size > 0) {//热词不为空
            //支持topicAgg且有聚合时，热词只保留2个
            if (bTopicAggEnable && mAggregation != null && size > 2) {
                // Each pass removes the element at index 2, so the loop runs size - 2 times. For
                // example, 5 words lose the third, fourth and fifth and two remain. The list must
                // therefore be mutable.
                for (int i = 2; i < size; i++) {
                    BdHotWord bdHotWord = mHotWords.remove(2);
                    bdHotWord.setUsed(false);
                    DebugLogUtil.d("NewsItemTopic", "checkData remove  " + bdHotWord);
                }
            }
        } else if (mAggregation != null) {//没热词 但是有聚合
            IPrireRaAggregation aggregation = mAggregation;
            // The aggregation's data is marked unused before the field is cleared, so
            // getAggregation returns null afterwards.
            aggregation.getAggData().setUsed(false);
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

    @Override
    public int getDisplay() {
        return -23;
    }

    /**
     * Depends only on the hot words; an aggregation alone does not make the item valid.
     */
    public boolean isValid() {
        return !CommonUtils.isListEmpty(mHotWords);
    }

    public void setAggregation(IPrireRaAggregation aggregation) {
        mAggregation = aggregation;
    }

    public void setHotWords(List<BdHotWord> hotWords) {
        mHotWords = hotWords;
    }

    @Override
    public String toString() {
        return "NewsItemTopic{" +
                "mHotWords=" + mHotWords +
                ", mAggregation=" + mAggregation +
                '}';
    }
}
