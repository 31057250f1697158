/*
 * Wraps an InfoStreamPort and forwards news and channel requests to it. After fetching news,
 * getAllNews stamps the requested channel onto the result. It then compares the version numbers
 * carried in the result with those InfoStreamManager currently holds. Any mismatch makes it call
 * sendRequestChannel or sendRequestConfig on the manager. The result object returned is the one
 * the port produced, changed in place.
 */
package tibl.e.e.e.e.a.infostream.newscard.presenter;

import android.content.Context;

import java.util.List;

import tibl.app.sdk.news.feed.core.infostream.InfoStreamManager;
import tibl.sdk.lib.core.ext.app.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamListVer;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.e.e.e.e.a.infostream.newscard.model.InfoStreamPort;

/**
 * 数据来源上下文
 */
public class DataSourcePortContext {
    public static final int DATA_SOURCE_API = 0;//api
    public static final int DATA_SOURCE_CPU = 1;//cpu

    /**
     * Both methods dereference this port, so it must be non-null before either is called.
     */
    private InfoStreamPort port = null;

    public DataSourcePortContext(InfoStreamPort port) {
        this.port = port;
    }

    public InfoStreamResult getAllNews(Context context, String scene, ChannelBean channel,
                                       String refreshReason, int style, int isPreload) {
        InfoStreamResult allNews = port.getAllNews(context, scene, channel, refreshReason, style, isPreload);
        // Overwrites any channel the port may have set, so callers always see the channel they
        // asked for.
        allNews.setChannel(channel);

        InfoStreamListVer ver = allNews.getInfoStreamListVer();
        if (ver != null) {
            long verChannelDataVersion = ver.getChannelDataVersion();
            // A version of 0 in the response skips the comparison. Otherwise any difference
            // triggers a channel request, whether the response version is newer or older: response
            // 5 against stored 4 requests, and 5 against 5 does nothing.
            if (verChannelDataVersion != 0) {
                long currentChannelDataVersion = InfoStreamManager.getInstance().getChannelResponse().getVer();
                if (verChannelDataVersion != currentChannelDataVersion) {
                    InfoStreamManager.getInstance().sendRequestChannel();
                }
            }
            long verConfigDataVersion = ver.getConfigDataVersion();
            if (verConfigDataVersion != 0) {
                // The stored config version is read through
                // getConfigResponse().getVer().getConfigDataVersion(), unlike the channel version,
                // which comes straight from getVer().
                long currentConfigDataVersion = InfoStreamManager.getInstance().getConfigResponse().getVer()
                        .getConfigDataVersion();
                if (verConfigDataVersion != currentConfigDataVersion) {
                    InfoStreamManager.getInstance().sendRequestConfig();
                }
            }
        }
        return allNews;
    }

    public List<MultiChannel> getChannel(Context context, String scene) {
        return port.getChannel(context, scene);
    }
}
