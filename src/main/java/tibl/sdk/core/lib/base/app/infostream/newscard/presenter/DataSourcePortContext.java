/*
 * Hands news and channel lookups to the InfoStreamPort given at construction. After each news
 * fetch it compares the version numbers in the response with those InfoStreamManager holds. When
 * either differs, it asks the manager to request the channel list or the config again.
 */
package tibl.sdk.core.lib.base.app.infostream.newscard.presenter;

import android.content.Context;

import java.util.List;

import tibl.app.lib.sdk.news.feed.infostream.InfoStreamManager;
import tibl.sdk.smart.system.feed.core.infostream.entity.ChannelBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamListVer;
import tibl.sdk.smart.system.feed.core.infostream.entity.MultiChannel;
import tibl.d.d.d.d.a.infostream.newscard.model.InfoStreamPort;

public class DataSourcePortContext {
    public static final int DATA_SOURCE_CPU = 1;
    public static final int DATA_SOURCE_API = 0;
    private InfoStreamPort port = null;

    public DataSourcePortContext(InfoStreamPort port) {
        this.port = port;
    }

    public InfoStreamResult getAllNews(Context context, String positionId, ChannelBean channelBean, String extraParam, int page, int pagesize) {
        InfoStreamResult allNews = this.port.getAllNews(context, positionId, channelBean, extraParam, page, pagesize);
        // Overwrites whatever channel the port's result carried with the channel that was
        // requested.
        allNews.setChannel(channelBean);
        InfoStreamListVer infoStreamListVer = allNews.getInfoStreamListVer();
        if (infoStreamListVer != null) {
            long channelDataVersion = infoStreamListVer.getChannelDataVersion();
            // A version of 0 means the response reports none and the check is skipped; otherwise,
            // e.g. 7 here against a held 6, a fresh channel request is sent.
            if (!(channelDataVersion == 0 || channelDataVersion == InfoStreamManager.getInstance().getChannelResponse().getVer())) {
                InfoStreamManager.getInstance().sendRequestChannel();
            }
            // The same variable is reused for the config version, which is compared with the
            // config response's own version in the same way.
            channelDataVersion = infoStreamListVer.getConfigDataVersion();
            if (!(channelDataVersion == 0 || channelDataVersion == InfoStreamManager.getInstance().getConfigResponse().getVer().getConfigDataVersion())) {
                InfoStreamManager.getInstance().sendRequestConfig();
            }
        }
        return allNews;
    }

    public List<MultiChannel> getChannel(Context context, String positionId) {
        return this.port.getChannel(context, positionId);
    }
}
