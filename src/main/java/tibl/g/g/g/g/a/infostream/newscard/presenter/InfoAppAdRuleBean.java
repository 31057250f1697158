/*
 * Holds four mutable int counters for ad display: today's show count, again-refresh count, and top
 * and bottom interval counts. None of them is synchronized. Today's show count has no reset
 * method, while each of the other three has one that sets it to zero.
 */
package tibl.g.g.g.g.a.infostream.newscard.presenter;

public class InfoAppAdRuleBean {
    private int mAdTodayShowCount = 0;
    private int mAdAgainFreshCount = 0;
    private int mAdTopAgainIntervalCount = 0;
    private int mAdBottomAgainIntervalCount = 0;

    public void addAdAgainFresh() {
        this.mAdAgainFreshCount++;
    }

    /**
     * Adds the argument rather than one, so a negative value lowers the count;
     * addAdTopAgainIntervalCount works the same way.
     */
    public void addAdBottomAgainIntervalCount(int bottomAgainIntervalCount) {
        this.mAdBottomAgainIntervalCount += bottomAgainIntervalCount;
    }

    public void addAdTodayShowCount() {
        this.mAdTodayShowCount++;
    }

    public void addAdTopAgainIntervalCount(int topAgainIntervalCount) {
        this.mAdTopAgainIntervalCount += topAgainIntervalCount;
    }

    public int getAdAgainFreshCount() {
        return this.mAdAgainFreshCount;
    }

    public int getAdBottomAgainIntervalCount() {
        return this.mAdBottomAgainIntervalCount;
    }

    public int getAdTodayShowCount() {
        return this.mAdTodayShowCount;
    }

    public int getAdTopAgainIntervalCount() {
        return this.mAdTopAgainIntervalCount;
    }

    public void resetAdAgainRefresh() {
        this.mAdAgainFreshCount = 0;
    }

    public void resetAdBottomAgainIntervalCount() {
        this.mAdBottomAgainIntervalCount = 0;
    }

    public void resetAdTopAgainIntervalCount() {
        this.mAdTopAgainIntervalCount = 0;
    }
}
