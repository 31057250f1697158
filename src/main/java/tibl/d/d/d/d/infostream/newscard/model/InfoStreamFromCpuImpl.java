/*
 * Gets a channel's news from the CpuNativeDataLoader given at construction. It gets the channel
 * list from the shared channel response held by InfoStreamManager, waiting up to ten seconds for
 * it to arrive.
 */
package tibl.d.d.d.d.infostream.newscard.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tibl.d.d.d.d.infostream.InfoStreamManager;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuChannel;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuNativeDataLoader;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.ChannelBean;
import tibl.d.d.d.d.infostream.entity.InfoStreamChannelResponse;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.newscard.presenter.InfoStreamResult;

/**
 * Baidu CPU 获取新闻流源
 */
public class InfoStreamFromCpuImpl implements InfoStreamPort {

    private static final String TAG = "InfoStreamFromCpuImpl";
    private CpuNativeDataLoader mLoader;

    public InfoStreamFromCpuImpl(CpuNativeDataLoader loader) {
        mLoader = loader;
    }


    private InfoStreamChannelResponse getChannelResponse() {
        return InfoStreamManager.getInstance().getChannelResponse();
    }


    @Override
    public InfoStreamResult getAllNews(Context context, String infoStreamPosId, ChannelBean bean, String refreshType,      int pageIndex, int dataType) {
        // Returned only when no loader was supplied, reporting CpuError.
        InfoStreamResult result = new InfoStreamResult(Result.CpuError, null) ;

        DebugLogUtil.d(TAG, "getAllNews sdkChannelId:" + bean.getSdkChannelId()) ;
        // Reads the field once into a local so the null check and the call use the same loader.
        CpuNativeDataLoader loader = mLoader;
        if(null != loader) {
           // The loader builds the result itself; an SDK channel id that parseInt cannot read
           // falls back to the recommend channel's value.
           return loader.load(context,bean,bean.getId(), CommonUtils.parseInt(bean.getSdkChannelId(), CpuChannel.CHANNEL_RECOMMEND.getValue()), bean.getCpKey(),bean.getHotWord(),dataType,bean.isOnlyVideo());
        }

        return result;
    }

    /**
     * 通过 api 获取频道
     */
    @Override
    public List<MultiChannel> getChannel(Context context, String infoStreamPosId) {

        List<MultiChannel> multiChannelsList = new ArrayList<>();
        int waitSecond = 0;
        // Same polling as the API source: checks the shared channel response once a second and
        // gives up after ten tries, returning an empty list.
        while (getChannelResponse().getVer() == 0L) {
            DebugLogUtil.d(TAG, "getChannel waitSecond : " + waitSecond);
            try {
                Thread.sleep(1 * 1000);
            } catch (Exception e) {
                DebugLogUtil.e(TAG, e.getMessage());
            }

            waitSecond += 1;
            if (waitSecond >= 10) {
                break;
            }
        }
        if (waitSecond < 10) {//channel请求成功

            List<MultiChannel> multiChannels = getChannelResponse().getChannelsByPosId(infoStreamPosId);
            CommonUtils.addAll(multiChannelsList , multiChannels);
        }

        return multiChannelsList;
    }
}
