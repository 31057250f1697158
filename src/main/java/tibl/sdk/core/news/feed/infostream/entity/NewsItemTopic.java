/*
 * Holds the data for a topic card: a list of hot words and an optional aggregation, both set from
 * outside. checkData should run after both are set, because it trims one against the other. Any
 * hot word or aggregation it drops is marked unused through setUsed(false), so it can be handed
 * out again. isValid depends only on the hot words being present.
 */
package tibl.sdk.core.news.feed.infostream.entity;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils;

import java.util.List;

import tibl.e.e.e.e.infostream.IPrireRaAggregation;
import tibl.e.e.e.e.infostream.baiducpu.BdHotWord;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;

/**
 * 话题卡片的数据：热词列表和聚合内容
 */
public class NewsItemTopic extends InfoStreamNewsBean {
    @Nullable
    private List<BdHotWord> mHotWords;

    @Nullable
    private IPrireRaAggregation mAggregation;

    /**
     * 校验数据：没有热词时释放聚合内容；开启话题聚合且有聚合内容时只保留前两个热词
     */
    public void checkData(boolean topicAggEnabled) {
        DebugLogUtil.d("NewsItemTopic", "checkData <start> " + mHotWords + ", " + mAggregation + ", isTopicAggEnable:" + topicAggEnabled);

        int hotWordCount = CommonUtils.sizeOf(mHotWords);
        if (hotWordCount <= 0) {

            if (mAggregation != null) {
                // The aggregation's data is marked unused before the reference is dropped, so it
                // can be given to another card.
                mAggregation.getAggData().setUsed(false);
                mAggregation = null;
            }
        } else {
            if (topicAggEnabled && mAggregation != null) {
                if (hotWordCount > 2) {

                    for (int i = 2; i < hotWordCount; i++) {
                        // Always removes index 2, because each removal shifts the later words
                        // down. The count is fixed before the loop, so 5 words lead to 3 removals
                        // and leave 2. The list must be modifiable.
                        BdHotWord hotWord = mHotWords.remove(2);
                        hotWord.setUsed(false);

                        DebugLogUtil.d("NewsItemTopic", "checkData remove  " + hotWord);
                    }
                }
            }
        }

        DebugLogUtil.d("NewsItemTopic", "checkData <end> " + mHotWords + ", " + mAggregation);
    }

    @Nullable
    public IPrireRaAggregation getAggregation() {
        return mAggregation;
    }

    @Override
    public int getDisplay() {
        return -23;
    }

    @Nullable
    public List<BdHotWord> getHotWords() {
        return mHotWords;
    }

    /**
     * An aggregation alone does not make the card valid; at least one hot word is needed.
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
