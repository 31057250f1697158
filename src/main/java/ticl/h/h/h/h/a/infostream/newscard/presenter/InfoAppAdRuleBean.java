/*
 * Holds four in-memory ad counters for the app layer. The today show count only grows by one. The
 * refresh count grows by one and can be reset. The top and bottom interval counts grow by a given
 * amount and can be reset to zero.
 */
package ticl.h.h.h.h.a.infostream.newscard.presenter;

/**
 * 跟App层广告相关的规则数据
 */
public class InfoAppAdRuleBean  {

    private int mAdTodayShowCount=0;
    private int mAdAgainFreshCount=0;
    private int mAdTopAgainIntervalCount=0;
    private int mAdBottomAgainIntervalCount=0;

    public int getAdTodayShowCount() {
        return mAdTodayShowCount;
    }

    public void addAdTodayShowCount() {
        mAdTodayShowCount++;
    }

    public int getAdAgainFreshCount() {
        return mAdAgainFreshCount;
    }
    public void addAdAgainFresh() {
        mAdAgainFreshCount++;
    }
    public void resetAdAgainRefresh() {
        mAdAgainFreshCount=0;
    }

    public int getAdTopAgainIntervalCount() {
        return mAdTopAgainIntervalCount;
    }
    /**
     * Adds count as given, so a negative count lowers the total, and no upper bound is enforced.
     */
    public void addAdTopAgainIntervalCount(int count) {
        mAdTopAgainIntervalCount+=count;
    }
    public void resetAdTopAgainIntervalCount() {
        mAdTopAgainIntervalCount=0;
    }

    public int getAdBottomAgainIntervalCount() {
        return mAdBottomAgainIntervalCount;
    }
    public void addAdBottomAgainIntervalCount(int count) {
        mAdBottomAgainIntervalCount+=count;
    }
    public void resetAdBottomAgainIntervalCount() {
        mAdBottomAgainIntervalCount=0;
    }


}
