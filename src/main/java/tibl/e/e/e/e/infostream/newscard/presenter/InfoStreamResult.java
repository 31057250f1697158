/*
 * Carries one news fetch: its Result status, the NewsCardItem list, the channel it was fetched for
 * and the server's list version info. Status and list come in through the constructor, while
 * channel and version are set afterwards. DataSourcePortContext reads the version to decide
 * whether to re-request channel or config data.
 */
package tibl.e.e.e.e.infostream.newscard.presenter;

import java.util.ArrayList;
import java.util.List;

import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.news.feed.infostream.entity.ChannelBean;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamListVer;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.infostream.newscard.model.Result;

public class InfoStreamResult {

    private List<NewsCardItem> mNewsList;
    private Result mResult;
    private ChannelBean mChannel;
    private InfoStreamListVer infoStreamListVer;

    public InfoStreamResult(Result result, List<NewsCardItem> newsCardItems) {
        mResult = result;
        mNewsList = newsCardItems;
    }

    public ChannelBean getChannel() {
        return mChannel;
    }

    public InfoStreamListVer getInfoStreamListVer() {
        return infoStreamListVer;
    }

    public List<NewsCardItem> getNewsList() {
        // Replaces a null list with an empty one on read, so callers can iterate without a null
        // check even after setNewsList(null).
        if (mNewsList == null) {
            mNewsList = new ArrayList<>();
        }
        return mNewsList;
    }

    public Result getResult() {
        return mResult;
    }

    public void setChannel(ChannelBean channel) {
        mChannel = channel;
    }

    public void setInfoStreamListVer(InfoStreamListVer version) {
        this.infoStreamListVer = version;
    }

    public void setNewsList(List<NewsCardItem> newsCardItems) {
        mNewsList = newsCardItems;
    }

    public void setResult(Result result) {
        mResult = result;
    }

    @Override
    public String toString() {
        // Logs only the list size, not the items.
        return "InfoStreamResult{" +
                "mResult=" + mResult +
                ", mNewsList=" + CommonUtils.getListSize(mNewsList) +
                ", mChannel=" + mChannel +
                ", infoStreamListVer=" + infoStreamListVer +
                '}';
    }
}
