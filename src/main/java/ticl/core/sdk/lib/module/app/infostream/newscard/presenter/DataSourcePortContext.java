/*
 * Forwards news and channel requests to the InfoStreamPort given at construction. After each news
 * fetch it stamps the requested channel onto the result. It then compares the channel and config
 * versions in the result against the versions InfoStreamManager holds, and asks the manager to
 * re-request whichever one differs.
 */
package ticl.core.sdk.lib.module.app.infostream.newscard.presenter;

import android.content.Context;

import java.util.List;

import ticl.c.c.c.c.a.infostream.InfoStreamManager;
import ticl.c.c.c.c.a.infostream.entity.ChannelBean;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamListVer;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.c.c.c.c.a.infostream.newscard.model.InfoStreamPort;

public class DataSourcePortContext {
    public static final int DATA_SOURCE_API = 0;
    public static final int DATA_SOURCE_CPU = 1;
    private InfoStreamPort port = null;

    public DataSourcePortContext(InfoStreamPort port) {
        this.port = port;
    }

    public InfoStreamResult getAllNews(Context context, String positionId, ChannelBean channel, String channelId, int action, int refreshNum) {
        // The port must return a non-null result, because setChannel is called on it with no
        // check.
        InfoStreamResult infoStreamNews = port.getAllNews(context, positionId, channel, channelId, action, refreshNum);
        infoStreamNews.setChannel(channel);
        InfoStreamListVer mInfoStreamListVer = infoStreamNews.getInfoStreamListVer();
        if (mInfoStreamListVer != null) {
            long channelDataVersion = mInfoStreamListVer.getChannelDataVersion();
            // A version of 0 means no check. For example, a result version of 5 against a held
            // version of 4 triggers sendRequestChannel, while 0 never does.
            if (channelDataVersion != 0 && channelDataVersion != InfoStreamManager.getInstance().getChannelResponse().getVer()) {
                InfoStreamManager.getInstance().sendRequestChannel();
            }
            long configDataVersion = mInfoStreamListVer.getConfigDataVersion();
            // Works like the channel check, but against the config data version inside the held
            // config response.
            if (configDataVersion != 0 && configDataVersion != InfoStreamManager.getInstance().getConfigResponse().getVer().getConfigDataVersion()) {
                InfoStreamManager.getInstance().sendRequestConfig();
            }
        }
        return infoStreamNews;
    }

    public List<MultiChannel> getChannel(Context context, String positionId) {
        return port.getChannel(context, positionId);
    }
}
