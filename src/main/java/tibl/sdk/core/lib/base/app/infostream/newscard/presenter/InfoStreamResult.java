/*
 * Carries one news fetch outcome: the Result status and the NewsCardItem list, plus a channel and
 * version info that are attached after construction through the setters. DataSourcePortContext
 * sets the channel on every fetch and reads the version info to decide whether to re-request
 * channels or config.
 */
package tibl.sdk.core.lib.base.app.infostream.newscard.presenter;

import java.util.ArrayList;
import java.util.List;

import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.ChannelBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamListVer;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.a.infostream.newscard.model.Result;

/**
 * 独立的请求结果类{@link Result}
 *
 */
public class InfoStreamResult {

    private Result mResult;
    private List<NewsCardItem> mNewsList;
    private ChannelBean mChannel;
    /**
     * Stays null until setInfoStreamListVer is called; DataSourcePortContext skips its version
     * checks in that case.
     */
    private InfoStreamListVer infoStreamListVer;

    public InfoStreamResult(Result result, List<NewsCardItem> datalist) {
        this.mResult = result;
        this.mNewsList = datalist;
    }

    public ChannelBean getChannel() {
        return mChannel;
    }

    /**
     * @return 返回版本信息
     */
    public InfoStreamListVer getInfoStreamListVer() {
        return infoStreamListVer;
    }

    public List<NewsCardItem> getNewsList() {
        // A null list is replaced by an empty one and stored, so callers can iterate without a
        // null check and later adds go into the stored list.
        if (mNewsList == null) {
            mNewsList = new ArrayList<NewsCardItem>();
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
        // Logs only the list size, through CommonUtils.getListSize, not the items themselves.
        return "InfoStreamResult{" +
                "mResult=" + mResult +
                ", mNewsList=" + CommonUtils.getListSize(mNewsList) +
                ", mChannel=" + mChannel +
                ", infoStreamListVer=" + infoStreamListVer +
                '}';
    }
}
