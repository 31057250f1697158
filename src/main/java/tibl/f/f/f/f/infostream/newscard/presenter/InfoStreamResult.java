/*
 * Carries the outcome of one fetch: a Result status plus the news items, with the source channel
 * and version info set afterwards through setters. getNewsList never returns null, because it
 * creates and stores an empty list when needed. toString prints only the size of the list, not its
 * items.
 */
package tibl.f.f.f.f.infostream.newscard.presenter;

import java.util.ArrayList;
import java.util.List;

import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.ChannelBean;
import tibl.f.f.f.f.infostream.entity.InfoStreamListVer;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.newscard.model.Result;

public class InfoStreamResult {

    private Result mResult;
    private List<NewsCardItem> mNewsList;

    private ChannelBean mChannel;
    /**
     * This stays null until setInfoStreamListVer is called, which is why DataSourcePortContext
     * checks for null before reading versions.
     */
    private InfoStreamListVer infoStreamListVer;

    public InfoStreamResult(Result result, List<NewsCardItem> newsList) {
        mResult = result;
        mNewsList = newsList;
    }

    public ChannelBean getChannel() {
        return mChannel;
    }

    public InfoStreamListVer getInfoStreamListVer() {
        return infoStreamListVer;
    }

    public List<NewsCardItem> getNewsList() {
        // The empty list is stored rather than returned fresh, so items a caller adds to it stay
        // in this result.
        if (mNewsList == null) {
            mNewsList = new ArrayList<>();
        }
        return mNewsList;
    }

    public Result getResult() {
        return mResult;
    }

    public void setChannel(ChannelBean mChannel) {
        this.mChannel = mChannel;
    }

    public void setInfoStreamListVer(InfoStreamListVer infoStreamListVer) {
        this.infoStreamListVer = infoStreamListVer;
    }

    public void setNewsList(List<NewsCardItem> mNewsList) {
        this.mNewsList = mNewsList;
    }

    public void setResult(Result mResult) {
        this.mResult = mResult;
    }

    @Override
    public String toString() {
        return "InfoStreamResult{" +
                "mResult=" + mResult +
                ", mNewsList=" + CommonUtils.getListSize(mNewsList) +
                ", mChannel=" + mChannel +
                ", infoStreamListVer=" + infoStreamListVer +
                '}';
    }
}
