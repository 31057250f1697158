/*
 * Sources of info stream data: one call fetches a page of news for a channel, the other lists the
 * channels for a position id.
 */
package ticl.c.c.c.c.a.infostream.newscard.model;

import android.content.Context;

import java.util.List;

import ticl.c.c.c.c.a.infostream.entity.ChannelBean;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.core.sdk.lib.module.app.infostream.newscard.presenter.InfoStreamResult;

public interface InfoStreamPort {
    InfoStreamResult getAllNews(Context ctx, String params, ChannelBean channelBean, String cpKey, int pageNum, int currentPage);

    List<MultiChannel> getChannel(Context ctx, String posId);
}
