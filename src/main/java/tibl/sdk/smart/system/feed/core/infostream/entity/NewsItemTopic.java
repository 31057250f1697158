/*
 * Holds a topic card made of Baidu hot words plus an optional aggregation item. checkData trims
 * the card once both are set: with aggregation on and present only two hot words remain, and with
 * no hot words the aggregation is dropped. Anything removed this way is flagged through
 * setUsed(false). isValid requires at least one hot word.
 */
package tibl.sdk.smart.system.feed.core.infostream.entity;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils;

import java.util.List;

import tibl.app.lib.sdk.news.feed.infostream.IPrireRaAggregation;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.BdHotWord;
import tibl.sdk.lib.core.base.app.infostream.common.debug.DebugLogUtil;

public class NewsItemTopic extends InfoStreamNewsBean {
    @Nullable
    private List<BdHotWord> mHotWords;
    @Nullable
    private IPrireRaAggregation mAggregation;

    /**
     * 话题聚合开启且存在聚合数据时，热词只保留前2条；没有热词时释放聚合数据
     *
     * @param topicReplace 是否开启话题聚合
     */
    public void checkData(boolean topicReplace) {
        DebugLogUtil.d("NewsItemTopic", "checkData <start> " + mHotWords + ", " + mAggregation + ", isTopicAggEnable:" + topicReplace);
        final int hotWordCount = CommonUtils.sizeOf(mHotWords);
        if (hotWordCount > 0) {
            // Example: five hot words with aggregation on and present, so the loop runs for i = 2,
            // 3, 4 and removes index 2 each time because the list shifts left; words three to five
            // go and two remain. The hot word list must support remove. With two or fewer words,
            // or aggregation off or absent, the list is untouched.
            if (topicReplace && mAggregation != null && hotWordCount > 2) {
                for (int i = 2; i < hotWordCount; i++) {
                    BdHotWord hotWord = mHotWords.remove(2);
                    hotWord.setUsed(false);
                    DebugLogUtil.d("NewsItemTopic", "checkData remove  " + hotWord);
                }
            }
        } else {
            // With no hot words the aggregation is released: its data is marked unused before the
            // reference is cleared.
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

    public boolean isValid() {
        // Valid only when at least one hot word is present; an aggregation alone does not count.
        boolean valid = false;
        if (!CommonUtils.isListEmpty(mHotWords)) {
            valid = true;
        }
        return valid;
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

    @Override
    public int getDisplay() {
        return -23;
    }
}
