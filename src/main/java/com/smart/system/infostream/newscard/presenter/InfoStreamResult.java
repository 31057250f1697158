/*
 * Carries the outcome of one news list load: a Result, the loaded NewsCardItem list, and
 * optionally the channel it belongs to and an InfoStreamListVer. The constructor fills only the
 * result and list; channel and list version stay null until their setters run.
 */
package com.smart.system.infostream.newscard.presenter;

import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoStreamListVer;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.newscard.model.Result;

import java.util.ArrayList;
import java.util.List;

public class InfoStreamResult {
    private Result mResult;
    private List<NewsCardItem> mNewsList;
    private ChannelBean mChannel;//当前频道
    private InfoStreamListVer infoStreamListVer;

    public InfoStreamResult(Result result, List<NewsCardItem> newsList) {
        this.mResult = result;
        this.mNewsList = newsList;
    }

    public ChannelBean getChannel() {
        return mChannel;
    }

    public InfoStreamListVer getInfoStreamListVer() {
        return infoStreamListVer;
    }

    /**
     * Creates the list lazily, so callers never get null. After setNewsList(null), the next call
     * installs a new empty list and returns it.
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
        this.mChannel = channel;
    }

    public void setInfoStreamListVer(InfoStreamListVer infoStreamListVer) {
        this.infoStreamListVer = infoStreamListVer;
    }

    public void setNewsList(List<NewsCardItem> list) {
        this.mNewsList = list;
    }

    public void setResult(Result result) {
        this.mResult = result;
    }

    /**
     * Prints the number of news items rather than the items themselves, using
     * CommonUtils.getListSize, so large lists keep the log line short.
     */
    @Override
    public String toString() {
        return "InfoStreamResult{" +
                "mResult=" + mResult +
                ", mNewsList=" + (CommonUtils.getListSize(mNewsList)) +
                ", mChannel=" + mChannel +
                ", infoStreamListVer=" + infoStreamListVer +
                '}';
    }
}
