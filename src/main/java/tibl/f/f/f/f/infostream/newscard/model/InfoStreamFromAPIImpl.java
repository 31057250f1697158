/*
 * Serves news lists and channel lists from the network API through the InfoStreamPort contract.
 * getAllNews calls getNewsFromSer, which makes the list request with paging and refresh-count
 * values from the shared config, and then checks and wraps the items in an InfoStreamResult.
 * Failures are written into that same result object while the request runs. getChannel reads
 * channels from the channel response held by InfoStreamManager, waiting for it to be loaded first.
 */
package tibl.f.f.f.f.infostream.newscard.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.network.NetException;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.ChannelBean;
import tibl.f.f.f.f.infostream.entity.InfoStreamChannelResponse;
import tibl.f.f.f.f.infostream.entity.InfoStreamConfigResponse;
import tibl.f.f.f.f.infostream.entity.InfoStreamListResponse;
import tibl.f.f.f.f.infostream.entity.InfoStreamListVer;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.network.InfoStreamListGetService;
import tibl.f.f.f.f.infostream.network.InternetManager;
import tibl.f.f.f.f.infostream.newscard.presenter.DataCheckHelper;
import tibl.f.f.f.f.infostream.newscard.presenter.InfoStreamResult;
import tibl.f.f.f.f.infostream.stats.PrireRaStatsUtils;

public class InfoStreamFromAPIImpl implements InfoStreamPort {

    private static final String TAG = "InfoStreamFromAPIImpl";

    private InfoStreamChannelResponse getChannelResponse() {
        return InfoStreamManager.getInstance().getChannelResponse();
    }

    private InfoStreamConfigResponse getConfigResponse() {
        return InfoStreamManager.getInstance().getConfigResponse();
    }

    /**
     * 请求新闻列表
     */
    private InfoStreamListResponse getNewsFromSer(final int retryNum, final Context context, final String posId, final ChannelBean channelBean, final String refreshType, InfoStreamResult mResult, int reqtyIndex, int pageNumOffset) {
        InfoStreamListResponse response = null;
        try {
            //请求新闻卡片列表
            response = InternetManager.getInstance(context).getInfoStreamListData(posId, channelBean.getId(), channelBean.getAccessCp(), channelBean.getSdkChannelId(), channelBean.getPage(), InfoStreamListGetService.getCurrentDayPage(context, channelBean.getId()), getConfigResponse().getData().getRefreshNumber(), pageNumOffset, refreshType);
            DebugLogUtil.d(TAG, "getNewsFromSer infoStreamListData:" + response);
            DebugLogUtil.d(TAG, "getNewsFromSer OK retryNum:" + retryNum);
            PrireRaStream.getInstance().showDebugToast("list.do 请求成功！ 重试:" + retryNum);
            PrireRaStatsUtils.smart_info_request_1(channelBean, response != null ? CommonUtils.getListSize(response.getData()) : 0,reqtyIndex,"success");
        } catch (NetException e) {
            DebugLogUtil.d(TAG, "getNewsFromSer NetException:" + e.toString());
            DebugLogUtil.d(TAG, "getNewsFromSer NetException retryNum:" + retryNum);
            PrireRaStatsUtils.smart_info_request_1(channelBean, 0,reqtyIndex,"failure_" + e.getExceptType() + "_" + e.getStatusCode());
            //重试
            if (e.getStatusCode() == 502) {
                PrireRaStream.getInstance().showDebugToast("list.do 502 重试:" + retryNum);
                if (retryNum > 0) {
                    response = getNewsFromSer(retryNum - 1, context, posId, channelBean, refreshType, mResult, reqtyIndex + 1, pageNumOffset);
                } else {
                    mResult.setResult(new Result.ResultHttpError(Result.CodeHttpError, e.getStatusCode()));
                }
            } else {
                // Any other status fails at once with no retry.
                mResult.setResult(new Result.ResultHttpError(Result.CodeHttpError, e.getStatusCode()));
            }
        }
        return response;
    }

    @Override
    public InfoStreamResult getAllNews(Context context, String posId, ChannelBean channelBean, String refreshType, int pageNumOffset,int pageIndex) {
        // Starts as Exception, so that code is returned when no response arrives and nothing else
        // is recorded, or when a null value below throws.
        InfoStreamResult mResult = new InfoStreamResult(Result.Exception, null);
        //请求新闻列表
        InfoStreamListResponse newsFromSer = getNewsFromSer(1, context, posId, channelBean, refreshType, mResult, 0, pageNumOffset);
        if (newsFromSer != null) {
            try {
                //保存版本号
                List newslist = newsFromSer.getData();
                InfoStreamListVer infoStreamListVer = newsFromSer.getVer();
                // Copies the list so the data check works on a separate ArrayList. A null list
                // makes this constructor throw NullPointerException, which the catch below
                // absorbs.
                ArrayList arrayList = new ArrayList<>(newslist);
                //数据检查
                DataCheckHelper.checkNewsCardInfoData(arrayList, channelBean, pageIndex);
                mResult.setNewsList(arrayList);
                mResult.setInfoStreamListVer(infoStreamListVer);
                DebugLogUtil.d(TAG, "infoStreamListVer:" + infoStreamListVer.getChannelDataVersion() + " config:" + infoStreamListVer.getConfigDataVersion());
                // An empty list after checking is reported as No_Data rather than Success.
                if (CommonUtils.isEmpty(arrayList)) {
                    mResult.setResult(Result.No_Data);
                } else {
                    mResult.setResult(Result.Success);
                }
            } catch (NullPointerException e) {
                DebugLogUtil.e(TAG, "getAllNews NullPointerException", e);
            }

        }
        return mResult;
    }

    @Override
    public List<MultiChannel> getChannel(Context context, String posId) {

        List<MultiChannel> channels = new ArrayList<MultiChannel>();
        int waitSecond = 0;
        // A version of 0 is taken as "channels not loaded yet". The loop polls once per second for
        // up to ten sleeps, blocking the calling thread.
        while (getChannelResponse().getVer() == 0L) {
            DebugLogUtil.d(TAG, "getChannel waitSecond : " + waitSecond);
            try {
                Thread.sleep(1000L);
            } catch (Exception e) {
                DebugLogUtil.e(TAG, e.getMessage());
            }
            waitSecond++;
            if (waitSecond >= 10) {
                break;
            }
        }
        // After ten sleeps the loop breaks with waitSecond at 10, so an empty list is returned
        // even if loading finished during the last second. If the version turns non-zero after,
        // say, three sleeps, waitSecond is 3 and the channels for posId are copied.
        if (waitSecond < 10) {
            CommonUtils.addAll(channels, getChannelResponse().getChannelsByPosId(posId));
        }
        return channels;
    }

}
