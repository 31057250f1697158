/*
 * Topic card that pairs a list of hot words with an optional aggregation. checkData prunes the two
 * against the topic-aggregation setting, and isValid depends only on the hot words.
 */
package tibl.sdk.lib.core.ext.app.infostream.entity;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils;

import java.util.List;

import tibl.app.sdk.news.feed.core.infostream.IPrireRaAggregation;
import tibl.e.e.e.e.a.infostream.baiducpu.BdHotWord;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;

public class NewsItemTopic extends InfoStreamNewsBean {
    @Nullable
    private List<BdHotWord> mHotWords;
    @Nullable
    private IPrireRaAggregation mAggregation;

    /**
     * With aggregation enabled and present, keeps only the first two hot words and marks each
     * removed word unused. With no hot words at all, it marks the aggregation's data unused and
     * drops the aggregation. When aggregation is disabled and hot words exist, nothing changes.
     */
    public void checkData(boolean topicAggEnable) {
        DebugLogUtil.d("NewsItemTopic", "checkData <start> " + mHotWords + ", " + mAggregation + ", isTopicAggEnable:" + topicAggEnable);
        int sizeHotWords = CommonUtils.sizeOf(mHotWords);
        if (sizeHotWords > 0) {
            if (topicAggEnable) {
                if (mAggregation != null && sizeHotWords > 2) {
                    for (int count = 2; count < sizeHotWords; count++) {
                        // Always removes index 2 because the list shifts left after each removal.
                        // For example, five words run the loop for counts 2, 3 and 4, which
                        // removes three words and leaves two.
                        BdHotWord bean = mHotWords.remove(2);
                        bean.setUsed(false);
                        DebugLogUtil.d("NewsItemTopic", "checkData remove  " + bean);
                    }
                }
            }
        } else {
            if (mAggregation != null) {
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

    @Override
    public int getDisplay() {
        return -23;
    }

    /**
     * An aggregation alone does not make the card valid; at least one hot word is required.
     */
    public boolean isValid(){
        return !CommonUtils.isListEmpty(mHotWords);
    }

    public void setAggregation(IPrireRaAggregation aggregation) {
        this.mAggregation = aggregation;
    }

    public void setHotWords(List<BdHotWord> hotWords) {
        this.mHotWords = hotWords;
    }

    @Override
    public String toString() {
        final StringBuilder result = new StringBuilder();
        result.append("NewsItemTopic");
        result.append("{");
        result.append("mHotWords=").append(mHotWords).append(", ");
        result.append("mAggregation" + "=").append(mAggregation).append("}");
        return result.toString();
    }
}
