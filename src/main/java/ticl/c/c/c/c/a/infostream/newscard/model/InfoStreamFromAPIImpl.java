/*
 * Fetches news lists and channel lists for the info stream from the server API. getAllNews calls
 * the private getNewsFromSer with one retry allowed, then copies and checks the returned articles
 * and records a status in an InfoStreamResult. getNewsFromSer reads its request settings from the
 * shared InfoStreamManager singleton, and it stores any HTTP error in the same result object that
 * getAllNews later returns. getChannel polls the singleton's channel response about once a second
 * until it has a version, then filters its channels by position id.
 */
package ticl.c.c.c.c.a.infostream.newscard.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ticl.c.c.c.c.a.infostream.InfoStreamManager;
import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.shaded.sdk.lib.core.base.infostream.common.network.NetException;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.ChannelBean;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamChannelResponse;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamConfigResponse;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamListResponse;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamListVer;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.c.c.c.c.a.infostream.network.InfoStreamListGetService;
import ticl.c.c.c.c.a.infostream.network.InternetManager;
import ticl.core.sdk.lib.module.app.infostream.newscard.presenter.DataCheckHelper;
import ticl.core.sdk.lib.module.app.infostream.newscard.presenter.InfoStreamResult;
import ticl.sdk.core.common.lib.app.infostream.stats.PrireRaStatsUtils;

public class InfoStreamFromAPIImpl implements InfoStreamPort {

    private static final String TAG = "InfoStreamFromAPIImpl";

    private InfoStreamChannelResponse getChannelResponse() {
        return InfoStreamManager.getInstance().getChannelResponse();
    }

    private InfoStreamConfigResponse getConfigResponse() {
        return InfoStreamManager.getInstance().getConfigResponse();
    }

    /**
     * Returns the list response, or null on failure. A NetException with status 502 calls this
     * method again with retry minus one and the next requestIndex. From getAllNews (retry 1, index
     * 0) that gives at most two requests, logged with indexes 0 and 1. Any other status, or a 502
     * with no retries left, stores a ResultHttpError in result.
     */
    private InfoStreamListResponse getNewsFromSer(int retry, Context ctx, String params, ChannelBean channelBean,
        String cpKey, InfoStreamResult result, int requestIndex, int pageNum) {
        InfoStreamListResponse infoStreamListResponse;
        try {
            // The refresh number comes from the shared config response, and the day page comes
            // from InfoStreamListGetService for this channel id.
            infoStreamListResponse =
                InternetManager.getInstance(ctx).getInfoStreamListData(params,
                    channelBean.getId(), channelBean.getAccessCp(), channelBean.getSdkChannelId(), channelBean.getPage(),
                    InfoStreamListGetService.getCurrentDayPage(ctx, channelBean.getId()),
                    getConfigResponse().getData().getRefreshNumber(), pageNum, cpKey);
            DebugLogUtil.d(TAG, "getNewsFromSer infoStreamListData:" + infoStreamListResponse);
            DebugLogUtil.d(TAG, "getNewsFromSer OK retryNum:" + retry);
            PrireRaStream.getInstance().showDebugToast("list.do 请求成功！ 重试:" + retry);
            // A null response is counted as zero articles in the success stat.
            PrireRaStatsUtils.smart_info_request_1(channelBean, infoStreamListResponse != null
                ? CommonUtils.getListSize(infoStreamListResponse.getData()) : 0, requestIndex, "success");
            return infoStreamListResponse;
        } catch (NetException e) {
            DebugLogUtil.d(TAG, "getNewsFromSer NetException:" + e.toString());
            DebugLogUtil.d(TAG, "getNewsFromSer NetException retryNum:" + retry);
            PrireRaStatsUtils.smart_info_request_1(channelBean,
                0, requestIndex, "failure_"+e.getExceptType() + "_" + e.getStatusCode());
            // Only 502 is retried. Other statuses fall straight through to the error result.
            if (e.getStatusCode() == 502) {
                PrireRaStream.getInstance().showDebugToast("list.do 502 重试:" + retry);
                if (retry > 0) {
                    return getNewsFromSer(retry - 1, ctx, params, channelBean, cpKey, result, ++requestIndex,
                        pageNum);
                }
            }
            // No shared Result constant exists for HTTP errors, so each failure builds its own
            // object holding CodeHttpError and the status code.
            result.setResult(new Result.ResultHttpError(Result.CodeHttpError, e.getStatusCode()));
        }
        return null;
    }

    @Override
    public InfoStreamResult getAllNews(Context ctx, String params, ChannelBean channelBean, String cpKey, int pageNum, int currentPage) {
        // Starts as Exception. It stays that way if the request returns null without a
        // NetException, or if the block below throws a NullPointerException (for example, a null
        // data list or version).
        InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
        // Gets the error result written into it on failure, so the same object is returned either
        // way.
        InfoStreamListResponse onlineData = getNewsFromSer(1, ctx, params, channelBean, cpKey, result, 0, pageNum);
        if (onlineData != null) {
            try {
                List list = onlineData.getData();
                InfoStreamListVer infoStreamListVer = onlineData.getVer();

                // The check below works on this copy, so any change it makes leaves onlineData's
                // own list untouched.
                List allNewsCardInfo = new ArrayList<>(list);
                // 对拉取到的文章数据进行校验
                DataCheckHelper.checkNewsCardInfoData(allNewsCardInfo, channelBean, currentPage);

                result.setNewsList(allNewsCardInfo);
                result.setInfoStreamListVer(infoStreamListVer);
                DebugLogUtil.d(TAG, "infoStreamListVer:" + infoStreamListVer.getChannelDataVersion() + " config:" + infoStreamListVer.getConfigDataVersion());

                // An empty list after the check is reported as No_Data rather than Success.
                if (CommonUtils.isEmpty(allNewsCardInfo)) {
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
    public List<MultiChannel> getChannel(Context ctx, String posId) {
        List<MultiChannel> channelList = new ArrayList<>();

        int waitSecond = 0;
        // 最多等待10次，避免死循环
        while (getChannelResponse().getVer() == 0) {
            DebugLogUtil.d(TAG, "getChannel waitSecond : " + waitSecond);
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                DebugLogUtil.e(TAG, e.getMessage());
            }
            if (++waitSecond >= 10) {
                break;
            }
        }
        // waitSecond reaches 10 only through the break, after ten sleeps. In that case an empty
        // list is returned, even if the version changed during the last sleep.
        if (waitSecond < 10) {
            CommonUtils.addAll(channelList, getChannelResponse().getChannelsByPosId(posId));
        }

        return channelList;
    }
}
