/*
 * Holds four per-instance ad counters: today's shown ads, the count of refreshes since ads were
 * last redistributed, and the gaps since a top or a bottom ad last appeared. Callers bump them
 * with the add methods and clear them with the reset methods.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.presenter;

public class InfoAppAdRuleBean {
    //当日广告展现个数
    private int mAdTodayShowCount = 0;
    //广告再次分发刷新计数
    private int mAdAgainFreshCount = 0;
    //顶部广告再次出现的间隔计数
    private int mAdTopAgainIntervalCount = 0;
    //底部广告再次出现的间隔计数
    private int mAdBottomAgainIntervalCount = 0;

    public int getAdTodayShowCount() {
        return mAdTodayShowCount;
    }


    /**
     * This class offers no way to lower this count; only a new instance starts again at zero.
     */
    public void addAdTodayShowCount() {
        this.mAdTodayShowCount += 1;
    }

    public int getAdAgainFreshCount() {
        return mAdAgainFreshCount;
    }

    public void addAdAgainFresh() {
        this.mAdAgainFreshCount += 1;
    }

    public void resetAdAgainRefresh() {
        mAdAgainFreshCount = 0;
    }

    public int getAdTopAgainIntervalCount() {
        return mAdTopAgainIntervalCount;
    }

    /**
     * Adds the given amount rather than one, so a caller can advance the gap by several items at
     * once; a negative amount lowers it.
     */
    public void addAdTopAgainIntervalCount(int adTopAgainIntervalCount) {
        this.mAdTopAgainIntervalCount += adTopAgainIntervalCount;

    }

    public void resetAdTopAgainIntervalCount() {
        this.mAdTopAgainIntervalCount = 0;
    }

    public int getAdBottomAgainIntervalCount() {
        return mAdBottomAgainIntervalCount;
    }

    public void addAdBottomAgainIntervalCount(int adBottomAgainIntervalCount) {
        this.mAdBottomAgainIntervalCount += adBottomAgainIntervalCount;
    }

    public void resetAdBottomAgainIntervalCount() {
        this.mAdBottomAgainIntervalCount = 0;
    }
}
