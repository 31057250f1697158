/*
 * Declares the contract shared by the HTTP and CPU-loader feed sources: fetch one page of news
 * into an InfoStreamResult, and list the channels for a position id.
 */
package ticl.h.h.h.h.a.infostream.newscard.model;

import android.content.Context;

import java.util.List;

import ticl.h.h.h.h.a.infostream.entity.ChannelBean;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.newscard.presenter.InfoStreamResult;

public interface InfoStreamPort {
    InfoStreamResult getAllNews(Context context, String posId, ChannelBean channelBean, String searchKey, int cardWidth, int cardType);

    List<MultiChannel> getChannel(Context context, String posId);
}
