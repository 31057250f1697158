/*
 * Mutable ad display counters: shows today, repeat refreshes, and separate top and bottom interval
 * counts. Each counter is raised by an add method, and all but the today count are zeroed by a
 * reset method.
 */
package tibl.f.f.f.f.a.infostream.newscard.presenter;

public class InfoAppAdRuleBean {

    /**
     * 今日展示次数
     */
    private int mAdTodayShowCount = 0;

    /**
     * 再次刷新次数
     */
    private int mAdAgainFreshCount = 0;

    private int mAdTopAgainIntervalCount = 0;

    private int mAdBottomAgainIntervalCount = 0;

    /**
     * The count is added as given, so a negative value lowers the total; nothing guards against
     * int overflow.
     */
    public void addAdTopAgainIntervalCount(int count) {
        mAdTopAgainIntervalCount = mAdTopAgainIntervalCount + count;
    }

    public void addAdBottomAgainIntervalCount(int count) {
        mAdBottomAgainIntervalCount = mAdBottomAgainIntervalCount + count;
    }

    /**
     * Only incremented here; no method in this class resets the today count.
     */
    public void addAdTodayShowCount() {
        mAdTodayShowCount++;
    }

    public int getAdTodayShowCount() {
        return mAdTodayShowCount;
    }

    public void addAdAgainFresh() {
        mAdAgainFreshCount++;
    }

    public void resetAdTopAgainIntervalCount() {
        mAdTopAgainIntervalCount = 0;
    }

    public void resetAdBottomAgainIntervalCount() {
        mAdBottomAgainIntervalCount = 0;
    }

    public void resetAdAgainRefresh() {
        mAdAgainFreshCount = 0;
    }

    public int getAdBottomAgainIntervalCount() {
        return mAdBottomAgainIntervalCount;
    }

    public int getAdTopAgainIntervalCount() {
        return mAdTopAgainIntervalCount;
    }

    public int getAdAgainFreshCount() {
        return mAdAgainFreshCount;
    }
}
