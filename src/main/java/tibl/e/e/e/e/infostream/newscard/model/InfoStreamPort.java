/*
 * Contract for news sources: getAllNews loads one channel's news into an InfoStreamResult, and
 * getChannel lists the channels for a position id.
 */
package tibl.e.e.e.e.infostream.newscard.model;

import android.content.Context;

import java.util.List;

import tibl.sdk.core.news.feed.infostream.entity.ChannelBean;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;
import tibl.e.e.e.e.infostream.newscard.presenter.InfoStreamResult;

public interface InfoStreamPort {
    InfoStreamResult getAllNews(Context context, String pos_id, ChannelBean channelBean, String cp_key, int n, int statsRetry);

    List<MultiChannel> getChannel(Context context, String pos_id);
}
