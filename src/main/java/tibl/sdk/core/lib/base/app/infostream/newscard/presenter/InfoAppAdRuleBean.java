/*
 * Holds four separate ad counters: a daily show count, a refresh count, and interval counts for
 * the upper and lower ad slots. Callers raise them through the add methods and zero three of them
 * through the reset methods; nothing here zeroes the daily show count or bounds any value.
 */
package tibl.sdk.core.lib.base.app.infostream.newscard.presenter;

/**
 * App广告控制
 *
 */
public class InfoAppAdRuleBean {
    //当天广告展示个数
    private int mAdTodayShowCount = 0;
    //再刷进展度
    private int mAdAgainFreshCount = 0;
    //上方广告再刷进展度
    private int mAdTopAgainIntervalCount = 0;
    //下方广告再刷进展度
    private int mAdBottomAgainIntervalCount = 0;

    public void addAdAgainFresh() {
        mAdAgainFreshCount ++;
    }
    /**
     * Adds count rather than one, so a caller can advance by several steps at once; a negative
     * count lowers the value.
     */
    public void addAdBottomAgainIntervalCount(int count) {
        mAdBottomAgainIntervalCount += count;
    }
    public void addAdTodayShowCount() {
        mAdTodayShowCount ++;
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
