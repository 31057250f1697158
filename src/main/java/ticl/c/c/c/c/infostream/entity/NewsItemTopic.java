/*
 * Feed item that pairs a list of hot words with an optional aggregation; checkData trims or drops
 * parts of it, and isValid looks only at the hot words.
 */
package ticl.c.c.c.c.infostream.entity;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils;

import java.util.List;

import ticl.c.c.c.c.infostream.IPrireRaAggregation;
import ticl.c.c.c.c.infostream.baiducpu.BdHotWord;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;

public class NewsItemTopic extends InfoStreamNewsBean
{
    @Nullable
    private List<BdHotWord> mHotWords;
    @Nullable
    private IPrireRaAggregation mAggregation;

    /**
     * When hot words exist, an aggregation is set and hasAgg is true, only the first two hot words
     * are kept. When there are no hot words, the aggregation is dropped. Everything removed is
     * marked unused.
     */
    public void checkData(boolean hasAgg)
    {
        DebugLogUtil.d("NewsItemTopic", "checkData <start> " + mHotWords + ", " + mAggregation + ", isTopicAggEnable:" + hasAgg);
        int count = CommonUtils.sizeOf(mHotWords);
        if (count > 0)
        {
            // 有聚合时最多保留2个热点
            if (hasAgg && (mAggregation != null) && (count > 2))
            {
                // Always removes index 2 because the list shifts left after each removal: five
                // words give three removals and leave two. mHotWords must be a mutable list.
                for (int i = 2; i < count; i++)
                {
                    BdHotWord remove = mHotWords.remove(2);
                    remove.setUsed(false);
                    DebugLogUtil.d("NewsItemTopic", "checkData remove  " + remove);
                }
            }
        }
        else
        {
            if (mAggregation != null)
            {
                mAggregation.getAggData().setUsed(false);
                mAggregation = null;
            }
        }
        DebugLogUtil.d("NewsItemTopic", "checkData <end> " + mHotWords + ", " + mAggregation);
    }

    @Nullable
    public IPrireRaAggregation getAggregation()
    {
        return mAggregation;
    }

    @Nullable
    public List<BdHotWord> getHotWords()
    {
        return mHotWords;
    }

    @Override
    public int getDisplay()
    {
        return -23;
    }

    /**
     * True only with at least one hot word; an aggregation alone does not make the item valid.
     */
    public boolean isValid()
    {
        return !CommonUtils.isListEmpty(mHotWords);
    }

    public void setAggregation(IPrireRaAggregation aggregation)
    {
        mAggregation = aggregation;
    }

    public void setHotWords(List<BdHotWord> hotWords)
    {
        mHotWords = hotWords;
    }

    @Override
    public String toString()
    {
        return "NewsItemTopic{"
                + "mHotWords=" + mHotWords
                + ", mAggregation=" + mAggregation
                + '}';
    }
}
