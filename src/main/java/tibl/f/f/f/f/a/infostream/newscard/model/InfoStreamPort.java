/*
 * Shared contract for the network and loader-backed news sources: getAllNews returns one request's
 * outcome wrapped in InfoStreamResult, and getChannel returns the channels for a position id.
 */
package tibl.f.f.f.f.a.infostream.newscard.model;

import android.content.Context;

import java.util.List;

import tibl.app.feed.news.sdk.core.infostream.entity.ChannelBean;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.f.f.f.f.a.infostream.newscard.presenter.InfoStreamResult;

public interface InfoStreamPort {
    InfoStreamResult getAllNews(Context context, String posid, ChannelBean channelBean, String refreshOtherTabType,int pageNumber,int retryNum);
    List<MultiChannel> getChannel(Context context, String posid);
}
