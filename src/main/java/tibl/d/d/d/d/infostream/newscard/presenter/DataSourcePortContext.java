/*
 * Fetches news and channel lists through the InfoStreamPort given at construction, and adds two
 * steps to the news fetch. The requested channel is stored on the result. Version numbers returned
 * with the news are compared with the cached channel and config responses held by
 * InfoStreamManager, and a mismatch asks InfoStreamManager to re-request that data. The news
 * result is returned unchanged either way.
 */
package tibl.d.d.d.d.infostream.newscard.presenter;

import android.content.Context;

import java.util.List;

import tibl.d.d.d.d.infostream.InfoStreamManager;
import tibl.d.d.d.d.infostream.entity.ChannelBean;
import tibl.d.d.d.d.infostream.entity.InfoStreamListVer;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.newscard.model.InfoStreamPort;

public class DataSourcePortContext {

    public static final int DATA_SOURCE_CPU = 1;
    public static final int DATA_SOURCE_API = 0;


    private InfoStreamPort port = null;

    public DataSourcePortContext(InfoStreamPort port) {
        this.port = port;
    }


    public InfoStreamResult getAllNews(Context context, String positionId, ChannelBean channel, String cpData,
                                       int type, int n) {
        InfoStreamResult result = port.getAllNews(context, positionId, channel, cpData, type, n);
        result.setChannel(channel);

        //检查数据版本是否有更新
        InfoStreamListVer ver = result.getInfoStreamListVer();
        if (ver != null) {
            long channelDataVersion = ver.getChannelDataVersion();
            // A version of 0 skips the check. Any other value that differs from the cached one,
            // such as 7 against a cached 6, starts a channel re-request.
            if (channelDataVersion != 0) {
                if (channelDataVersion != InfoStreamManager.getInstance().getChannelResponse().getVer()) {
                    InfoStreamManager.getInstance().sendRequestChannel();
                }
            }
            long configDataVersion = ver.getConfigDataVersion();
            if (configDataVersion != 0) {
                if (configDataVersion != InfoStreamManager.getInstance().getConfigResponse().getVer()
                        .getConfigDataVersion()) {
                    InfoStreamManager.getInstance().sendRequestConfig();
                }
            }
        }
        return result;
    }

    public List<MultiChannel> getChannel(Context context, String positionId) {
        return port.getChannel(context, positionId);
    }


}
