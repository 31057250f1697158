/*
 * Fetches a channel's news list and a feed position's channel list from the HTTP API. getAllNews
 * calls getNewsFromSer, which requests the list through InternetManager using the channel bean and
 * the refresh number from the shared config response. getNewsFromSer retries once on a 502 and
 * writes any failure code into the InfoStreamResult it is handed. getAllNews then copies and
 * checks the items and sets success or no-data. getChannel polls the shared channel response from
 * InfoStreamManager once per second until its version is non-zero or ten seconds pass.
 */
package tibl.d.d.d.d.infostream.newscard.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tibl.d.d.d.d.infostream.InfoStreamManager;
import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.common.network.NetException;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.ChannelBean;
import tibl.d.d.d.d.infostream.entity.InfoStreamChannelResponse;
import tibl.d.d.d.d.infostream.entity.InfoStreamConfigResponse;
import tibl.d.d.d.d.infostream.entity.InfoStreamListResponse;
import tibl.d.d.d.d.infostream.entity.InfoStreamListVer;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.network.InfoStreamListGetService;
import tibl.d.d.d.d.infostream.network.InternetManager;
import tibl.d.d.d.d.infostream.newscard.presenter.DataCheckHelper;
import tibl.d.d.d.d.infostream.newscard.presenter.InfoStreamResult;
import tibl.d.d.d.d.infostream.stats.PrireRaStatsUtils;

/**
 * InfoStream API 获取新闻流源
 */
public class InfoStreamFromAPIImpl implements InfoStreamPort {

    private static final java.lang.String TAG = "InfoStreamFromAPIImpl";


    private InfoStreamChannelResponse getChannelResponse() {
        return InfoStreamManager.getInstance().getChannelResponse();
    }

    private InfoStreamConfigResponse getConfigResponse() {
        return InfoStreamManager.getInstance().getConfigResponse();
    }

    @Override
    public InfoStreamResult getAllNews(final Context context, String infoStreamPosId, ChannelBean bean, String refreshType,int pageIndex, int dataType) {
        // Starts as Exception so every early return reports an error, unless getNewsFromSer has
        // already replaced it with an HTTP error.
        final InfoStreamResult result = new InfoStreamResult(Result.Exception, null);
        // retryNum 1 allows one retry after a 502; retryIndex 0 marks the first attempt in the
        // stats.
        InfoStreamListResponse infoStreamListData = getNewsFromSer(1, context, infoStreamPosId, bean, refreshType, result, 0, pageIndex);
        if (infoStreamListData == null) {
            return result;
        }

        // A null list, null version or null field in the response throws NullPointerException in
        // this block, and the result code then stays Exception.
        try {
            List data = infoStreamListData.getData();
            InfoStreamListVer infoStreamListVer = infoStreamListData.getVer();
            // Copies the response list so the checks below work on a separate list.
            List newsCardInfoBeanList = new ArrayList<>(data);
            DataCheckHelper.checkNewsCardInfoData(newsCardInfoBeanList, bean,dataType);
            result.setNewsList(newsCardInfoBeanList);
            result.setInfoStreamListVer(infoStreamListVer);
            DebugLogUtil.d(TAG, "infoStreamListVer:" + infoStreamListVer.getChannelDataVersion() + " config:" + infoStreamListVer.getConfigDataVersion());

            // A list left empty after the checks is reported as No_Data rather than Success.
            if (CommonUtils.isEmpty(newsCardInfoBeanList)) {
                result.setResult(Result.No_Data);
            }else
                result.setResult(Result.Success);
            return result;
        } catch (NullPointerException e) {
            DebugLogUtil.e(TAG, "getAllNews NullPointerException", e);
            return result;
        }
    }

    /**
     * Requests one page of the list. On a NetException with status 502 it recurses with retryNum
     * minus one and retryIndex plus one, so a call with retryNum 1 makes at most two requests. Any
     * other failure, or a 502 with no retries left, stores an HttpError result holding the status
     * code and returns null.
     */
    private InfoStreamListResponse getNewsFromSer(int retryNum, Context context, String channelPosId, ChannelBean channelBean,
                                                  String refreshType, InfoStreamResult result, int retryIndex,int pageIndex) {
        try {
            InfoStreamListResponse data = InternetManager.getInstance(context)
                    .getInfoStreamListData(channelPosId, channelBean.getId(), channelBean.getAccessCp()
                            , channelBean.getSdkChannelId(),channelBean.getPage(),InfoStreamListGetService.getCurrentDayPage(context, channelBean.getId())
                            , getConfigResponse().getData().getRefreshNumber(),pageIndex,refreshType);
            DebugLogUtil.d(TAG, "getNewsFromSer infoStreamListData:" + data);
            DebugLogUtil.d(TAG, "getNewsFromSer OK retryNum:" + retryNum);

            PrireRaStream.getInstance().showDebugToast("list.do 请求成功！" + " 重试:" + retryNum);
            // Reports success with the item count (0 when the response is null) and the attempt
            // index.
            PrireRaStatsUtils.smart_info_request_1(channelBean,null != data ? CommonUtils.getListSize(data.getData()) : 0 ,retryIndex,"success");
            return data;
        } catch (NetException e) {
            DebugLogUtil.d(TAG, "getNewsFromSer NetException:" + e.toString());
            DebugLogUtil.d(TAG, "getNewsFromSer NetException retryNum:" + retryNum);

            // Every failed attempt is reported, including ones about to be retried, tagged with
            // the exception type and status code.
            PrireRaStatsUtils.smart_info_request_1(channelBean,0 ,retryIndex, "failure_" + e.getExceptType() + "_" + e.getStatusCode() );

            if (e.getStatusCode() == 502) {
                PrireRaStream.getInstance().showDebugToast("list.do 502 重试:" + retryNum);
                if (retryNum > 0) {
                    return getNewsFromSer(retryNum - 1, context, channelPosId, channelBean, refreshType, result, retryIndex + 1,pageIndex);
                }
            }
            result.setResult(new Result.ResultHttpError(Result.CodeHttpError, e.getStatusCode()));
            return null;
        }
    }

    /**
     * 通过 api 获取频道
     */
    @Override
    public List<MultiChannel> getChannel(Context context, String infoStreamPosId) {

        // Stays empty if the channel response never gets a version within the wait.
        List<MultiChannel> multiChannelsList = new ArrayList<>();
        int waitSecond = 0;
        // A version of 0 means the shared channel response has not arrived yet; the loop blocks
        // the calling thread for up to ten seconds.
        while (getChannelResponse().getVer() == 0L) {
            DebugLogUtil.d(TAG, "getChannel waitSecond : " + waitSecond);
            try {
                Thread.sleep(1 * 1000);
            } catch (Exception e) {
                DebugLogUtil.e(TAG, e.getMessage());
            }

            waitSecond += 1;
            // After ten one-second waits the loop gives up; waitSecond is then 10, so the check
            // below skips the lookup.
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
