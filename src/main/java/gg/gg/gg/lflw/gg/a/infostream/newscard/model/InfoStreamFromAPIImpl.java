/*
 * Supplies channels and news from the server-backed info stream. Channel lists come from the
 * shared channel response held by InfoStreamManager, which is polled until it carries a version.
 * News comes from InternetManager: getAllNews hands the request to getNewsFromSer, which retries
 * once on HTTP 502, reports each attempt to stats and records HTTP failures on the result.
 * getAllNews then fills that result with the checked news list and the version info.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.model;

import android.content.Context;

import com.smart.system.infostream2.InfoStreamManager;
import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.a.infostream.common.network.NetException;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.ChannelBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamChannelResponse;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamConfigResponse;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamListResponse;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamListVer;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.a.infostream.network.InfoStreamListGetService;
import gg.gg.gg.lflw.gg.a.infostream.network.InternetManager;
import gg.gg.gg.lflw.gg.a.infostream.newscard.presenter.DataCheckHelper;
import gg.gg.gg.lflw.gg.a.infostream.newscard.presenter.InfoStreamResult;
import gg.gg.gg.lflw.gg.a.infostream.stats.PrireRaStatsUtils;

import java.util.ArrayList;
import java.util.List;

public class InfoStreamFromAPIImpl implements InfoStreamPort {
    private static final String TAG = "InfoStreamFromAPIImpl";

    private InfoStreamConfigResponse getConfigResponse() {
        return InfoStreamManager.getInstance().getConfigResponse();
    }

    private InfoStreamChannelResponse getChannelResponse() {
        return InfoStreamManager.getInstance().getChannelResponse();
    }

    @Override
    public List<MultiChannel> getChannel(Context context, String posId) {
        List<MultiChannel> channelList = new ArrayList<>();
        int waitSecond = 0;
        //通道请求成功version才不为0
        while (getChannelResponse().getVer() == 0) {
            DebugLogUtil.d(TAG, "getChannel waitSecond : " + waitSecond);
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                DebugLogUtil.e(TAG, e.getMessage());
            }
            waitSecond++;
            if (waitSecond >= 10) {
                break;
            }
        }
        if (waitSecond < 10) {
            //可能返回空列表
            CommonUtils.addAll(channelList, getChannelResponse().getChannelsByPosId(posId));
        }

        return channelList;
    }

    @Override
    public InfoStreamResult getAllNews(Context context, String posId, ChannelBean channel, String refreshType, int reqScene, int placeId) {
        InfoStreamResult infoStreamResult = new InfoStreamResult(Result.Exception, null);

        InfoStreamListResponse infoStreamListResponse = getNewsFromSer(1, context, posId, channel, refreshType, infoStreamResult, 0, reqScene);
        if (infoStreamListResponse != null) {

            try {
                List<InfoStreamNewsBean> infoStreamNewsBeen = infoStreamListResponse.getData();
                InfoStreamListVer infoStreamListVer = infoStreamListResponse.getVer();
                // Copies the server beans into a new list; a null data list throws
                // NullPointerException here, which is caught below.
                List<NewsCardItem> newsCardItems = new ArrayList<>(infoStreamNewsBeen);
                DataCheckHelper.checkNewsCardInfoData(newsCardItems, channel, placeId);

                infoStreamResult.setNewsList(newsCardItems);
                infoStreamResult.setInfoStreamListVer(infoStreamListVer);
                DebugLogUtil.d(TAG, "infoStreamListVer:" + infoStreamListVer.getChannelDataVersion() + " config:" + infoStreamListVer.getConfigDataVersion());
                // An empty list after checking becomes No_Data, otherwise Success.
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

    /**
     * retryNum counts the retries still allowed and retryCount the ones already made, for stats.
     * For example, getAllNews passes 1 and 0, a first 502 recurses with 0 and 1, and a second 502
     * stops retrying. Only NetException is caught, so other exceptions reach the caller.
     */
    private InfoStreamListResponse getNewsFromSer(final int retryNum, Context context, String posId, ChannelBean channel, String refreshType, InfoStreamResult infoStreamResult, int retryCount, int reqScene) {
        InfoStreamListResponse infoStreamListResponse = null;
        try {
            // The page size is the config response's refresh number, and the day page is what
            // InfoStreamListGetService.getCurrentDayPage gives for the channel id.
            infoStreamListResponse = InternetManager.getInstance(context).getInfoStreamListData(posId, channel.getId(), channel.getAccessCp(), channel.getSdkChannelId(), channel.getPage(), InfoStreamListGetService.getCurrentDayPage(context, channel.getId()), getConfigResponse().getData().getRefreshNumber(), reqScene, refreshType);
            DebugLogUtil.d(TAG, "getNewsFromSer infoStreamListData:" + infoStreamListResponse);
            DebugLogUtil.d(TAG, "getNewsFromSer OK retryNum:" + retryNum);
            PrireRaStream.getInstance().showDebugToast("list.do 请求成功！ 重试:" + retryNum);
            int retCount = 0;
            if (infoStreamListResponse != null) {
                // A null response is still reported to stats as a success, with zero items.
                retCount = CommonUtils.getListSize(infoStreamListResponse.getData());
            }
            PrireRaStatsUtils.smart_info_request_1(channel, retCount, retryCount, "success");
        } catch (NetException e) {
            DebugLogUtil.d(TAG, "getNewsFromSer NetException:" + e.toString());
            DebugLogUtil.d(TAG, "getNewsFromSer NetException retryNum:" + retryNum);
            PrireRaStatsUtils.smart_info_request_1(channel, 0, retryCount, "failure" + "_" + e.getExceptType() + "_" + e.getStatusCode());
            // Only a 502 with retries left leads to another attempt, and that attempt's response
            // is returned directly.
            if (e.getStatusCode() == 502) {
                PrireRaStream.getInstance().showDebugToast("list.do 502 重试:" + retryNum);
                if (retryNum > 0) {
                    return getNewsFromSer(retryNum - 1, context, posId, channel, refreshType, infoStreamResult, retryCount + 1, reqScene);
                }
            }

            // Any other status, or a 502 with no retries left, is stored on the shared result, and
            // null is returned.
            infoStreamResult.setResult(new Result.ResultHttpError(Result.CodeHttpError, e.getStatusCode()));
        }

        return infoStreamListResponse;
    }


}
