/*
 * Carries the outcome of one news-list fetch: a Result status, the news items, the channel they
 * came from and the server's version numbers. DataSourcePortContext reads the versions and sets
 * the channel after the port builds this object.
 */
package tibl.g.g.g.g.infostream.newscard.presenter;

import java.util.ArrayList;
import java.util.List;

import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.ChannelBean;
import tibl.g.g.g.g.infostream.entity.InfoStreamListVer;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.g.g.g.g.infostream.newscard.model.Result;

/**
 * 功能描述：新闻流列表获取结果封装<br/>
 * 处理返回成功、失败等结果值
 */

public class InfoStreamResult {
    private Result mResult;
    private List<NewsCardItem> mNewsList;

    private ChannelBean mChannel; // 当前频道
    private InfoStreamListVer infoStreamListVer; // 当前版本号，服务端返回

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
        // A null list is replaced by an empty ArrayList and stored, so callers never get null and
        // later calls return that same list. Calling setNewsList(null) brings this lazy behaviour
        // back.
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
        // Prints only the list size, through CommonUtils, not the items themselves.
        return "InfoStreamResult{" +
                "mResult=" + mResult +
                ", mNewsList=" + CommonUtils.getListSize(mNewsList) +
                ", mChannel=" + mChannel +
                ", infoStreamListVer=" + infoStreamListVer +
                '}';
    }
}
