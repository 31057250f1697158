/*
 * Wraps an InfoStreamPort and forwards channel and news requests to it. After fetching news it
 * tags the result with its channel and compares the list's channel and config data versions with
 * those held by InfoStreamManager, asking the manager to refetch whichever one is out of date.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.presenter;

import android.content.Context;

import com.smart.system.infostream2.InfoStreamManager;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.ChannelBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamListVer;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.a.infostream.newscard.model.InfoStreamPort;

import java.util.List;

public class DataSourcePortContext {
    private InfoStreamPort port = null;
    public static final int DATA_SOURCE_API = 0;
    public static final int DATA_SOURCE_CPU = 1;

    public DataSourcePortContext(InfoStreamPort port) {
        this.port = port;
    }

    public List<MultiChannel> getChannel(Context context, String positionId) {
        return port.getChannel(context, positionId);
    }

    public InfoStreamResult getAllNews(Context context, String positionId, ChannelBean channel,
                                       String refreshType, int reqScene, int useScene) {
        // The port must return a non-null result, since it is used at once.
        InfoStreamResult allNews = port.getAllNews(context, positionId, channel, refreshType, reqScene, useScene);
        allNews.setChannel(channel);
        InfoStreamListVer ver = allNews.getInfoStreamListVer();
        if (ver != null) {
            long channelVer = ver.getChannelDataVersion();
            // A version of 0 means none was sent and never triggers a refetch; any other value
            // that differs from the cached version triggers one.
            if (channelVer != 0 && channelVer != InfoStreamManager.getInstance().getChannelResponse().getVer()) {
                InfoStreamManager.getInstance().sendRequestChannel();
            }
            long configVer = ver.getConfigDataVersion();
            if (configVer != 0 && configVer != InfoStreamManager.getInstance().getConfigResponse().getVer().getConfigDataVersion()) {
                InfoStreamManager.getInstance().sendRequestConfig();
            }
        }
        return allNews;
    }
}
