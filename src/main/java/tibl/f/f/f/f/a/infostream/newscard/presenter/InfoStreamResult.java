/*
 * Holds one fetch's outcome: a Result status, the news items, and the channel and version data.
 * DataSourcePortContext attaches the channel and version data after the port returns. Every field
 * has a setter, and getNewsList never returns null.
 */
package tibl.f.f.f.f.a.infostream.newscard.presenter;

import java.util.ArrayList;
import java.util.List;

import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.ChannelBean;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamListVer;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.a.infostream.newscard.model.Result;

public class InfoStreamResult {
    private Result mResult;
    private List<NewsCardItem> mNewsList;
    private ChannelBean mChannel;
    /**
     * Stays null unless set; DataSourcePortContext then skips both version checks.
     */
    private InfoStreamListVer infoStreamListVer;

    public InfoStreamResult(Result result, List<NewsCardItem> newsCardItems) {
        this.mResult = result;
        this.mNewsList = newsCardItems;
    }

    public ChannelBean getChannel() {
        return mChannel;
    }

    public InfoStreamListVer getInfoStreamListVer() {
        return infoStreamListVer;
    }

    /**
     * A null list is replaced by a new empty list that is stored in the field. Later calls return
     * that same instance, so items a caller adds to it stay in this result.
     */
    public List<NewsCardItem> getNewsList() {
        if (mNewsList == null) {
            mNewsList = new ArrayList<NewsCardItem>();
            return mNewsList;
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

    public void setNewsList(List<NewsCardItem> mNewsList) {
        this.mNewsList = mNewsList;
    }

    public void setResult(Result result) {
        this.mResult = result;
    }

    @Override
    public String toString() {
        // Prints only the list size through CommonUtils.getListSize, not the items, which keeps
        // log lines short.
        return "InfoStreamResult{" +
                "mResult=" + mResult +
                ", mNewsList=" + CommonUtils.getListSize(mNewsList) +
                ", mChannel=" + mChannel +
                ", infoStreamListVer=" + infoStreamListVer +
                '}';
    }
}
