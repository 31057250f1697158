/*
 * Holds four ad frequency counters that start at zero and are not synchronized. The today-show and
 * again-refresh counters grow by one per call. The top and bottom interval counters grow by
 * whatever amount the caller passes. Three counters have their own reset to zero; the today-show
 * count has no reset method here.
 */
package tibl.e.e.e.e.a.infostream.newscard.presenter;

public class InfoAppAdRuleBean {

    /**
     * 广告当天展示次数
     */
    private int mAdTodayShowCount = 0;
    /**
     * 广告再次频控刷新次数
     */
    private int mAdAgainFreshCount = 0;
    /**
     * 广告顶部再次频控刷新次数
     */
    private int mAdTopAgainIntervalCount = 0;
    /**
     * 广告底部再次频控刷新次数
     */
    private int mAdBottomAgainIntervalCount = 0;

    public InfoAppAdRuleBean() {

    }

    public void addAdAgainFresh() {
        mAdAgainFreshCount++;
    }

    /**
     * The amount is added unchecked, so a negative value lowers the counter and int overflow wraps
     * around.
     */
    public void addAdBottomAgainIntervalCount(int result) {
        mAdBottomAgainIntervalCount += result;
    }

    public void addAdTodayShowCount() {
        mAdTodayShowCount++;
    }

    /**
     * Same rule as the bottom counter: any int is added as given, including negative values.
     */
    public void addAdTopAgainIntervalCount(int result) {
        mAdTopAgainIntervalCount = mAdTopAgainIntervalCount + result;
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
