/*
 * Supplies channel lists and news pages from the self-run HTTP API as one implementation of
 * InfoStreamPort. getChannel polls the channel cache held by InfoStreamManager until that cache
 * reports a nonzero version. getAllNews asks getNewsFromSer for one page, turns the returned beans
 * into news card items and records a Success, No_Data, Exception or HTTP-error Result. The
 * configuration and the channel cache are read from the InfoStreamManager singleton on every call
 * rather than stored in this object.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.model;

import android.content.Context;

import gg.gg.gg.lflw.gg.infostream.InfoStreamManager;
import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.network.NetException;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.ChannelBean;
import app.news.feed.sdk.core.infostream.entity.InfoStreamChannelResponse;
import app.news.feed.sdk.core.infostream.entity.InfoStreamConfigResponse;
import app.news.feed.sdk.core.infostream.entity.InfoStreamListResponse;
import app.news.feed.sdk.core.infostream.entity.InfoStreamListVer;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.infostream.network.InfoStreamListGetService;
import gg.gg.gg.lflw.gg.infostream.network.InternetManager;
import app.smart.info.stream.sdk.infostream.newscard.presenter.DataCheckHelper;
import app.smart.info.stream.sdk.infostream.newscard.presenter.InfoStreamResult;
import gg.gg.gg.lflw.gg.infostream.stats.PrireRaStatsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自采接口数据处理类
 */
public class InfoStreamFromAPIImpl implements InfoStreamPort {
    private static final String TAG = "InfoStreamFromAPIImpl";


    //自采配置信息
    private InfoStreamConfigResponse getConfigResponse() {
        return InfoStreamManager.getInstance().getConfigResponse();
    }

    //自采缓存频道信息
    private InfoStreamChannelResponse getChannelResponse() {
        return InfoStreamManager.getInstance().getChannelResponse();
    }

    @Override
    public List<MultiChannel> getChannel(Context context, String positionId) {
        List<MultiChannel> multiChannels = new ArrayList<>();
        // A cache version of 0 means channels have not arrived yet. Each check sleeps one second
        // on the calling thread, for at most 10 checks, so this call can block for about ten
        // seconds.
        int i = 0;
        //最多等待10秒
        while (getChannelResponse().getVer() == 0) {
            DebugLogUtil.d(TAG, "getChannel waitSecond : " + i);
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                DebugLogUtil.e(TAG, e.getMessage());
            }
            i++;
            // After the tenth sleep i reaches 10 and the loop stops even if the version is still
            // 0. The check below uses that value of i to detect the timeout.
            if (i == 10) {
                break;
            }
        }
        // This branch runs only when the version turned nonzero before the timeout. On timeout an
        // empty list is returned, not null.
        if (i < 10) {
            List<ChannelBean> nativeChannel = getChannelResponse().getChannelsByPosId(positionId);
            CommonUtils.addAll(multiChannels, nativeChannel);
        }
        return multiChannels;
    }

    @Override
    public InfoStreamResult getAllNews(Context context, String positionId,
                                       ChannelBean channelBean, String refreshType, int reqScene, int useScene) {
        // The result starts as Exception, so any path that sets nothing else, such as the
        // NullPointerException caught below, reports Exception. getNewsFromSer may replace it with
        // an HTTP error.
        InfoStreamResult infoStreamResult = new InfoStreamResult(Result.Exception, null);
        // The retry budget of 1 allows one more attempt after a 502, so at most two requests are
        // sent. The retry counter for the statistics starts at 0.
        InfoStreamListResponse infoStreamListData = getNewsFromSer(1, context, positionId, channelBean, refreshType, infoStreamResult, 0, reqScene);
        if (infoStreamListData != null) {
            try {
                List<InfoStreamNewsBean> data = infoStreamListData.getData();
                InfoStreamListVer infoStreamListVer = infoStreamListData.getVer();
                // Copies the beans into a list typed as NewsCardItem. A null data list throws
                // NullPointerException here, which is caught below and leaves the result at
                // Exception.
                List<NewsCardItem> newsCardItems = new ArrayList<>(data);

                // The Success or No_Data decision below is made on the list as it stands after
                // this check.
                DataCheckHelper.checkNewsCardInfoData(newsCardItems, channelBean, useScene);
                infoStreamResult.setNewsList(newsCardItems);
                infoStreamResult.setInfoStreamListVer(infoStreamListVer);
                DebugLogUtil.d(TAG, "infoStreamListVer:" + infoStreamListVer.getChannelDataVersion() + " config:" + infoStreamListVer.getConfigDataVersion());
                if (CommonUtils.isEmpty(newsCardItems)) {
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

    //获取接口新闻数据
    private InfoStreamListResponse getNewsFromSer(int retryNum, Context context, String positionId, ChannelBean channelBean,
                                                  String refreshType, InfoStreamResult infoStreamResult, int retryCount, int reqScene) {
        // retryNum counts the retries still allowed and retryCount counts the retries already
        // made; both change only on a 502. A null return means failure, and in that case the error
        // has already been written into infoStreamResult.
        InfoStreamListResponse infoStreamListData = null;
        try {
            // The request uses the channel's id, access provider, SDK channel id and page, this
            // channel's current-day page from InfoStreamListGetService, and the refresh number
            // from the cached config.
            infoStreamListData = InternetManager.getInstance(context)
                    .getInfoStreamListData(positionId, channelBean.getId(), channelBean.getAccessCp(), channelBean.getSdkChannelId(),
                            channelBean.getPage(), InfoStreamListGetService.getCurrentDayPage(context, channelBean.getId()),
                            getConfigResponse().getData().getRefreshNumber(), reqScene, refreshType);
            DebugLogUtil.d(TAG, "getNewsFromSer infoStreamListData:" + infoStreamListData);
            DebugLogUtil.d(TAG, "getNewsFromSer OK retryNum:" + retryNum);
            PrireRaStream.getInstance().showDebugToast("list.do " + "请求成功！ 重试:" + retryNum);
            // The success statistic records how many items came back, or 0 when the response is
            // null.
            int retCount = infoStreamListData != null ? CommonUtils.getListSize(infoStreamListData.getData()) : 0;
            PrireRaStatsUtils.smart_info_request_1(channelBean, retCount, retryCount, "success");
        } catch (NetException e) {
            DebugLogUtil.d(TAG, "getNewsFromSer NetException:" + e.toString());

            DebugLogUtil.d(TAG, "getNewsFromSer NetException retryNum:" + retryNum);

            // list.do 请求失败统计
            PrireRaStatsUtils.smart_info_request_1(channelBean, 0, retryCount, "failure" + "_" + e.getExceptType() + "_" + e.getStatusCode());

            // Only a 502 is retried. For example, the first call with retryNum 1 gets a 502 and
            // recurses with retryNum 0 and retryCount 1. If that call also gets a 502, it falls
            // through, sets the error and returns null.
            if (e.getStatusCode() == 502) {
                PrireRaStream.getInstance().showDebugToast("list.do " + "502" + " 重试:" + retryNum);
                if (retryNum > 0) {
                    int finalRetryNum = retryNum - 1;
                    return getNewsFromSer(finalRetryNum, context, positionId, channelBean, refreshType, infoStreamResult, retryCount + 1, reqScene);
                }
            }
            // Any other status, or a 502 with no retries left, records code -4 (the HTTP-error
            // code) together with the status.
            infoStreamResult.setResult(new Result.ResultHttpError("-4", e.getStatusCode()));
            return null;
        }
        return infoStreamListData;
    }
}
