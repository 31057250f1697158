/*
 * Mutable counters for showing ads: today's show count, the re-refresh count, and the accumulated
 * top and bottom refresh intervals, each changed only through its own add or reset method. Today's
 * show count has no reset method here. Nothing is synchronized, so callers that share one instance
 * across threads must coordinate.
 */
package tibl.g.g.g.g.infostream.newscard.presenter;

/**
 * 
 * 广告展示规则计数bean
 *
 */
public class InfoAppAdRuleBean {

    private int mAdTodayShowCount; // 当天广告的展示次数
    private int mAdAgainFreshCount;
    private int mAdTopAgainIntervalCount;
    private int mAdBottomAgainIntervalCount;

    /**
     * 重刷次数加一
     */
    public void addAdAgainFresh() {
        this.mAdAgainFreshCount++;
    }

    /**
     * Any int can be added, including a negative one, and there is no floor or overflow check, so
     * the sum can go below zero or wrap.
     */
    public void addAdBottomAgainIntervalCount(int addvalue) {
        this.mAdBottomAgainIntervalCount += addvalue;
    }

    public void addAdTodayShowCount() {
        this.mAdTodayShowCount++;
    }

    public void addAdTopAgainIntervalCount(int addvalue) {
        mAdTopAgainIntervalCount += addvalue;
    }

    /**
     * 重刷次数
     */
    public int getAdAgainFreshCount() {
        return mAdAgainFreshCount;
    }

    /**
     * 底部刷新累计间隔数值
     */
    public int getAdBottomAgainIntervalCount() {
        return mAdBottomAgainIntervalCount;
    }

    /**
     * 当日已经展示的次数
     */
    public int getAdTodayShowCount() {
        return mAdTodayShowCount;
    }

    /**
     * 顶部刷新累计间隔数值
     */
    public int getAdTopAgainIntervalCount() {
        return mAdTopAgainIntervalCount;
    }

    /**
     * 重置重刷次数
     */
    public void resetAdAgainRefresh() {
        this.mAdAgainFreshCount = 0;
    }

    /**
     * 重置底部刷新累计间隔数值
     */
    public void resetAdBottomAgainIntervalCount() {
        this.mAdBottomAgainIntervalCount = 0;
    }

    /**
     * 重置顶部刷新累计间隔数值
     */
    public void resetAdTopAgainIntervalCount() {
        this.mAdTopAgainIntervalCount = 0;
    }

}
