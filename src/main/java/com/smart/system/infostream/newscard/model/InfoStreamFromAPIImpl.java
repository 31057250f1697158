/*
 * Fetches a channel's news list from the server and serves the channel list for a position.
 * getNewsFromSer makes one list request. From the response it triggers config and high-quality
 * refreshes, turns the items into news beans, preloads their images and records request stats. On
 * a 502 it retries once when called from getAllNews. getAllNews wraps that result into an
 * InfoStreamResult whose outcome is Success, No_Data or Exception. getAllNewsAsync runs getAllNews
 * on a new thread raced against a timeout task. getChannel polls the shared channel response held
 * by InfoStreamManager until it has a version.
 */
package com.smart.system.infostream.newscard.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ThreadUtils2;
import com.smart.system.commonlib.analysis.ErrorCodes;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.bean.Result2;
import com.smart.system.commonlib.module.console.ConsoleLog;
import com.smart.system.commonlib.util.ResultHolder;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.data.InfoDataModel;
import com.smart.system.infostream.data.db.DbExpNewsUtils;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoStreamChannelResponse;
import com.smart.system.infostream.entity.InfoStreamConfigResponse;
import com.smart.system.infostream.entity.InfoStreamListResponse;
import com.smart.system.infostream.entity.InfoStreamListVer;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.network.InternetManager;
import com.smart.system.infostream.newscard.presenter.DataCheckHelper;
import com.smart.system.infostream.newscard.presenter.DayPageUtils;
import com.smart.system.infostream.newscard.presenter.InfoStreamResult;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.newscard.GlideManager;
import com.smart.system.infostream.ui.newscard.NewsCardItemAnalysisResult;
import com.smart.system.infostream.ui.newscard.NewsCipherTextTool;
import com.smart.system.infostream.ui.newscard.highquality.HighQualityNewsManager;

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

    /**
     * Pairs the raw list response, which getAllNews later reads for its version info, with the
     * beans converted from it.
     */
    private static class SingleReqResult {
        @NonNull
        final InfoStreamListResponse respData;
        final List<InfoStreamNewsBean> newsBeans;

        public SingleReqResult(@NonNull InfoStreamListResponse respData, List<InfoStreamNewsBean> newsBeans) {
            this.respData = respData;
            this.newsBeans = newsBeans;
        }
    }

    /**
     * Performs one list request; on a 502 with retries left it calls itself with retryNum one
     * lower and curRetry one higher. From getAllNews (retryNum 1, curRetry 0) that gives at most
     * two attempts, reported to stats with curRetry 0 then 1. Returns null on any other failure or
     * once retries run out.
     */
    @WorkerThread
    @Nullable
    private SingleReqResult getNewsFromSer(final int retryNum, final Context context,
                                           final String moduleId, final ChannelBean channel, String cid,
                                           int curRetry, final int scene) {
        // The ids from HighQualityNewsManager for this cp and sdk channel are sent with the
        // request; below they are used only for the debug log.
        List<String> hqIds= HighQualityNewsManager.getInstance().getHighNewsIds(channel.getCpId(), channel.getSdkChannelId());
        if (DebugLogUtil.isLogcatEnable() && !CommonUtils2.isEmpty(hqIds)) {
            ConsoleLog.log(String.format("【高质】%d-%s请求list.do 需要带以下ids:%s", channel.getCpId(),channel.getSdkChannelId(),hqIds));
        }

        // The page size is the shared config's refresh number, so getConfigResponse().getData()
        // must be non-null here; the day page is read per channel id.
        Result2<InfoStreamListResponse> result2 = InternetManager.getInfoStreamListData(moduleId,
               channel.getId(), channel.getCpId(), channel.getSdkChannelId(), channel.filterSensitiveWordsEnabled(),
                channel.getPage(), DayPageUtils.getCurrentDayPage(context, channel.getId()),
                getConfigResponse().getData().getRefreshNumber(), scene, cid, hqIds);

        DebugLogUtil.d(TAG, "getNewsFromSer %s, retryNum[%d]", result2, retryNum);
        InfoStreamListResponse respData = result2.getData();
        ErrorInfo error = result2.getError();

        // The config fetch check runs whenever a body came back, even when the error code marks
        // the request as failed.
        if(respData != null){
            InfoDataModel.getConfigModel().fetchIfNeed(respData.getVer());
        }

        if (ErrorCodes.SUCCESS == error && respData != null) {
            HighQualityNewsManager.getInstance().refreshIfNeed(channel.getCpId(), channel.getSdkChannelId(), respData.getHighQualityConfig());

            // One decryptor is built from the response's key, cipher text and hex map and shared
            // by every item converted from this response.
            NewsCipherTextTool cipherDecryptor = new NewsCipherTextTool(respData.getSecretKey(),
                    respData.getCiphertext(), respData.getHexMap());

            List<InfoStreamNewsBean> streamNewsBeans = CommonUtils2.convertList(respData.getData(),
                    newsItem -> InfoNewsUtils.newInfoStreamNewsBean(newsItem, channel,
                            null, null, cipherDecryptor));

            GlideManager.getInstance().preload(streamNewsBeans);

            if (DebugLogUtil.isLogcatEnable() && !CommonUtils2.isEmpty(streamNewsBeans) && !CommonUtils2.isEmpty(hqIds)) {
                for (int i = 0; i < streamNewsBeans.size(); i++) {
                    InfoStreamNewsBean bean = streamNewsBeans.get(i);
                    if (hqIds.contains(bean.getId())) {
                        ConsoleLog.log(String.format("【高质】%d-%s请求list.do 包含%s-%s", channel.getCpId(),channel.getSdkChannelId(),bean.getId(),bean.getTitle()));
                    }
                }
            }

            // Beans are checked against the exposed-news store before NewsCardItemAnalysisResult
            // counts them, so the stats call gets both the news count and the exposed count.
            DbExpNewsUtils.checkExpNewsBean("reqApi", streamNewsBeans);

            NewsCardItemAnalysisResult analysisResult = new NewsCardItemAnalysisResult(streamNewsBeans);
            PrireRaStatsUtils.smart_info_request_1(channel, analysisResult.getNewsCount(),
                    curRetry, true, analysisResult.getNewsExpCount(), 0, 0,
                    0, error);

            return new SingleReqResult(respData, streamNewsBeans) ;
        } else {
            // Every failed attempt, including one that is then retried, records a stats event with
            // zero counts and the error.
            PrireRaStatsUtils.smart_info_request_1(channel, 0, curRetry, false, 0,
                    0, 0, 0, error);
            if (ErrorCodes.HTTP_RESPONSE_502.isSameCode(error) && retryNum > 0) {
                return getNewsFromSer(retryNum - 1, context, moduleId, channel, cid, curRetry + 1, scene);
            }
            return null;
        }
    }

    @Override
    public InfoStreamResult getAllNews(Context context, String moduleId, ChannelBean channel, String cid, int appState, int style) {
        // The result stays Exception unless a request succeeds and building the list finishes
        // without a NullPointerException.
        Result result = Result.Exception;

        InfoStreamResult all = new InfoStreamResult(result,null);
        // appState is passed on as the request scene.
        SingleReqResult singleResult = getNewsFromSer(1, context, moduleId, channel, cid, 0, appState);
        if (singleResult != null) {
            try {
                List<InfoStreamNewsBean> reqNews = singleResult.newsBeans;
                InfoStreamListVer infoStreamListVer = singleResult.respData.getVer();
                // Copying into a NewsCardItem list widens the element type and gives
                // DataCheckHelper a list separate from singleResult.newsBeans.
                List<com.smart.system.infostream.entity.NewsCardItem> tempData = new ArrayList<com.smart.system.infostream.entity.NewsCardItem>(reqNews);
                DataCheckHelper.checkNewsCardInfoData(tempData, channel, style);

                all.setNewsList(tempData);
                all.setInfoStreamListVer(infoStreamListVer);
                DebugLogUtil.d(TAG, "infoStreamListVer:"+infoStreamListVer.getChannelDataVersion()+" config:"+infoStreamListVer.getConfigDataVersion());

                // Emptiness is judged on the list as left by the check step, not on the raw
                // response items.
                if (CommonUtils2.isEmptyList(tempData)) {
                    result = Result.No_Data;
                } else {
                    result = Result.Success;
                }
                all.setResult(result);
            } catch (NullPointerException e) {
                DebugLogUtil.e(TAG, "getAllNews NullPointerException", e);
            }
        }
        return all ;
    }

     @Override
     public void getAllNewsAsync(Context context, String moduleId, ChannelBean channel, String cid, int appState, int style,long timeout,ArgRunnable<InfoStreamResult> callback) {
        // Shared by the timeout task and the worker; whichever side first sets it to true under
        // its lock delivers the callback, so the callback runs at most once.
        ResultHolder<Boolean> timeoutFlag = new ResultHolder<>(Boolean.FALSE);
        Runnable timeoutTask = ()->{
            synchronized (timeoutFlag) {
                if (timeoutFlag.get()) {
                    return;
                }
                timeoutFlag.set(Boolean.TRUE);
            }
            DebugLogUtil.d(TAG, "getAllNewsAsync 请求超时，提前返回");
            ArgRunnable.call(callback, new InfoStreamResult(Result.Exception, null));
        };
        // The timeout task is queued before the worker starts, so the timer covers the whole
        // fetch.
        ThreadUtils2.postDelayed(timeout, timeoutTask);

        new Thread(()->{
            deliverNewsIfNotTimedOut(timeoutFlag, timeoutTask, context, moduleId, channel, cid, appState, style, callback);
        }).start();
    }

    /**
     * Runs on the worker thread. The flag is claimed and the timeout task removed only after the
     * fetch, so a slow request still lets the timeout task deliver its Exception result first.
     */
    private void deliverNewsIfNotTimedOut(ResultHolder<Boolean> timeoutFlag, Runnable timeoutTask,
                                          Context context, String moduleId, ChannelBean channel, String cid,
                                          int appState, int style, ArgRunnable<InfoStreamResult> callback) {
        // This unsynchronized read only skips the fetch when the timeout has already fired; the
        // synchronized check after the fetch decides delivery.
        if (!timeoutFlag.get()) {
            InfoStreamResult result = getAllNews(context, moduleId, channel, cid, appState, style);
            synchronized (timeoutFlag) {
                if (timeoutFlag.get()) {
                    DebugLogUtil.d(TAG, "getAllNewsAsync 因为请求超时，提前返回了");
                    return;
                }
                timeoutFlag.set(Boolean.TRUE);
            }
            // Even if the timeout task still ran after this, its own flag check would make it
            // return, so removing it only drops a pending no-op.
            ThreadUtils2.getMainHandler().removeCallbacks(timeoutTask);
            ArgRunnable.call(callback, result);
        } else {
            DebugLogUtil.d(TAG, "getAllNewsAsync 因为请求超时，提前返回了");
        }
    }

    /**
     * Waits up to ten one-second sleeps for the channel response to get a non-zero version,
     * blocking the caller meanwhile. If the version appears after three sleeps, waitSecond is 3
     * and the lookup runs; once waitSecond reaches 10 the loop stops and an empty list is
     * returned.
     */
    @Override
    public List<MultiChannel> getChannel(Context context, String moduleId) {
        // Callers always get this new list, never null, even when no channels are found.
        List<MultiChannel> multiChannels = new ArrayList<>();

        int waitSecond = 0;
        while(getChannelResponse().getVer() == 0L) {
            DebugLogUtil.d(TAG, "getChannel waitSecond:%d, positionId:%s ", waitSecond, moduleId);
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                DebugLogUtil.e(TAG, e.getMessage());
            }
            waitSecond ++;
            if (waitSecond >= 10) {
                break;
            }
        }

        if (waitSecond < 10) {
            List<MultiChannel> channels = getChannelResponse().getChannelsByPosId(moduleId);
            CommonUtils2.addAllIfNotNull(multiChannels, channels);
        }

        DebugLogUtil.d(TAG, "getChannel positionId:%s, 返回频道数:%d", moduleId, CommonUtils2.getListSize(multiChannels));
        return multiChannels;
    }
}
