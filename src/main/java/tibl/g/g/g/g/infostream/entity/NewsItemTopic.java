/*
 * Feed item showing Baidu hot words, optionally with one aggregation block, with display code -23.
 * checkData trims this content and marks what it drops as no longer used; isValid then reports
 * whether any hot words are left.
 */
package tibl.g.g.g.g.infostream.entity;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils;

import java.util.List;

import tibl.news.feed.sdk.core.infostream.IPrireRaAggregation;
import tibl.app.lib.sdk.core.infostream.baiducpu.BdHotWord;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;

public class NewsItemTopic extends InfoStreamNewsBean {

    @Nullable
    private List<BdHotWord> mHotWords;
    @Nullable
    private IPrireRaAggregation mAggregation;

    /**
     * With aggregation enabled and present, hot words past the first two are removed and marked
     * unused, e.g. five words lose three and keep two. With no hot words, the aggregation is
     * marked unused and dropped. The list is edited in place, so it must be mutable.
     */
    public void checkData(boolean isTopicAggEnable) {
        DebugLogUtil.d("NewsItemTopic", "checkData <start> " + mHotWords + ", " + mAggregation +
                ", isTopicAggEnable:" + isTopicAggEnable);
        int hotSize = CommonUtils.sizeOf(mHotWords);
        if (hotSize > 0) {
            // 启用聚合时只保留前两个热词
            if (isTopicAggEnable && mAggregation != null && hotSize > 2) {
                // Each removal at index 2 shifts the next word down into that slot, so the loop
                // runs hotSize - 2 times without a moving index.
                for (int i = 2; i < hotSize; i ++) {
                    BdHotWord hotWord = mHotWords.remove(2);
                    hotWord.setUsed(false);
                    DebugLogUtil.d("NewsItemTopic", "checkData remove  " + hotWord);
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

    public boolean isValid() {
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
        //@formatter:off
        StringBuilder sb = new StringBuilder();
        sb.append("NewsItemTopic{");
        sb.append("mHotWords=").append(mHotWords);
        sb.append(", mAggregation=").append(mAggregation);
        sb.append('}');
        //@formatter:on
        return sb.toString();
    }
}
