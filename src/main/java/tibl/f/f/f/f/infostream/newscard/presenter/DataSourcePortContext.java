/*
 * Wraps an InfoStreamPort so that each news fetch also checks the version numbers returned with
 * the list. getAllNews delegates to the port, tags the result with the requested channel, then
 * compares the server's channel and config versions with those held by InfoStreamManager and asks
 * the manager to re-request whichever differs. getChannel passes straight through to the port.
 */
package tibl.f.f.f.f.infostream.newscard.presenter;

import android.content.Context;

import java.util.List;

import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.f.f.f.f.infostream.entity.ChannelBean;
import tibl.f.f.f.f.infostream.entity.InfoStreamListVer;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.newscard.model.InfoStreamPort;

public class DataSourcePortContext {

    private InfoStreamPort port = null;

    public static final int DATA_SOURCE_API = 0;
    public static final int DATA_SOURCE_CPU = 1;

    public DataSourcePortContext(InfoStreamPort port) {
        this.port = port;
    }

    public InfoStreamResult getAllNews(Context context, String positionId, ChannelBean channelBean,
            String osApi, int reqType, int reqCount) {

        InfoStreamResult result = port.getAllNews(context, positionId, channelBean, osApi, reqType, reqCount);
        // The port's result is dereferenced at once, so the port must never return null; the
        // channel is attached here because the port result does not carry it.
        result.setChannel(channelBean);
        InfoStreamListVer infoStreamListVer = result.getInfoStreamListVer();
        if (infoStreamListVer != null) {
            long channelDataVersion = infoStreamListVer.getChannelDataVersion();
            // A version of 0 means the server sent none, so no comparison is made; for example, a
            // channel version of 12 against a local 11 triggers sendRequestChannel, while 0 does
            // nothing.
            if(channelDataVersion != 0) {
                long localVersion = InfoStreamManager.getInstance().getChannelResponse().getVer();
                if (channelDataVersion != localVersion) {
                    InfoStreamManager.getInstance().sendRequestChannel();
                }
            }

            long configDataVersion = infoStreamListVer.getConfigDataVersion();
            if(configDataVersion != 0) {
                boolean needRequestConfigInfo = false;
                // The config version sits one level deeper than the channel version, inside the
                // ver object of the config response.
                long localVersion = InfoStreamManager.getInstance().getConfigResponse().getVer()
                        .getConfigDataVersion();

                if (configDataVersion != localVersion) {
                    needRequestConfigInfo = true;
                }
                if (needRequestConfigInfo) {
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
