/*
 * Keeps four mutable ad counters: ads shown today, consecutive refreshes, and top and bottom
 * refresh intervals. The first two grow by one per call, and the two interval counters grow by the
 * amount passed in. Today's count has no reset method here.
 */
package tibl.d.d.d.d.infostream.newscard.presenter;

public class InfoAppAdRuleBean {

    private int mAdTodayShowCount = 0;  //当天广告个数
    private int mAdAgainFreshCount = 0;  //广告连刷的次数
    private int mAdTopAgainIntervalCount = 0; //天级别广告 顶部刷新间隔
    private int mAdBottomAgainIntervalCount = 0; //天级别广告 底部刷新间隔

    public void addAdAgainFresh() {
        mAdAgainFreshCount++;
    }

    /**
     * Accumulates rather than replaces: adding 3 and then 2 leaves 5 until
     * resetAdBottomAgainIntervalCount is called.
     */
    public void addAdBottomAgainIntervalCount(int bottomAgainIntervalCount) {
        mAdBottomAgainIntervalCount += bottomAgainIntervalCount;
    }

    public void addAdTodayShowCount() {
        mAdTodayShowCount++;
    }

    public void addAdTopAgainIntervalCount(int topAgainIntervalCount) {
        mAdTopAgainIntervalCount += topAgainIntervalCount;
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
