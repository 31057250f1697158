/*
 * Holds four ad counters, all starting at zero, behind add, get and reset methods. The two
 * interval counters grow by a step the caller supplies, while the refresh and show counters grow
 * by one. The today-show count has no reset method here, so it only grows for the life of the
 * instance.
 */
package ticl.c.c.c.c.infostream.newscard.presenter;

public class InfoAppAdRuleBean {
    private int mAdTodayShowCount = 0;          // 今日广告曝光次数
    private int mAdAgainFreshCount = 0;         // 广告再次刷新次数
    private int mAdTopAgainIntervalCount = 0;    // 顶部广告再次插入的间隔计数
    private int mAdBottomAgainIntervalCount = 0; // 底部广告再次插入的间隔计数

    /**
     * Any int step is accepted, negative included. The sum is unbounded and wraps around past
     * Integer.MAX_VALUE.
     */
    public void addAdBottomAgainIntervalCount(int adBottomAgainIntervalCount) {
        mAdBottomAgainIntervalCount += adBottomAgainIntervalCount;
    }

    public void resetAdBottomAgainIntervalCount() {
        mAdBottomAgainIntervalCount = 0;
    }

    public int getAdBottomAgainIntervalCount() {
        return mAdBottomAgainIntervalCount;
    }

    public void addAdTopAgainIntervalCount(int adTopAgainIntervalCount) {
        mAdTopAgainIntervalCount += adTopAgainIntervalCount;
    }

    public void resetAdTopAgainIntervalCount() {
        mAdTopAgainIntervalCount = 0;
    }

    public int getAdTopAgainIntervalCount() {
        return mAdTopAgainIntervalCount;
    }

    public void addAdAgainFresh() {
        mAdAgainFreshCount++;
    }

    public void resetAdAgainRefresh() {
        mAdAgainFreshCount = 0;
    }


    public int getAdAgainFreshCount() {
        return mAdAgainFreshCount;
    }

    public void addAdTodayShowCount() {
        mAdTodayShowCount++;
    }

    public int getAdTodayShowCount() {
        return mAdTodayShowCount;
    }

}
