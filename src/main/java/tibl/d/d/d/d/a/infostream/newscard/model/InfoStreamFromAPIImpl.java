/*
 * Loads a channel's news list and the channel list from the network side of InfoStreamPort.
 * getAllNews seeds an Exception result, calls getNewsFromSer, then copies and checks the returned
 * items and marks Success or No_Data. getNewsFromSer retries once after an HTTP 502 and otherwise
 * writes an HTTP error into that same result object. getChannel blocks for up to ten seconds,
 * waiting for InfoStreamManager's channel response to get a nonzero version.
 */
package tibl.d.d.d.d.a.infostream.newscard.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tibl.app.lib.sdk.news.feed.infostream.InfoStreamManager;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.feed.lib.app.infostream.common.network.NetException;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.ChannelBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamChannelResponse;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamConfigResponse;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamListResponse;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamListVer;
import tibl.sdk.smart.system.feed.core.infostream.entity.MultiChannel;
import tibl.sdk.lib.base.core.app.infostream.network.InfoStreamListGetService;
import tibl.sdk.lib.base.core.app.infostream.network.InternetManager;
import tibl.sdk.core.lib.base.app.infostream.newscard.presenter.DataCheckHelper;
import tibl.sdk.core.lib.base.app.infostream.newscard.presenter.InfoStreamResult;
import tibl.sdk.lib.core.base.app.infostream.stats.PrireRaStatsUtils;

public class InfoStreamFromAPIImpl implements InfoStreamPort {


    private static final String TAG = "InfoStreamFromAPIImpl";

    @Override
    public InfoStreamResult getAllNews(final Context context, String sdkId, ChannelBean channelBean, String refreshType, int adPosition, int requestType) {
        // Kept as Exception when the response is null and getNewsFromSer set nothing, or when a
        // NullPointerException interrupts the block below.
        InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
        InfoStreamListResponse data = getNewsFromSer(1, context, sdkId, channelBean, refreshType, result, 0, requestType);
        if (data != null) {
            try {
                List list = data.getData();
                InfoStreamListVer infoStreamListVer = data.getVer();
                // A null data list makes this copy throw, which the catch below turns into the
                // Exception result.
                ArrayList retList = new ArrayList<>(list);
                DataCheckHelper.checkNewsCardInfoData(retList, channelBean, adPosition);
                result.setNewsList(retList);
                result.setInfoStreamListVer(infoStreamListVer);
                DebugLogUtil.d(TAG, "infoStreamListVer:"+infoStreamListVer.getChannelDataVersion() +" config:"+infoStreamListVer.getConfigDataVersion());
                if (CommonUtils.isEmpty(retList)) {
                    result.setResult(Result.No_Data);
                }else{
                    result.setResult(Result.Success);
                }
            } catch (NullPointerException e) {
                DebugLogUtil.e(TAG, "getAllNews NullPointerException", e);
            }

        }
        return result;
    }

    private InfoStreamChannelResponse getChannelResponse() {
        return InfoStreamManager.getInstance().getChannelResponse();
    }

    private InfoStreamConfigResponse getConfigResponse() {
        return InfoStreamManager.getInstance().getConfigResponse();
    }

    /**
     * 从服务器获取信息流数据，遇到 502 时重试
     */
    private InfoStreamListResponse getNewsFromSer(int retryNum, Context context, String sdkId, ChannelBean channelBean, String refreshType, InfoStreamResult result, int infoStreamExceptCount, int requestType) {
        InfoStreamListResponse responseData;
        try {
            // getConfigResponse().getData() is read unchecked for the refresh count. A null there
            // throws a NullPointerException that this catch does not handle, and it leaves
            // getAllNews.
            responseData = InternetManager.getInstance(context).getInfoStreamListData(sdkId,
                    channelBean.getId(),
                    channelBean.getAccessCp(),
                    channelBean.getSdkChannelId(),
                    channelBean.getPage(),
                    InfoStreamListGetService.getCurrentDayPage(context, channelBean.getId()),
                    getConfigResponse().getData().getRefreshNumber(),
                    requestType,
                    refreshType);
            DebugLogUtil.d(TAG, "getNewsFromSer infoStreamListData:" + responseData);
            DebugLogUtil.d(TAG, "getNewsFromSer OK retryNum:" + retryNum);
            PrireRaStream.getInstance().showDebugToast("list.do 请求成功！ 重试:" + retryNum);
            // Counts items as 0 for a null response and reports how many 502 failures came before
            // this attempt.
            PrireRaStatsUtils.smart_info_request_1(channelBean,responseData != null ? CommonUtils.getListSize(responseData.getData()) : 0,infoStreamExceptCount,"success");
        } catch (NetException e) {
            responseData = null;
            DebugLogUtil.d(TAG, "getNewsFromSer NetException:" + e.toString());
            DebugLogUtil.d(TAG, "getNewsFromSer NetException retryNum:" + retryNum);
            PrireRaStatsUtils.smart_info_request_1(channelBean,0,infoStreamExceptCount,"failure_"+e.getExceptType()+"_"+e.getStatusCode());
            if (e.getStatusCode() == 502) {
                PrireRaStream.getInstance().showDebugToast("list.do 502 重试:" + retryNum);
                // Trace: getAllNews passes retryNum 1, so a 502 recurses with retryNum 0 and count
                // 1. A second 502 skips recursion and records the HTTP error, so at most two
                // requests are made.
                if(retryNum>0){
                    return getNewsFromSer(retryNum-1,context,sdkId,channelBean,refreshType,result,infoStreamExceptCount+1,requestType);
                }
            }
            // Reached for any non-502 failure or for a 502 with no retries left; the method then
            // returns null.
            result.setResult(new Result.ResultHttpError(Result.CodeHttpError,e.getStatusCode()));

        }

        return responseData;
    }

    @Override
    public List<MultiChannel> getChannel(Context context, String sdkId) {
        List<MultiChannel> channelBeanList = new ArrayList<>();
        int waitSecond = 0;
        // Version 0 means the channel response has not arrived; each pass sleeps one second on the
        // calling thread.
        while (getChannelResponse().getVer() == 0) {
            DebugLogUtil.d(TAG, "getChannel waitSecond : " + waitSecond);
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                DebugLogUtil.e(TAG, e.getMessage());
            }
            waitSecond += 1;
            if (waitSecond >= 10) {
                break;
            }
        }
        // After ten sleeps the loop breaks with waitSecond at 10 without rechecking. An empty list
        // is returned even if the version changed during the last sleep.
        if (waitSecond < 10) {
            CommonUtils.addAll(channelBeanList, getChannelResponse().getChannelsByPosId(sdkId));
        }
        return channelBeanList;
    }

}
