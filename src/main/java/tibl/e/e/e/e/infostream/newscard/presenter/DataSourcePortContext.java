/*
 * Wraps an InfoStreamPort and forwards news and channel requests to it. After each news fetch it
 * stamps the requested channel onto the result. It then compares the channel and config data
 * versions the server reported with those held by InfoStreamManager, and asks the manager to
 * re-request whichever is out of date.
 */
package tibl.e.e.e.e.infostream.newscard.presenter;

import android.content.Context;

import java.util.List;

import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.sdk.core.news.feed.infostream.entity.ChannelBean;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamListVer;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;
import tibl.e.e.e.e.infostream.newscard.model.InfoStreamPort;

/**
 * 实现数据源的接口封装
 */
public class DataSourcePortContext {

    public static final int DATA_SOURCE_API = 0;
    public static final int DATA_SOURCE_CPU = 1;

    private InfoStreamPort port = null;

    public DataSourcePortContext(InfoStreamPort port) {
        this.port = port;
    }

    public InfoStreamResult getAllNews(Context context, String positionId, ChannelBean channel, String pageInfo, int pageSize , int updateAction) {

        // The port's result is used directly, so the port must return a non-null InfoStreamResult.
        InfoStreamResult result = port.getAllNews(context, positionId, channel, pageInfo, pageSize,updateAction);

        result.setChannel(channel);

        // 数据版本与本地缓存的频道/配置版本不一致时重新请求
        InfoStreamListVer infoStreamListVer = result.getInfoStreamListVer();
        if(infoStreamListVer != null) {
            long channelDataVerion = infoStreamListVer.getChannelDataVersion();
            // A version of 0 is treated as not reported and never triggers a refresh; e.g. a
            // reported 7 against a cached 6 calls sendRequestChannel.
            if (channelDataVerion != 0 && channelDataVerion != InfoStreamManager.getInstance().getChannelResponse().getVer()) {
                InfoStreamManager.getInstance().sendRequestChannel();
            }

            long configDataVersion = infoStreamListVer.getConfigDataVersion();
            if (configDataVersion != 0 && configDataVersion != InfoStreamManager.getInstance().getConfigResponse().getVer().getConfigDataVersion()) {
                InfoStreamManager.getInstance().sendRequestConfig();
            }
        }

        return result;
    }

    public List<MultiChannel> getChannel(Context context, String positionId){
        return port.getChannel(context, positionId);
    }


}
