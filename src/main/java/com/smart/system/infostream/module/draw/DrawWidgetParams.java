/*
 * Collects what a draw widget needs: the starting news list, a data provider, a page listener, the
 * config bean and behaviour switches. Setters return this for chaining. DrawWidgetImpl reads these
 * flags and the config to decide whether to build an embedded view or to start an activity, and it
 * passes this object to that activity through a cache. The config bean is created lazily, so its
 * getter always returns one.
 */
package com.smart.system.infostream.module.draw;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.infostream.data.config.DrawVideoRulesConfigBean;
import com.smart.system.infostream.entity.IBaseNews;

import java.util.List;

public class DrawWidgetParams {
    //原始数据
    private List<IBaseNews> originalData;
    private DrawWidgetListener drawWidgetListener;
    private DrawContentProvider dataProvider;
    private DrawWidgetConfigBean drawWidgetConfigBean;
    /**
     * Off by default; in that case DrawWidgetImpl builds no view and its forwarding calls do
     * nothing.
     */
    private boolean useViewImpl = false;
    //进入视频播放页时拉取数据
    private boolean loadDataEnteringPage = false;
    /**
     * Defaults: load more on, swipe enter or exit off, first item click enters, first-item related
     * go-back off, and the search box shown.
     */
    private boolean loadMoreEnabled = true;
    private boolean mSwipeEnterOrExitEnabled = false;
    /**
     * When not null, DrawWidgetImpl.startActivity parses this as a URI and sets it as the intent
     * data.
     */
    private String activityIntentData;
    /**
     * Passed as the userActionPath intent extra when the activity is started.
     */
    private String userActionPath;
    private boolean mIsFirstItemClickToEnter = true;
    private IBaseNews rootBaseNews;

    private boolean mFirstItemClickRelatedGoBack = false;
    private boolean mSupportSearchBox = true;

    public String getActivityIntentData() {
        return activityIntentData;
    }

    public DrawContentProvider getDataProvider() {
        return dataProvider;
    }

    public DrawWidgetConfigBean getDrawWidgetConfigBean() {
        // Lazily builds a default config around a new rules bean, so this never returns null.
        // Setting null through the setter only makes the next call build a fresh default.
        if (drawWidgetConfigBean == null) {
            drawWidgetConfigBean = new DrawWidgetConfigBean(new DrawVideoRulesConfigBean());
        }
        return drawWidgetConfigBean;
    }

    public DrawWidgetListener getDrawWidgetListener() {
        return drawWidgetListener;
    }

    public List<IBaseNews> getOriginalData() {
        return originalData;
    }

    public IBaseNews getRootBaseNews() {
        return rootBaseNews;
    }

    public String getUserActionPath() {
        return userActionPath;
    }

    public boolean isFirstItemClickRelatedGoBack() {
        return mFirstItemClickRelatedGoBack;
    }

    public boolean isFirstItemClickToEnter() {
        return mIsFirstItemClickToEnter;
    }

    public boolean isLoadDataEnteringPage() {
        return loadDataEnteringPage;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public boolean isSupportSearchBox() {
        return mSupportSearchBox;
    }

    public boolean isSwipeEnterOrExitEnabled() {
        return mSwipeEnterOrExitEnabled;
    }

    public boolean isUseViewImpl() {
        return useViewImpl;
    }

    public DrawWidgetParams setActivityIntentData(String activityIntentData) {
        this.activityIntentData = activityIntentData;
        return this;
    }

    public DrawWidgetParams setDataProvider(DrawContentProvider dataProvider) {
        this.dataProvider = dataProvider;
        return this;
    }

    public DrawWidgetParams setDrawWidgetConfigBean(DrawWidgetConfigBean drawWidgetConfigBean) {
        this.drawWidgetConfigBean = drawWidgetConfigBean;
        return this;
    }

    public DrawWidgetParams setDrawWidgetListener(DrawWidgetListener drawWidgetListener) {
        this.drawWidgetListener = drawWidgetListener;
        return this;
    }

    public DrawWidgetParams setFirstItemClickRelatedGoBack(boolean firstItemClickRelatedGoBack) {
        mFirstItemClickRelatedGoBack = firstItemClickRelatedGoBack;
        return this;
    }

    public DrawWidgetParams setFirstItemClickToEnter(boolean firstItemClickToEnter) {
        mIsFirstItemClickToEnter = firstItemClickToEnter;
        return this;
    }

    public DrawWidgetParams setLoadDataEnteringPage(boolean loadDataEnteringPage) {
        this.loadDataEnteringPage = loadDataEnteringPage;
        return this;
    }

    public DrawWidgetParams setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        return this;
    }

    public DrawWidgetParams setOriginalData(List<IBaseNews> originalData) {
        this.originalData = originalData;
        return this;
    }

    public DrawWidgetParams setRootBaseNews(IBaseNews rootBaseNews) {
        this.rootBaseNews = rootBaseNews;
        return this;
    }

    public DrawWidgetParams setSupportSearchBox(boolean supportSearchBox) {
        mSupportSearchBox = supportSearchBox;
        return this;
    }

    public DrawWidgetParams setSwipeEnterOrExitEnabled(boolean swipeEnterOrExitEnabled) {
        mSwipeEnterOrExitEnabled = swipeEnterOrExitEnabled;
        return this;
    }

    /**
     * Read only when DrawWidgetImpl is constructed; changing it later has no effect on an existing
     * widget.
     */
    public DrawWidgetParams setUseViewImpl(boolean useViewImpl) {
        this.useViewImpl = useViewImpl;
        return this;
    }

    public DrawWidgetParams setUserActionPath(String userActionPath) {
        this.userActionPath = userActionPath;
        return this;
    }

    /**
     * Logs only the size of the original data, and the config bean through its own toString.
     */
    @Override
    public String toString() {
        return "DrawWidgetParams{" +
                "originalData=" + CommonUtils2.getListSize(originalData) +
                ", drawWidgetListener=" + drawWidgetListener +
                ", dataProvider=" + dataProvider +
                ", drawWidgetConfigBean=" + drawWidgetConfigBean +
                ", useViewImpl=" + useViewImpl +
                ", loadDataEnteringPage=" + loadDataEnteringPage +
                ", loadMoreEnabled=" + loadMoreEnabled +
                ", mSwipeEnterOrExitEnabled=" + mSwipeEnterOrExitEnabled +
                ", activityIntentData='" + activityIntentData + '\'' +
                ", userActionPath='" + userActionPath + '\'' +
                ", mIsFirstItemClickToEnter=" + mIsFirstItemClickToEnter +
                ", rootBaseNews=" + rootBaseNews +
                ", mFirstItemClickRelatedGoBack=" + mFirstItemClickRelatedGoBack +
                ", mSupportSearchBox=" + mSupportSearchBox +
                '}';
    }
}
