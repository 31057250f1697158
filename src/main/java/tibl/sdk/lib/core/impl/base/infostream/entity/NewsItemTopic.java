/*
 * Topic card, display -23, that pairs a list of hot words with an optional aggregation. checkData
 * brings the two into a consistent state. When aggregation is enabled and present, at most two hot
 * words stay; when there are no hot words, the aggregation is dropped. Anything removed has its
 * used flag cleared. isValid looks at the hot words alone.
 */
package tibl.sdk.lib.core.impl.base.infostream.entity;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils;

import java.util.List;

import tibl.shared.sdk.smart.lib.core.infostream.IPrireRaAggregation;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.BdHotWord;
import tibl.sdk.lib.core.impl.base.infostream.common.debug.DebugLogUtil;

public class NewsItemTopic extends InfoStreamNewsBean {
    @Nullable
    private List<BdHotWord> mHotWords;
    @Nullable
    private IPrireRaAggregation mAggregation;

    public void checkData(boolean isTopicAggEnable) {
        DebugLogUtil.d("NewsItemTopic", "checkData <start> " + mHotWords + ", " + mAggregation + ", isTopicAggEnable:" + isTopicAggEnable);
        //热词
        int size = CommonUtils.sizeOf(mHotWords);
        if (size > 0) {
            //超过2个, 需要移除掉, 仅仅保留2个
            if (isTopicAggEnable && mAggregation != null && size > 2) {
                // Removing index 2 each time shifts the next word into place, so size − 2 passes
                // leave only the first two; with five words, three are removed.
                for (int i = 2; i < size; i++) {
                    BdHotWord remove = mHotWords.remove(2);
                    remove.setUsed(false);
                    DebugLogUtil.d("NewsItemTopic", "checkData remove  " + remove);
                }
            }
        } else {
            //没有热词，就移除掉聚合好了.
            if (mAggregation != null) {
                // The aggregation's data must be non-null here.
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

    @Nullable
    public IPrireRaAggregation getAggregation() {
        return mAggregation;
    }

    @Nullable
    public List<BdHotWord> getHotWords() {
        return mHotWords;
    }

    public boolean isValid() {
        boolean empty = CommonUtils.isListEmpty(mHotWords);
        return !empty;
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
