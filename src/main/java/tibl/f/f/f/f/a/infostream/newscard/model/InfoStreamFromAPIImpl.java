/*
 * Fetches one channel's news list over the network and returns the channel list from shared data.
 * getAllNews presets an Exception result, calls the recursive getNewsFromSer with one 502 retry,
 * then copies the returned list and sets Success or No_Data. On failure it keeps the HTTP error
 * that getNewsFromSer wrote into the shared InfoStreamResult. getChannel blocks, polling the
 * channel data once a second for up to ten seconds. Config and channel data both come from the
 * InfoStreamManager singleton.
 */
package tibl.f.f.f.f.a.infostream.newscard.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.base.lib.infostream.common.network.NetException;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.ChannelBean;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamChannelResponse;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamConfigResponse;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamListResponse;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamListVer;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.app.feed.sdk.news.lib.infostream.network.InfoStreamListGetService;
import tibl.app.feed.sdk.news.lib.infostream.network.InternetManager;
import tibl.f.f.f.f.a.infostream.newscard.presenter.DataCheckHelper;
import tibl.f.f.f.f.a.infostream.newscard.presenter.InfoStreamResult;
import tibl.sdk.lib.news.feed.core.infostream.stats.PrireRaStatsUtils;

public class InfoStreamFromAPIImpl implements InfoStreamPort {
    private static final String TAG = "InfoStreamFromAPIImpl";

    /**
     * Returns the response, or null after a NetException. retryNum counts the 502 retries left and
     * retryNums counts retries already made, which goes to stats; starting from (1, 0), a 502
     * followed by a success reports retryNums 1. A non-502 error, or a 502 with no retries left,
     * writes a ResultHttpError into infoStreamResult instead of throwing.
     */
    private InfoStreamListResponse getNewsFromSer(int retryNum, Context context,
                                                 String posid,
                                                 ChannelBean channel,
                                                 String refreshOtherTabType,
                                                 InfoStreamResult infoStreamResult,
                                                 int retryNums,int pageNumber) {
        InfoStreamListResponse listResponse = null;
        try {
            // pageNumber passes through from the caller, the refresh count comes from the config
            // data, and the current-day page is looked up per channel id.
            listResponse =
                InternetManager.getInstance(context).getInfoStreamListData(posid, channel.getId(), channel.getAccessCp(), channel.getSdkChannelId(), channel.getPage(),
                        InfoStreamListGetService.getCurrentDayPage(context, channel.getId()),
                        getConfigResponse().getData().getRefreshNumber(),pageNumber,
                        refreshOtherTabType);
            DebugLogUtil.d(TAG, "getNewsFromSer infoStreamListData:" + listResponse);
            DebugLogUtil.d(TAG, "getNewsFromSer OK retryNum:" + retryNum);
            PrireRaStream.getInstance().showDebugToast("list.do 请求成功！ 重试:" + retryNum);
            // Item count is reported as 0 when the response itself is null.
            PrireRaStatsUtils.smart_info_request_1(channel, listResponse!=null? CommonUtils.getListSize(listResponse.getData()):0, retryNums, "success");
        } catch (NetException e) {
            DebugLogUtil.d(TAG, "getNewsFromSer NetException:" + e.toString());
            DebugLogUtil.d(TAG, "getNewsFromSer NetException retryNum:" + retryNum );
            PrireRaStatsUtils.smart_info_request_1(channel, 0, retryNums, "failure_"+e.getExceptType()+"_"+e.getStatusCode());
            // 502 时在剩余重试次数内重新请求
            if (e.getStatusCode() == 502) {
                PrireRaStream.getInstance().showDebugToast("list.do 502 重试:" + retryNum );
                if (retryNum > 0) {
                   // Pre-decrement, so the inner call sees one retry fewer; starting at 1, this
                   // allows exactly one extra request. Its return value is passed straight up, so
                   // stats and any error result come from the inner call.
                   return getNewsFromSer(--retryNum, context, posid, channel, refreshOtherTabType, infoStreamResult,retryNums+1,pageNumber );
                } else {
                    infoStreamResult.setResult(new Result.ResultHttpError(Result.CodeHttpError, e.getStatusCode()));
                }
            } else {
                infoStreamResult.setResult(new Result.ResultHttpError(Result.CodeHttpError, e.getStatusCode()));
            }
        }

        return listResponse;
    }
    private InfoStreamConfigResponse getConfigResponse(){
        return InfoStreamManager.getInstance().getConfigResponse();
    }

    private InfoStreamChannelResponse getChannelResponse(){
        return InfoStreamManager.getInstance().getChannelResponse();
    }

    @Override
    public InfoStreamResult getAllNews(Context context, String posid, ChannelBean channelBean, String refreshOtherTabType,int pageNumber,int retryNum) {
        // Preset to Exception, so a null response without a recorded HTTP error, or a
        // NullPointerException below, leaves Exception as the outcome.
        InfoStreamResult infoStreamResult = new InfoStreamResult(Result.Exception,null);
        // 首次请求加一次 502 重试
        final InfoStreamListResponse listResponse = getNewsFromSer(1,context, posid, channelBean, refreshOtherTabType, infoStreamResult,0,pageNumber);
        if (null != listResponse) {
            try {
                List list = listResponse.getData();
                InfoStreamListVer infoStreamListVer = listResponse.getVer();
                // Copying a null data list throws NullPointerException, which the catch below
                // handles, leaving the Exception result.
                ArrayList copyList = new ArrayList<>(list);
                DataCheckHelper.checkNewsCardInfoData(copyList, channelBean,retryNum);
                infoStreamResult.setNewsList(copyList);
                infoStreamResult.setInfoStreamListVer(infoStreamListVer);
                DebugLogUtil.d(TAG, "infoStreamListVer:" + infoStreamListVer.getChannelDataVersion() + " config:" + infoStreamListVer.getConfigDataVersion());
                // Success or No_Data is decided on the checked copy, not on the raw response data.
                if (CommonUtils.isEmpty(copyList)) {
                    infoStreamResult.setResult(Result.No_Data);
                } else {
                    infoStreamResult.setResult(Result.Success);
                }
            } catch (NullPointerException e) {
                DebugLogUtil.e(TAG, "getAllNews NullPointerException", e);
            }
        }
        return infoStreamResult;
    }

    @Override
    public List<MultiChannel> getChannel(Context context, String posid) {
        List<MultiChannel> channelBeans = new ArrayList<>();
        int waitSecond = 0;
        // A version of 0 means channel data has not arrived yet.
        while ( getChannelResponse().getVer() == 0) {
            // 等待频道数据加载，最多 10 秒
            DebugLogUtil.d(TAG, "getChannel waitSecond : " + waitSecond);
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                DebugLogUtil.e(TAG, e.getMessage());
            }
            // After the tenth sleep the loop breaks before checking the version again, so data
            // that lands during that last second still counts as a timeout.
            if (++waitSecond >= 10) break;
        }

        // On timeout the method returns an empty list, not null, after blocking the calling thread
        // for about ten seconds.
        if (waitSecond < 10) {
            CommonUtils.addAll(channelBeans, getChannelResponse().getChannelsByPosId(posid));
        }
        return channelBeans;
    }
}
