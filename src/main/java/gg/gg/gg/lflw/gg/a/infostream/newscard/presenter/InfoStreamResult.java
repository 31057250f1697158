/*
 * Carries one news request outcome: a Result status, the item list, the channel it was fetched for
 * and the data versions the server sent. The list getter never returns null.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.presenter;

import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.ChannelBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamListVer;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.a.infostream.newscard.model.Result;

import java.util.ArrayList;
import java.util.List;

public class InfoStreamResult {

    private Result mResult;
    private List<NewsCardItem> mNewsList;
    private ChannelBean mChannel;
    //资讯数据版本
    private InfoStreamListVer infoStreamListVer;

    public InfoStreamResult(Result result, List<NewsCardItem> news) {
        mResult = result;
        mNewsList = news;
    }

    public Result getResult() {
        return mResult;
    }

    public void setResult(Result mResult) {
        this.mResult = mResult;
    }

    public List<NewsCardItem> getNewsList() {
        // A null list, from the constructor or setNewsList, is replaced with an empty list that is
        // stored, so items a caller adds to the returned list stay in this result.
        if (mNewsList == null) {
            mNewsList = new ArrayList<>();
        }
        return mNewsList;
    }

    public void setNewsList(List<NewsCardItem> mNewsList) {
        this.mNewsList = mNewsList;
    }

    public void setChannel(ChannelBean channel) {
        this.mChannel = channel;
    }

    public ChannelBean getChannel() {
        return mChannel;
    }

    public void setInfoStreamListVer(InfoStreamListVer infoStreamListVer) {
        this.infoStreamListVer = infoStreamListVer;
    }

    public InfoStreamListVer getInfoStreamListVer() {
        return infoStreamListVer;
    }

    @Override
    public String toString() {
        // Logs only the size of the news list, not its items, to keep the output short.
        return "InfoStreamResult{" +
                "mResult=" + mResult +
                ", mNewsList=" + CommonUtils.getListSize(mNewsList) +
                ", mChannel=" + mChannel +
                ", infoStreamListVer=" + infoStreamListVer +
                '}';
    }
}
