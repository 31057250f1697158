/*
 * Holds four ad display counters that callers bump and clear. Today's show count and the refresh
 * count rise by one per call, while the top and bottom interval counts grow by a caller-given
 * amount. Every counter starts at 0 and changes only through these methods, and today's show count
 * has no reset here.
 */
package tibl.f.f.f.f.infostream.newscard.presenter;

public class InfoAppAdRuleBean {
    //当日广告展示累积次数
    private int mAdTodayShowCount = 0;
    //app启动，刷新次数
    private int mAdAgainFreshCount = 0;
    //顶部广告展示间隔数
    private int mAdTopAgainIntervalCount = 0;
    //底部广告展示间隔数
    private int mAdBottomAgainIntervalCount = 0;

    public InfoAppAdRuleBean() {

    }

    public void addAdTodayShowCount() {
        mAdTodayShowCount++;
    }

    public int getAdTodayShowCount() {
        return mAdTodayShowCount;
    }

    public void addAdAgainFresh() {
        mAdAgainFreshCount++;
    }

    /**
     * The argument is added as is, so a negative value lowers the count; clearing it to zero goes
     * through resetAdTopAgainIntervalCount.
     */
    public void addAdTopAgainIntervalCount(int clearCount) {
        mAdTopAgainIntervalCount += clearCount;
    }

    public void addAdBottomAgainIntervalCount(int clearCount) {
        mAdBottomAgainIntervalCount += clearCount;
    }

    public void resetAdAgainRefresh() {
        mAdAgainFreshCount = 0;
    }

    public void resetAdTopAgainIntervalCount() {
        mAdTopAgainIntervalCount = 0;
    }

    public void resetAdBottomAgainIntervalCount() {
        mAdBottomAgainIntervalCount = 0;
    }

    public int getAdAgainFreshCount() {
        return mAdAgainFreshCount;
    }

    public int getAdTopAgainIntervalCount() {
        return mAdTopAgainIntervalCount;
    }

    public int getAdBottomAgainIntervalCount() {
        return mAdBottomAgainIntervalCount;
    }
}
