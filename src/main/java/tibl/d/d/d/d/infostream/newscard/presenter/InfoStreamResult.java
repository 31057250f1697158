/*
 * Carries the outcome of one news fetch: a Result status, the fetched items, the channel they were
 * requested for and any version information returned with them. Only the status and the items come
 * through the constructor; the channel and the version are filled in afterwards through setters.
 */
package tibl.d.d.d.d.infostream.newscard.presenter;

import java.util.ArrayList;
import java.util.List;

import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.ChannelBean;
import tibl.d.d.d.d.infostream.entity.InfoStreamListVer;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.newscard.model.Result;

public class InfoStreamResult {
    private Result mResult; //请求结果
    private List<NewsCardItem> mNewsList; //新闻列表
    /**
     * Not set by the constructor; DataSourcePortContext.getAllNews sets it after each fetch.
     */
    private ChannelBean mChannel; //本次请求的频道
    private InfoStreamListVer infoStreamListVer; //信息流 返回结果中包含的版本信息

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

    /**
     * Replaces a null list with a new empty one and keeps it, so callers can iterate or add
     * without a null check.
     */
    public List<NewsCardItem> getNewsList() {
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

    public void setInfoStreamListVer(InfoStreamListVer infoStreamListVer) {
        this.infoStreamListVer = infoStreamListVer;
    }

    public void setNewsList(List<NewsCardItem> newsList) {
        mNewsList = newsList;
    }

    public void setResult(Result result) {
        mResult = result;
    }

    @Override
    public String toString() {
        // Prints the list size through CommonUtils.getListSize instead of the items, which keeps
        // log lines short.
        return "InfoStreamResult{" +
                "mResult=" + mResult +
                ", mNewsList=" + CommonUtils.getListSize(mNewsList) +
                ", mChannel=" + mChannel +
                ", infoStreamListVer=" + infoStreamListVer +
                '}';
    }
}
