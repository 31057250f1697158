/*
 * Holds four mutable ad counters. The show count and refresh count step up by one, and the top and
 * bottom interval counts grow by a given amount. All but the show count can be reset to zero, and
 * nothing here is synchronized.
 */
package ticl.core.sdk.lib.module.app.infostream.newscard.presenter;

public class InfoAppAdRuleBean {
    private int mAdTodayShowCount = 0;
    private int mAdAgainFreshCount = 0;
    private int mAdTopAgainIntervalCount = 0;
    private int mAdBottomAgainIntervalCount = 0;


    public void addAdAgainFresh() {
        mAdAgainFreshCount++;
    }

    /**
     * The count is added as given, so a negative value lowers the total and there is no upper
     * bound.
     */
    public void addAdBottomAgainIntervalCount(int count) {
        mAdBottomAgainIntervalCount += count;
    }

    /**
     * This counter has no reset method, so it only ever grows for the life of the object.
     */
    public void addAdTodayShowCount() {
        mAdTodayShowCount++;
    }

    public void addAdTopAgainIntervalCount(int count) {
        mAdTopAgainIntervalCount += count;
    }

    public int getAdAgainFreshCount() {
        return mAdAgainFreshCount;
    }

    public int getAdBottomAgainIntervalCount() {
        return mAdBottomAgainIntervalCount;
    }

    public int getAdTodayShowCount() {
        return mAdTodayShowCount;
    }

    public int getAdTopAgainIntervalCount() {
        return mAdTopAgainIntervalCount;
    }

    public void resetAdAgainRefresh() {
        mAdAgainFreshCount = 0;
    }

    public void resetAdBottomAgainIntervalCount() {
        mAdBottomAgainIntervalCount = 0;
    }

    public void resetAdTopAgainIntervalCount() {
        mAdTopAgainIntervalCount = 0;
    }
}
