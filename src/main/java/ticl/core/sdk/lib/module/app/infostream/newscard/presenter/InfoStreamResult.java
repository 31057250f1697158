/*
 * Carries the outcome of one news fetch: a Result status and the item list from the constructor,
 * plus a channel and version info attached later through setters. DataSourcePortContext sets the
 * channel and reads the version info to decide on refresh requests.
 */
package ticl.core.sdk.lib.module.app.infostream.newscard.presenter;

import java.util.ArrayList;
import java.util.List;

import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.ChannelBean;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamListVer;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.a.infostream.newscard.model.Result;

public class InfoStreamResult {
    private Result mResult;
    private List<NewsCardItem> mNewsList;
    private ChannelBean mChannel;
    /**
     * Stays null until setInfoStreamListVer is called, and while it is null DataSourcePortContext
     * skips its version checks.
     */
    private InfoStreamListVer infoStreamListVer;

    public InfoStreamResult(Result result, List<NewsCardItem> newsBeanList) {
        this.mResult = result;
        this.mNewsList = newsBeanList;
    }

    public ChannelBean getChannel() {
        return mChannel;
    }

    public InfoStreamListVer getInfoStreamListVer() {
        return infoStreamListVer;
    }

    public List<NewsCardItem> getNewsList() {
        // Replaces a null list with an empty ArrayList and keeps it, so this getter never returns
        // null. Items a caller adds to the returned list stay in this result.
        if (mNewsList == null) {
            mNewsList = new ArrayList<>();
        }
        return mNewsList;
    }

    public Result getResult() {
        return mResult;
    }

    public void setChannel(ChannelBean channel) {
        this.mChannel = channel;
    }

    public void setInfoStreamListVer(InfoStreamListVer infoStreamListVer) {
        this.infoStreamListVer = infoStreamListVer;
    }

    public void setNewsList(List<NewsCardItem> newsList) {
        this.mNewsList = newsList;
    }

    public void setResult(Result result) {
        this.mResult = result;
    }

    @Override
    public String toString() {
        // Logs only the list size through CommonUtils.getListSize, not the items themselves.
        return "InfoStreamResult{" +
                "mResult=" + mResult +
                ", mNewsList=" + CommonUtils.getListSize(mNewsList) +
                ", mChannel=" + mChannel +
                ", infoStreamListVer=" + infoStreamListVer +
                '}';
    }
}
