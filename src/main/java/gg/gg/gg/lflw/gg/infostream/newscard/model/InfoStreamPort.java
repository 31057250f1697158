/*
 * Abstraction over news sources, implemented by the API and CPU classes. getChannel returns the
 * channels for a position id, and getAllNews loads one page of news for a channel and returns it
 * as an InfoStreamResult carrying the status.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.model;

import android.content.Context;

import app.news.feed.sdk.core.infostream.entity.ChannelBean;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import app.smart.info.stream.sdk.infostream.newscard.presenter.InfoStreamResult;

import java.util.List;

public interface InfoStreamPort {
    List<MultiChannel> getChannel(Context context,String positionId);

    InfoStreamResult getAllNews(Context context,
                                String positionId,
                                ChannelBean channelBean,
                                String refreshType,
                                int reqScene, int useScene);
}
