/*
 * Carries the outcome of one news fetch. It holds a Result status and the fetched news items. It
 * also holds the channel and version info, which callers set after construction.
 * DataSourcePortContext fills in the channel and reads the version info from it.
 */
package tibl.e.e.e.e.a.infostream.newscard.presenter;

import java.util.ArrayList;
import java.util.List;

import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamListVer;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.a.infostream.newscard.model.Result;

public class InfoStreamResult {

    private Result mResult;
    private List<NewsCardItem> mNewsList;
    private ChannelBean mChannel;
    /**
     * Holds the channel and config data versions the fetch response reported; it may be null.
     */
    private InfoStreamListVer infoStreamListVer;

    /**
     * Only the status and list are set here; the channel and version info stay null until their
     * setters are called.
     */
    public InfoStreamResult(Result aResult, List<NewsCardItem> aNewsList) {
        mResult = aResult;
        mNewsList = aNewsList;
    }

    public ChannelBean getChannel() {
        return mChannel;
    }

    public InfoStreamListVer getInfoStreamListVer() {
        return infoStreamListVer;
    }

    public List<NewsCardItem> getNewsList() {
        // A null list is replaced by a stored empty ArrayList, so callers never get null, and
        // items added to the returned list stay in this result.
        if (mNewsList == null) {
            mNewsList = new ArrayList<>();
        }
        return mNewsList;
    }

    public Result getResult() {
        return mResult;
    }

    public void setChannel(ChannelBean aChannel) {
        mChannel = aChannel;
    }

    public void setInfoStreamListVer(InfoStreamListVer infoStreamListVer) {
        this.infoStreamListVer = infoStreamListVer;
    }

    public void setNewsList(List<NewsCardItem> aNewsList) {
        mNewsList = aNewsList;
    }
    public void setResult(Result aResult) {
        mResult = aResult;
    }

    @Override
    public String toString() {
        // Only the list size is printed, through CommonUtils.getListSize, not the items
        // themselves.
        return "InfoStreamResult{" +
                "mResult=" + mResult +
                ", mNewsList=" + (CommonUtils.getListSize(mNewsList)) +
                ", mChannel=" + mChannel +
                ", infoStreamListVer=" + infoStreamListVer +
                "}";
    }
}
