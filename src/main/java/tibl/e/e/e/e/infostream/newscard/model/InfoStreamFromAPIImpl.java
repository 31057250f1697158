/*
 * Fetches news lists and channel lists from the network service for the info stream. getAllNews
 * asks getNewsFromSer for one page, retrying once on a 502 status, then copies and checks the list
 * and stores it with a result code in an InfoStreamResult. The channel and config responses are
 * read from the InfoStreamManager singleton, so the config must already be loaded before a list
 * request and the channel response must arrive before getChannel times out. Both public methods
 * block the calling thread: one on network I/O, the other by sleeping.
 */
package tibl.e.e.e.e.infostream.newscard.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.network.NetException;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.news.feed.infostream.entity.ChannelBean;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamChannelResponse;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamConfigResponse;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamListResponse;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamListVer;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;
import tibl.sdk.core.module.lib.infostream.network.InfoStreamListGetService;
import tibl.sdk.core.module.lib.infostream.network.InternetManager;
import tibl.e.e.e.e.infostream.newscard.presenter.DataCheckHelper;
import tibl.e.e.e.e.infostream.newscard.presenter.InfoStreamResult;
import tibl.app.sdk.lib.core.infostream.stats.PrireRaStatsUtils;

public class InfoStreamFromAPIImpl implements InfoStreamPort {

    private static final String TAG = "InfoStreamFromAPIImpl";

    private InfoStreamChannelResponse getChannelResponse() {
        return InfoStreamManager.getInstance().getChannelResponse();
    }

    private InfoStreamConfigResponse getConfigResponse() {
        return InfoStreamManager.getInstance().getConfigResponse();
    }

    /**
     * Recursive fetch: each 502 failure calls again with retryNum one lower until it reaches 0.
     * Any other NetException, or a 502 with no retries left, writes a ResultHttpError carrying the
     * status into infoStreamResult and returns null. Only NetException is caught here, so other
     * exceptions reach the caller.
     */
    private InfoStreamListResponse getNewsFromSer(int retryNum, Context context, String posId, ChannelBean channelBean, String cp_key,
                                                  InfoStreamResult infoStreamResult, int statsRetry, int n) {
        try {
            // 1.抓取信信流列表
            InfoStreamListResponse infoStreamListData = InternetManager.getInstance(context).getInfoStreamListData(posId, channelBean.getId(), channelBean.getAccessCp(), channelBean.getSdkChannelId(), channelBean.getPage(), InfoStreamListGetService.getCurrentDayPage(context, channelBean.getId()), getConfigResponse().getData().getRefreshNumber(), n, cp_key);
            DebugLogUtil.d(TAG,"getNewsFromSer infoStreamListData:" + infoStreamListData);

            DebugLogUtil.d(TAG,"getNewsFromSer OK retryNum:" + retryNum);
            PrireRaStream.getInstance().showDebugToast("list.do 请求成功！ 重试:"+retryNum);
            // A successful call can still return a null response; it is then logged as a success
            // with 0 items, and getAllNews leaves the result code at Exception.
            PrireRaStatsUtils.smart_info_request_1(channelBean, infoStreamListData != null ? CommonUtils.getListSize(infoStreamListData.getData()) : 0, statsRetry, "success");
            return infoStreamListData;
        } catch (NetException e) {
            DebugLogUtil.d(TAG,"getNewsFromSer NetException:"+e.toString());
            DebugLogUtil.d(TAG,"getNewsFromSer NetException retryNum:" + retryNum);
            PrireRaStatsUtils.smart_info_request_1(channelBean, 0, statsRetry, "failure_"+e.getExceptType()+"_"+e.getStatusCode());

            if (e.getStatusCode() == 502) {
                PrireRaStream.getInstance().showDebugToast("list.do 502 重试:"+retryNum);
                // statsRetry is only passed forward, so the stats show each attempt's retry index.
                // Starting from getAllNews, the first 502 is logged with 0 and the retry with 1;
                // if the retry also gets 502, the value becomes 2 but is never logged, and the
                // result becomes code -4 with status 502.
                statsRetry++;
                if (retryNum > 0) {
                    return getNewsFromSer(--retryNum, context, posId, channelBean, cp_key, infoStreamResult, statsRetry, n);
                }

            }
            infoStreamResult.setResult(new Result.ResultHttpError(Result.CodeHttpError, e.getStatusCode()));
        }

        return null;
    }

    @Override
    public InfoStreamResult getAllNews(Context context, String posId, ChannelBean channelBean, String cp_key, int n, int statsRetry) {
        // Starts at Exception, so every path that neither fails over HTTP nor sets No_Data or
        // Success reports Exception.
        InfoStreamResult infoStreamResult = new InfoStreamResult(Result.Exception, null);
        // One retry, so at most two requests are made per call.
        int retryNum = 1;
        InfoStreamListResponse infoStreamListData = getNewsFromSer(retryNum, context, posId, channelBean, cp_key, infoStreamResult, 0, n);
        if (infoStreamListData != null) {
            try {
                List list = infoStreamListData.getData();
                InfoStreamListVer infoStreamListVer = infoStreamListData.getVer();
                // Copying the list means the check step works on a new list rather than the
                // response's own. A null list throws NullPointerException here, and the code stays
                // Exception.
                List newsCardListInfos = new ArrayList<>(list);
                DataCheckHelper.checkNewsCardInfoData(newsCardListInfos, channelBean, statsRetry);

                infoStreamResult.setNewsList(newsCardListInfos);
                infoStreamResult.setInfoStreamListVer(infoStreamListVer);

                // A null ver throws here, after the list and ver have been stored but before a
                // code is set, so the caller sees the news list with code Exception.
                DebugLogUtil.d(TAG,"infoStreamListVer:"+infoStreamListVer.getChannelDataVersion()+" config:"+infoStreamListVer.getConfigDataVersion());

                if (CommonUtils.isEmpty(newsCardListInfos)) {
                    infoStreamResult.setResult(Result.No_Data);
                }else{
                    infoStreamResult.setResult(Result.Success);
                }
            }catch(NullPointerException e){
                DebugLogUtil.e(TAG,"getAllNews NullPointerException",e);
            }
        }

        return infoStreamResult;
    }

    @Override
    public List<MultiChannel> getChannel(Context context, String pos_id) {
        List<MultiChannel> multiChannelList = new ArrayList<>();

        int waitSecond = 0;
        while (getChannelResponse().getVer() == 0) {
            DebugLogUtil.d(TAG,"getChannel waitSecond : " + waitSecond);
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                DebugLogUtil.e(TAG,e.getMessage());
            }

            waitSecond++;

            // 最多等待10秒
            if (waitSecond >= 10) {
                break;
            }
        }

        if (waitSecond < 10) {
            List<MultiChannel> multiChannels = getChannelResponse().getChannelsByPosId(pos_id);
            CommonUtils.addAll(multiChannelList, multiChannels);
        }

        return multiChannelList;
    }
}
