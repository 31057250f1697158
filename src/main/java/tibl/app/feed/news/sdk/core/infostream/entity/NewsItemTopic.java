/*
 * Topic card holding a list of hot words and an optional aggregation. checkData trims this pair
 * before display: it drops the aggregation when there are no hot words, and it cuts the words down
 * to two when aggregation is shown. isValid tells whether any hot words remain.
 */
package tibl.app.feed.news.sdk.core.infostream.entity;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils;

import java.util.List;

import tibl.f.f.f.f.a.infostream.IPrireRaAggregation;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.BdHotWord;
import tibl.sdk.core.base.lib.app.infostream.common.debug.DebugLogUtil;

public class NewsItemTopic extends InfoStreamNewsBean {

    @Nullable
    private List<BdHotWord> mHotWords;
    @Nullable
    private IPrireRaAggregation mAggregation;

    /**
     * No hot words: flags the aggregation's data unused and drops the aggregation. Aggregation
     * enabled and present with more than two words: keeps the first two and flags each removed
     * word unused. For example, with five words the loop runs for i = 2, 3 and 4, so three words
     * are removed and two remain. The list must be mutable in that case.
     */
    public void checkData(boolean isTopicAggEnable) {
        DebugLogUtil.d("NewsItemTopic","checkData <start> "+mHotWords+", "+mAggregation+", isTopicAggEnable:"+isTopicAggEnable);
        int size = CommonUtils.sizeOf(mHotWords);
        if (size <= 0) {
            if (mAggregation != null) {
                mAggregation.getAggData().setUsed(false);
                mAggregation = null;
            }
        } else if(isTopicAggEnable && mAggregation != null && size > 2){
            // 开启话题聚合时只保留前两个热词
            for(int i=2;i<size;i++){
                // Always removes at index 2, because each removal shifts the later words down; i
                // only counts the removals.
                BdHotWord bdHotWord = mHotWords.remove(2);
                bdHotWord.setUsed(false);
                DebugLogUtil.d("NewsItemTopic","checkData remove  "+bdHotWord);
            }
        }
        DebugLogUtil.d("NewsItemTopic","checkData <end> "+mHotWords+", "+mAggregation);
    }

    @Nullable
    public IPrireRaAggregation getAggregation() {
        return mAggregation;
    }

    @Nullable
    public List<BdHotWord> getHotWords() {
        return mHotWords;
    }
    /**
     * 判断是否包含热词
     */
    public boolean isValid() {
        // False when the list is null or empty.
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

    @Override
    public int getDisplay() {
        // Fixed display code for topic cards.
        return -23;
    }
}
