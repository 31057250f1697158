/*
 * Holds four plain int counters for ad display: today's show count, a refresh count, and top and
 * bottom interval counts. Callers raise them through the add methods and read them through the
 * getters. The refresh and both interval counters can be reset to zero, but today's count has no
 * reset here.
 */
package ticl.h.h.h.h.infostream.newscard.presenter;

public class InfoAppAdRuleBean{
    private int mAdTodayShowCount = 0;
    private int mAdAgainFreshCount = 0;             //重新刷新累计的计数
    private int mAdTopAgainIntervalCount = 0;          //顶部累计的间隔数
    private int mAdBottomAgainIntervalCount = 0;          //底部累计的间隔数



    public void addAdAgainFresh(){
        mAdAgainFreshCount++;
    }

    /**
     * The argument is added as is, so a negative value lowers the count, and there is no upper
     * bound.
     */
    public void addAdBottomAgainIntervalCount(int type){
        mAdBottomAgainIntervalCount += type;
    }

    public void addAdTodayShowCount() {
        mAdTodayShowCount++;
    }

    public void addAdTopAgainIntervalCount(int type){
        mAdTopAgainIntervalCount += type;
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
