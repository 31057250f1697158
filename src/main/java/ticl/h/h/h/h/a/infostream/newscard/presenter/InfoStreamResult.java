/*
 * Bundles a fetch outcome with the news items it produced, plus the requested channel and the
 * server's data version info used for re-sync checks. The constructor sets only the outcome and
 * the list, so the channel and version stay null until they are set.
 */
package ticl.h.h.h.h.a.infostream.newscard.presenter;

import java.util.ArrayList;
import java.util.List;

import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.ChannelBean;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamListVer;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.a.infostream.newscard.model.Result;

/**
 * 数据获取CallBack数据源包裹类
 */
public class InfoStreamResult {
    private Result mResult;
    private List<NewsCardItem> mNewsList;
    private ChannelBean mChannel;

    private InfoStreamListVer infoStreamListVer;

    public InfoStreamResult(Result result, List<NewsCardItem> list) {
        mResult = result;
        mNewsList = list;
    }

    public ChannelBean getChannel() {
        return mChannel;
    }

    public void setChannel(ChannelBean channel) {
        mChannel = channel;
    }

    public InfoStreamListVer getInfoStreamListVer() {
        return infoStreamListVer;
    }

    public void setInfoStreamListVer(InfoStreamListVer infoStreamListVer) {
        this.infoStreamListVer = infoStreamListVer;
    }

    /**
     * Replaces a null list with an empty ArrayList and keeps it, so callers never get null and
     * later adds go into the stored list.
     */
    public List<NewsCardItem> getNewsList() {
        if (mNewsList == null) {
            mNewsList = new ArrayList<>();
        }
        return mNewsList;
    }

    public void setNewsList(List<NewsCardItem> newsList) {
        mNewsList = newsList;
    }

    public Result getResult() {
        return mResult;
    }

    public void setResult(Result result) {
        mResult = result;
    }

    @Override
    public String toString() {
        // Shows the list's size through CommonUtils rather than its items, which keeps the log
        // line short.
        return "InfoStreamResult{" +
                "mResult=" + mResult +
                ", mNewsList=" + CommonUtils.getListSize(mNewsList) +
                ", mChannel=" + mChannel +
                ", infoStreamListVer=" + infoStreamListVer +
                '}';
    }
}
