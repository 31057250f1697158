/*
 * Carries the outcome of one news fetch: a Result status and the fetched news items. The requested
 * channel and the version info are set after construction. DataSourcePortContext fills in the
 * channel and reads the version info to decide whether channel or config data must be
 * re-requested.
 */
package tibl.g.g.g.g.a.infostream.newscard.presenter;

import java.util.ArrayList;
import java.util.List;

import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamListVer;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.g.g.g.g.a.infostream.newscard.model.Result;

public class InfoStreamResult {

    public InfoStreamResult(Result result, List<NewsCardItem> newsList) {
        this.mResult = result;
        this.mNewsList = newsList;
    }

    private Result mResult;
    private List<NewsCardItem> mNewsList;
    private ChannelBean mChannel;
    private InfoStreamListVer infoStreamListVer;

    public ChannelBean getChannel() {
        return mChannel;
    }

    public InfoStreamListVer getInfoStreamListVer() {
        return infoStreamListVer;
    }

    /**
     * A null list is replaced by a new empty list, and that list is stored. Callers therefore
     * always get a non-null list they can add to, until setNewsList swaps it out, possibly for
     * null again.
     */
    public List<NewsCardItem> getNewsList() {
        if (null == mNewsList) {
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

    public void setNewsList(List<NewsCardItem> mNewsList) {
        this.mNewsList = mNewsList;
    }

    public void setResult(Result result) {
        this.mResult = result;
    }

    @Override
    public String toString() {
        // Prints only the list's size through CommonUtils.getListSize, not its items, and it reads
        // the field directly so a null list stays null here.
        return "InfoStreamResult{" +
                "mResult=" + mResult +
                ", mNewsList=" + CommonUtils.getListSize(mNewsList) +
                ", mChannel=" + mChannel +
                ", infoStreamListVer=" + infoStreamListVer +
                '}';
    }
}
