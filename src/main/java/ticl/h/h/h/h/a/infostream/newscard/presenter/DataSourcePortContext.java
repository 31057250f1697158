/*
 * Wraps an InfoStreamPort and passes news and channel requests through to it. After each news
 * fetch it tags the result with the requested channel. It then compares the channel and config
 * data versions reported in the result with those held by InfoStreamManager, and sends a fresh
 * channel or config request when they differ.
 */
package ticl.h.h.h.h.a.infostream.newscard.presenter;

import android.content.Context;

import java.util.List;

import ticl.sdk.vendor.smart.lib.core.infostream.InfoStreamManager;
import ticl.h.h.h.h.a.infostream.entity.ChannelBean;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamListVer;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.newscard.model.InfoStreamPort;

/**
 * 用于指定去cpu还是去api获取数据
 */
public class DataSourcePortContext {

    public static final int DATA_SOURCE_API = 0;
    public static final int DATA_SOURCE_CPU = 1;

    private InfoStreamPort port = null;


    public DataSourcePortContext(InfoStreamPort port) {
        this.port = port;
    }

    /**
     * 获取cpu or api等数据，数据版本变化时重新请求频道和配置
     */
    public InfoStreamResult getAllNews(Context context, String positionId, ChannelBean channelBean, String loadTag,
                                       int page, int pageSize) {

        InfoStreamResult result = port.getAllNews(context, positionId, channelBean, loadTag, page, pageSize);
        // Stamps the requested channel onto the result, overwriting any channel the port may have
        // set.
        result.setChannel(channelBean);

        InfoStreamListVer infoStreamListVer = result.getInfoStreamListVer();
        if (infoStreamListVer != null) {
            long channelDataVersion = infoStreamListVer.getChannelDataVersion();
            // A version of 0 skips the check, so a result without a channel version never triggers
            // a re-request; for example, a version of 7 against a stored 6 sends one channel
            // request.
            if (channelDataVersion != 0) {
                if (channelDataVersion != InfoStreamManager.getInstance().getChannelResponse().getVer()) {
                    InfoStreamManager.getInstance().sendRequestChannel();
                }
            }

            long configDataVersion = infoStreamListVer.getConfigDataVersion();
            if (configDataVersion != 0) {
                if (configDataVersion != InfoStreamManager.getInstance().getConfigResponse().getVer().getConfigDataVersion()) {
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
