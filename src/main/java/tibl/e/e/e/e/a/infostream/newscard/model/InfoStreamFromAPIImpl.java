/*
 * Loads news and channel lists for the API-backed source. getAllNews asks getNewsFromSer for one
 * page, copies and checks the items, and packs them with their version info into an
 * InfoStreamResult whose code tells success, no data, HTTP error or exception. getNewsFromSer
 * builds the request from the channel and from the config response held by the InfoStreamManager
 * singleton, retrying once on a 502. getChannel polls the same singleton's channel response and
 * blocks the calling thread for up to about ten seconds while it waits.
 */
package tibl.e.e.e.e.a.infostream.newscard.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tibl.app.sdk.news.feed.core.infostream.InfoStreamManager;
import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.a.infostream.common.network.NetException;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamChannelResponse;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamConfigResponse;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamListResponse;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamListVer;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.e.e.e.e.a.infostream.network.InfoStreamListGetService;
import tibl.e.e.e.e.a.infostream.network.InternetManager;
import tibl.e.e.e.e.a.infostream.newscard.presenter.DataCheckHelper;
import tibl.e.e.e.e.a.infostream.newscard.presenter.InfoStreamResult;
import sdk.base.core.lib.module.app.infostream.stats.PrireRaStatsUtils;

public class InfoStreamFromAPIImpl implements InfoStreamPort {
    private static final String TAG = "InfoStreamFromAPIImpl";

    private InfoStreamChannelResponse getChannelResponse() {
        return InfoStreamManager.getInstance().getChannelResponse();
    }

    private InfoStreamConfigResponse getConfigResponse() {
        return InfoStreamManager.getInstance().getConfigResponse();
    }

    @Override
    public InfoStreamResult getAllNews(Context context, String posId, ChannelBean channelBean, String lastChannelId, int pageIndex, int gapSize) {
        // Starts as Exception, so any path that misses the success or no-data branch reports
        // failure; getNewsFromSer overwrites it with an HTTP error when the network call fails.
        InfoStreamResult result = new InfoStreamResult(Result.Exception, null);

        // retryNum 1 allows one repeat after a 502; the stats page index starts at 0 and grows by
        // one per retry.
        InfoStreamListResponse infoStreamListResponse = getNewsFromSer(1, context, posId, channelBean, lastChannelId, result, 0,pageIndex);
        if (infoStreamListResponse != null) {
            try {
                List data = infoStreamListResponse.getData();
                InfoStreamListVer infoStreamListVer = infoStreamListResponse.getVer();

                // Copying lets the checker work on its own list instead of the response's. A null
                // data list throws NullPointerException here, which is caught below and leaves the
                // result as Exception.
                List list = new ArrayList<>(data);

                // Runs before the emptiness test, so No_Data reflects whatever the list holds
                // after the check.
                DataCheckHelper.checkNewsCardInfoData(list, channelBean, gapSize);
                result.setNewsList(list);

                result.setInfoStreamListVer(infoStreamListVer);
                // If the ver object is null this log line throws NullPointerException; the list
                // and ver are already set on the result, but its code stays Exception.
                DebugLogUtil.d(TAG, "infoStreamListVer:" + infoStreamListVer.getChannelDataVersion() + " config:" + infoStreamListVer.getConfigDataVersion());

                if (CommonUtils.isEmpty(list)) {
                    result.setResult(Result.No_Data);
                } else {
                    result.setResult(Result.Success);
                }
            } catch (NullPointerException e) {
                DebugLogUtil.e(TAG, "getAllNews NullPointerException", e);
            }
        }

        return result;
    }

    @Override
    public List<MultiChannel> getChannel(Context context, String posId) {
        List<MultiChannel> list = new ArrayList<>();

        //process channel: wait up to 10 seconds for the channel config to be loaded
        int waitSecond = 0;
        // A version of 0 is treated as not loaded; the response is polled once a second.
        while (getChannelResponse().getVer() == 0L) {
            DebugLogUtil.d(TAG, "getChannel waitSecond : " + waitSecond);
            try {
                // An interrupted sleep is only logged, and the loop goes on counting.
                Thread.sleep(1 * 1000);
            } catch (Exception e) {
                DebugLogUtil.e(TAG, e.getMessage());
            }

            // The tenth wake-up breaks before the version is read again, so waitSecond reaches 10
            // and an empty list is returned even if loading finished during that last sleep.
            // Loaded after three sleeps gives waitSecond 3, and the channels are read.
            if (++waitSecond >= 10) {
                break;
            }
        }

        if (waitSecond < 10) {
            List<MultiChannel> channelList = getChannelResponse().getChannelsByPosId(posId);
            CommonUtils.addAll(list, channelList);
        }
        return list;
    }

    private InfoStreamListResponse getNewsFromSer(int retryNum, Context context, String posId, ChannelBean channel, String lastChannelId, InfoStreamResult infoStreamResult, int statPageIndex,int pageIndex) {
        try {
            // Page size comes from the config response's refresh number and the day page from
            // InfoStreamListGetService. Only NetException is caught below, so any other exception
            // raised while building the request reaches the caller.
            InfoStreamListResponse response = InternetManager.getInstance(context).getInfoStreamListData(posId,
                    channel.getId(), channel.getAccessCp(), channel.getSdkChannelId(), channel.getPage(), InfoStreamListGetService.getCurrentDayPage(context, channel.getId()), getConfigResponse().getData().getRefreshNumber(), pageIndex, lastChannelId);
            DebugLogUtil.d(TAG, "getNewsFromSer infoStreamListData:" + response);

            DebugLogUtil.d(TAG, "getNewsFromSer OK retryNum:" + retryNum);
            PrireRaStream.getInstance().showDebugToast("list.do 请求成功！ 重试:" + retryNum);

            // Stats get the item count, or 0 for a null response, together with the attempt index.
            PrireRaStatsUtils.smart_info_request_1(channel, response != null ? CommonUtils.getListSize(response.getData()) : 0, statPageIndex, "success");
            return response;
        } catch (NetException e) {
            DebugLogUtil.d(TAG, "getNewsFromSer NetException:" + e.toString());
            DebugLogUtil.d(TAG, "getNewsFromSer NetException retryNum:" + retryNum);

            PrireRaStatsUtils.smart_info_request_1(channel, 0, statPageIndex, "failure" + "_" + e.getExceptType() + "_" + e.getStatusCode());

            // Only a 502 is retried. With retryNum 1, the first 502 recurses with retryNum 0 and
            // statPageIndex 1; a second 502 falls through to the error below. Any other status
            // fails at once.
            if (e.getStatusCode() == 502) {
                PrireRaStream.getInstance().showDebugToast("list.do 502 重试:" + retryNum);
                if (retryNum > 0) {
                    return getNewsFromSer(retryNum - 1, context, posId, channel, lastChannelId, infoStreamResult, statPageIndex + 1,pageIndex);
                }
            }
            // Stores the HTTP status on the caller's result and returns null, so getAllNews skips
            // parsing and returns this error result.
            infoStreamResult.setResult(new Result.ResultHttpError(Result.CodeHttpError, e.getStatusCode()));
            return null;
        }
    }
}
