/*
 * Keeps the running counters used by the ad display rules: how many ads were shown today, how many
 * refreshes happened, and how many items passed since the last top or bottom ad; callers add to,
 * read and reset each counter.
 */
package com.smart.system.infostream.newscard.presenter;

public class InfoAppAdRuleBean {
    /**
     * Only this class writes this count and it has no reset method, so it only grows for the life
     * of the object.
     */
    private int mAdTodayShowCount = 0;
    private int mAdAgainFreshCount = 0;
    private int mAdTopAgainIntervalCount = 0;
    private int mAdBottomAgainIntervalCount = 0;

    public void addAdAgainFresh() {
        mAdAgainFreshCount++;
    }

    /**
     * Adds the given number of items. Any int is accepted, including negatives, and the sum wraps
     * on int overflow.
     */
    public void addAdBottomAgainIntervalCount(int count) {
        mAdBottomAgainIntervalCount += count;
    }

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

    /**
     * Sets the refresh counter that addAdAgainFresh increments back to zero.
     */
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
