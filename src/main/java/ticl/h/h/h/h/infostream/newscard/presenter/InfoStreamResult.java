/*
 * Carries one fetch's outcome: a Result status, the news items, and the channel and list-version
 * data that DataSourcePortContext attaches or reads afterwards. The constructor sets only the
 * status and the list, so the channel and version stay null until their setters are called.
 */
package ticl.h.h.h.h.infostream.newscard.presenter;

import java.util.ArrayList;
import java.util.List;

import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.ChannelBean;
import ticl.h.h.h.h.infostream.entity.InfoStreamListVer;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.newscard.model.Result;

public class InfoStreamResult {
    private Result mResult; //返回结果
    private List<NewsCardItem> mNewsList;

    private ChannelBean mChannel;   //频道

    private InfoStreamListVer infoStreamListVer;

    public InfoStreamResult(Result result, List<NewsCardItem> newsList){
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
     * A null list is replaced once by an empty mutable ArrayList that is then kept, so callers get
     * a list they can add to instead of null.
     */
    public List<NewsCardItem> getNewsList() {
        if (mNewsList == null){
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
        // Prints only the size of the news list rather than its items.
        return "InfoStreamResult{" +
                "mResult=" + mResult +
                ", mNewsList=" + CommonUtils.getListSize(mNewsList) +
                ", mChannel=" + mChannel +
                ", infoStreamListVer=" + infoStreamListVer +
                '}';
    }
}
