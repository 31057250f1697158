/*
 * Fetches a channel's news list from the HTTP list service and lists the channels for a position,
 * both through shared singletons. getAllNews starts with a result marked Exception and calls
 * getNewsFromSer, which retries itself once on a 502 and writes an HTTP-error result into that
 * same object on other failures. A non-null response is copied, validated by DataCheckHelper and
 * stored with its version info. getChannel polls the shared channel response once a second until
 * its version is non-zero, for up to ten seconds.
 */
package ticl.c.c.c.c.infostream.newscard.model;

import android.content.Context;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import ticl.c.c.c.c.infostream.InfoStreamManager;
import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.base.infostream.common.network.NetException;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.ChannelBean;
import ticl.c.c.c.c.infostream.entity.InfoStreamChannelResponse;
import ticl.c.c.c.c.infostream.entity.InfoStreamConfigResponse;
import ticl.c.c.c.c.infostream.entity.InfoStreamListResponse;
import ticl.c.c.c.c.infostream.entity.InfoStreamListVer;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.network.InfoStreamListGetService;
import ticl.c.c.c.c.infostream.network.InternetManager;
import ticl.c.c.c.c.infostream.newscard.presenter.DataCheckHelper;
import ticl.c.c.c.c.infostream.newscard.presenter.InfoStreamResult;
import ticl.c.c.c.c.infostream.stats.PrireRaStatsUtils;

/**
 * 负责信息流端上自建api数据的获取
 *
 */
public class InfoStreamFromAPIImpl implements InfoStreamPort {
    private static final String TAG = "InfoStreamFromAPIImpl";

    private InfoStreamChannelResponse getChannelResponse() {
        return InfoStreamManager.getInstance().getChannelResponse();
    }

    private InfoStreamConfigResponse getConfigResponse() {
        return InfoStreamManager.getInstance().getConfigResponse();
    }

    /**
     * reTryNum is how many more attempts remain, and requestTimes is how many were made before;
     * both only feed logs and stats. Returns null after a failure, having written the error into
     * result.
     */
    private InfoStreamListResponse getNewsFromSer(int reTryNum, Context context, String hostName, ChannelBean channel,
                                                  String position, InfoStreamResult result, int requestTimes, int pageSize) {
        try {
            // getConfigResponse().getData() is dereferenced without a check, so the shared config
            // must already be loaded; a NullPointerException here is not caught by the
            // NetException handler.
            InfoStreamListResponse ret = InternetManager.getInstance(context)
                    .getInfoStreamListData(hostName, channel.getId(), channel.getAccessCp(),
                            channel.getSdkChannelId(), channel.getPage(),
                            InfoStreamListGetService.getCurrentDayPage(context, channel.getId()),
                            getConfigResponse().getData().getRefreshNumber(), pageSize, position);
            DebugLogUtil.d(TAG, "getNewsFromSer infoStreamListData:" + ret);
            DebugLogUtil.d(TAG, "getNewsFromSer OK retryNum:" + reTryNum);
            PrireRaStream.getInstance().showDebugToast("list.do 请求成功！" + " 重试:" + reTryNum);
            PrireRaStatsUtils.smart_info_request_1(channel, (null != ret ? CommonUtils.getListSize(ret.getData()) : 0),
                    requestTimes, "success");
            return ret;
        } catch (NetException e) {
            DebugLogUtil.d(TAG, "getNewsFromSer NetException:" + e.toString());
            DebugLogUtil.d(TAG, "getNewsFromSer NetException retryNum:" + reTryNum);
            PrireRaStatsUtils.smart_info_request_1(channel, 0, requestTimes,
                    "failure_" + e.getExceptType() + "_" + e.getStatusCode());
            // Only a 502 Bad Gateway is retried; any other status goes straight to the error
            // result.
            if (e.getStatusCode() == HttpURLConnection.HTTP_BAD_GATEWAY) {
                PrireRaStream.getInstance().showDebugToast("list.do " + HttpURLConnection.HTTP_BAD_GATEWAY + " 重试:" + reTryNum);

                if (reTryNum > 0) {
                    // The pre-increment passes the new count, so from getAllNews the first call
                    // reports 0 and the retry reports 1, while reTryNum goes from 1 to 0: at most
                    // two requests.
                    InfoStreamListResponse retry = getNewsFromSer(reTryNum - 1, context, hostName, channel, position, result, ++requestTimes, pageSize);
                    return retry;
                }
            }
            // Reached for non-502 errors or for a 502 with no retries left; the code is "-4"
            // together with the HTTP status.
            result.setResult(new Result.ResultHttpError(Result.CodeHttpError, e.getStatusCode()));
            return null;
        }
    }

    @Override
    public InfoStreamResult getAllNews(Context context, String hostName, ChannelBean channel, String position,
                                       int pageSize, int cardNumType) {
        // Stays Exception unless the response is processed below or getNewsFromSer overwrites it
        // with an HTTP error.
        InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
        int reTryNum = 1;
        int loadNum = 0; // 已请求次数
        //以下是从host请求的过程
        InfoStreamListResponse hostRes = getNewsFromSer(reTryNum, context, hostName, channel, position, result, loadNum, pageSize);

        if (hostRes != null) {
            try {
                List defaultNewsList = hostRes.getData();
                InfoStreamListVer infoStreamListVer = hostRes.getVer();
                // Copying a null data list throws NullPointerException, which is caught below.
                ArrayList hostNewsList = new ArrayList<>(defaultNewsList);
                DataCheckHelper.checkNewsCardInfoData(hostNewsList, channel, cardNumType);
                result.setNewsList(hostNewsList);
                result.setInfoStreamListVer(infoStreamListVer);
                // A null version object throws here after the list is already set, so the result
                // keeps its list but also keeps the Exception code.
                DebugLogUtil.d(TAG, "infoStreamListVer:" + infoStreamListVer.getChannelDataVersion() + " config:"
                        + infoStreamListVer.getConfigDataVersion());
                // An empty list after checking reports No_Data rather than Success.
                if (CommonUtils.isEmpty(hostNewsList)) {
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
    public List<MultiChannel> getChannel(Context context, String hostName) {
        ArrayList<MultiChannel> multiChannels = new ArrayList<>();

        // 等待频道数据加载，最多等待10秒
        int currentTime = 0;
        // Blocks the calling thread in one-second sleeps; an interrupt is only logged and the loop
        // goes on.
        while (getChannelResponse().getVer() == 0) {
            DebugLogUtil.d(TAG, "getChannel waitSecond : " + currentTime);
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                DebugLogUtil.e(TAG, e.getMessage());
            }
            // The counter reaches 10 after the tenth sleep, and the loop then breaks without
            // rechecking the version.
            if (++currentTime >= 10) {
                break;
            }
        }
        // currentTime below 10 means the version became non-zero in time; otherwise an empty list
        // is returned.
        if (currentTime < 10) {
            CommonUtils.addAll(multiChannels, getChannelResponse().getChannelsByPosId(hostName));
        }
        return multiChannels;
    }
}
