/*
 * Holds in-app ad counters for one instance: today's show count, how often the user left and came
 * back to refresh, and the number of news items between a re-refresh and the previous and next ad.
 * Callers bump them through add methods and zero all but the show count through reset methods.
 */
package tibl.e.e.e.e.infostream.newscard.presenter;

/**
 * 应用内广告信息
 */
public class InfoAppAdRuleBean {

    /**
     * 广告展示次数
     */
    private int mAdTodayShowCount = 0;

    /**
     * 广告离开再返回刷新，离开次数
     */
    private int mAdAgainFreshCount = 0;

    /**
     * 再刷新对上一广告间隔资讯流条数
     */
    private int mAdTopAgainIntervalCount = 0;

    /**
     * 再刷新对下一广告间隔资讯流条数
     */
    private int mAdBottomAgainIntervalCount = 0;

    public void addAdAgainFresh() {
        mAdAgainFreshCount = mAdAgainFreshCount + 1;
    }

    /**
     * Adds any amount with no range check, so a negative addCount lowers the count.
     */
    public void addAdBottomAgainIntervalCount(int addCount) {
        mAdBottomAgainIntervalCount = mAdBottomAgainIntervalCount + addCount;
    }

    public void addAdTodayShowCount() {
        mAdTodayShowCount = mAdTodayShowCount + 1;
    }

    public void addAdTopAgainIntervalCount(int addCount) {
        mAdTopAgainIntervalCount = mAdTopAgainIntervalCount + addCount;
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
