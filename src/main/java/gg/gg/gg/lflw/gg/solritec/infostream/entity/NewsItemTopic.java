/*
 * Feed item that pairs a list of Baidu hot words with an optional aggregation, shown with display
 * code -23. checkData keeps the two consistent. When aggregation is enabled and present, only the
 * first two hot words are kept and the removed ones are marked unused. When no hot words exist,
 * the aggregation's data is marked unused and dropped. isValid is true only while hot words
 * remain.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.entity;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils;

import com.smart.system.infostream2.IPrireRaAggregation;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.BdHotWord;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;

import java.util.List;

public class NewsItemTopic extends InfoStreamNewsBean {
    @Nullable
    private List<BdHotWord> mHotWords;
    @Nullable
    private IPrireRaAggregation mAggregation;

    @Override
    public int getDisplay() {
        return -23;
    }

    public NewsItemTopic() {
    }

    @Nullable
    public List<BdHotWord> getHotWords() {
        return mHotWords;
    }

    public void setHotWords(List<BdHotWord> hotWords) {
        this.mHotWords = hotWords;
    }

    public void setAggregation(IPrireRaAggregation aggregation) {
        this.mAggregation = aggregation;
    }

    @Nullable
    public IPrireRaAggregation getAggregation() {
        return mAggregation;
    }

    public void checkData(boolean isTopicAggEnable) {
        DebugLogUtil.d("NewsItemTopic","checkData <start> "+mHotWords+", "+mAggregation+", isTopicAggEnable:"+isTopicAggEnable);
        // lenHotWord is fixed here, so the loop below counts against the original size while the
        // list shrinks.
        int lenHotWord = CommonUtils.getListSize(mHotWords);
        if(lenHotWord>0){
            // 有聚合数据时只保留前两个热词
            if(isTopicAggEnable){
                if(mAggregation!=null){
                    if(lenHotWord>2){
                        for (int i = 2; i < lenHotWord; i++) {
                            // Removing index 2 each time shifts the tail down, so lenHotWord - 2
                            // removals clear everything after the second word. For example, 5
                            // words means 3 removals, leaving 2. The list must be mutable.
                            BdHotWord bdHotWord = mHotWords.remove(2);
                            // Each removed word has its used flag reset as it leaves this item.
                            bdHotWord.setUsed(false);
                            DebugLogUtil.d("NewsItemTopic","checkData remove  "+bdHotWord);
                        }
                    }
                }
            }
        }
        else{
            // 热词都不存在了，聚合数据也不能展示了。
            if(mAggregation!=null){
                // The aggregation's data loses its used flag before the reference is cleared, so
                // nothing keeps it marked as used once this item drops it.
                mAggregation.getAggData().setUsed(false);
                mAggregation = null;
            }
        }
        DebugLogUtil.d("NewsItemTopic","checkData <end> "+mHotWords+", "+mAggregation);

    }
    public boolean isValid() {
        return !CommonUtils.isEmpty(mHotWords);
    }

    @Override
    public String toString() {
        return "NewsItemTopic{" +
                "mHotWords=" + mHotWords +
                ", mAggregation=" + mAggregation +
                '}';
    }
}
