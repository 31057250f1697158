/*
 * Wraps an InfoStreamPort so that each news fetch is tagged with its channel and checked against
 * the versions InfoStreamManager holds. getAllNews passes its arguments straight to the port,
 * stores the channel on the returned result, then compares the channel and config data versions in
 * the result's list version with the locally cached ones. For each one that differs, it asks the
 * manager to request that data again. getChannel is a plain pass-through to the port.
 */
package ticl.h.h.h.h.infostream.newscard.presenter;

import android.content.Context;

import java.util.List;

import ticl.h.h.h.h.infostream.InfoStreamManager;
import ticl.h.h.h.h.infostream.entity.ChannelBean;
import ticl.h.h.h.h.infostream.entity.InfoStreamListVer;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.newscard.model.InfoStreamPort;

public class DataSourcePortContext {

    public static final int DATA_SOURCE_API = 0;
    public static final int DATA_SOURCE_CPU = 1;

    private InfoStreamPort port = null;

    public DataSourcePortContext(InfoStreamPort port){
        this.port = port;
    }

    public InfoStreamResult getAllNews(Context context, String position, ChannelBean channel, String type, int reqType, int adCount) {
        InfoStreamResult infoStreamResult = port.getAllNews(context, position, channel, type, reqType, adCount);
        infoStreamResult.setChannel(channel);

        InfoStreamListVer infoStreamListVer = infoStreamResult.getInfoStreamListVer();
        if (infoStreamListVer!=null){
            //频道数据版本，与本地不一致时重新请求频道
            long channelVer = infoStreamListVer.getChannelDataVersion();
            // A version of 0 is skipped, so only a nonzero value that differs from the cached one
            // triggers a new channel request; for example, 5 against a local 4 does, and 0 against
            // 4 does not.
            if (channelVer!=0 &&channelVer !=InfoStreamManager.getInstance().getChannelResponse().getVer()){
                InfoStreamManager.getInstance().sendRequestChannel();
            }
            //服务端配置版本, 检查配置是否有更新
            long configVer = infoStreamListVer.getConfigDataVersion();
            if (configVer!=0 && configVer !=InfoStreamManager.getInstance().getConfigResponse().getVer().getConfigDataVersion()){
                //重新请求配置
                InfoStreamManager.getInstance().sendRequestConfig();
            }

        }

        return infoStreamResult;
    }

    public List<MultiChannel> getChannel(Context context, String position) {
        return port.getChannel(context, position);
    }
}
