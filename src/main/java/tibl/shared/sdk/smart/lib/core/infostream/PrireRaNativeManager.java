/*
 * Loads one page of native news items for a position id and hands them to a NativeListener. load
 * takes the first channel configured for the position and asks it for a weighted list of child
 * data sources. A background worker then tries each source in order, through either the loader
 * path or the HTTP API path, until one returns a non-empty list. Results and errors from the
 * worker are posted through a main-looper Handler and dropped once release has set mReleased.
 * Request outcomes, with timing and item and ad counts, are reported to
 * InfoStreamStatisticsPolicy.
 */
package tibl.shared.sdk.smart.lib.core.infostream;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuManager;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuNativeCardItem;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuNativeDataLoader;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.a.infostream.common.network.NetException;
import tibl.g.g.g.g.a.infostream.common.network.utils.NetWorkUtils;
import tibl.g.g.g.g.a.infostream.common.thread.Worker;
import tibl.g.g.g.g.a.infostream.common.thread.WorkerPool;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.IBaseNews;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamConfigResponse;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamListResponse;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.sdk.feed.news.content.impl.infostream.network.InfoStreamListGetService;
import tibl.sdk.feed.news.content.impl.infostream.network.InternetManager;
import tibl.g.g.g.g.a.infostream.newscard.presenter.DataProcessHelper;
import tibl.g.g.g.g.a.infostream.newscard.presenter.InfoStreamResult;
import app.sdk.news.feed.lib.core.infostream.stats.InfoStreamStatisticsPolicy;

/**
 * 管理资讯原生的创建的
 */

public class PrireRaNativeManager {
  private static final String TAG = "PrireRaNativeManager";
  /**
   * This single code is used for every failure sent to the listener, whatever the cause.
   */
  private static final int ERROR_CODE = 1;
  private String mPosId;
  private Context mCtx;
  /**
   * It is incremented only by load calls that pass both channel checks, and it is used only to
   * name the worker.
   */
  private int mPageIndex = 0;
  /**
   * This stays null unless the app sid is non-empty and CpuManager reports support; while it is
   * null, loader-type channels yield null and load moves on to the next source.
   */
  @Nullable private CpuNativeDataLoader mCpuNativeDataLoader;
  private WorkerPool mWorkerPool;
  private Handler mHandler;
  /**
   * It is volatile so that runnables running on the main thread see the flag written by release.
   */
  private volatile boolean mReleased;

  @Keep
  public PrireRaNativeManager(Context ctx, String posId) {
    CommonUtils.checkNull(posId, "posId is null");
    this.mPosId = posId;
    this.mCtx = ctx;
    mWorkerPool = new WorkerPool(1);
    // Because it is bound to the main looper, every posted listener callback runs on the UI
    // thread.
    mHandler = new Handler(Looper.getMainLooper());
    // The loader is also retried on each load, so it becomes available if the sid or the support
    // flag appears after construction.
    initCpuNativeDataLoaderIfNeeded();
  }

  /**
   * Creates the loader once; after that it is non-null and later calls do nothing.
   */
  private void initCpuNativeDataLoaderIfNeeded() {
    if (mCpuNativeDataLoader == null) {
      String bdCpuAppSid = CpuManager.getInstance().getBdCpuAppSid();
      DebugLogUtil.d(TAG, "initCpuNativeDataLoader bdCpuAppSid:" + bdCpuAppSid);
      if (!TextUtils.isEmpty(bdCpuAppSid) && CpuManager.getInstance().isSupportCpuSdk()) {
        mCpuNativeDataLoader = new CpuNativeDataLoader(mCtx, mPosId, bdCpuAppSid, true);
      }
    }
  }

  /**
   * The mReleased check inside the runnable drops errors posted by a worker that is still running
   * after release, which removeCallbacksAndMessages cannot catch.
   */
  private void postMessageError(@NonNull final NativeListener l, final int errorCode,
      final String msg) {
    mHandler.post(new Runnable() {
      @Override public void run() {
        if (mReleased) {
          return;
        }
        l.onError(errorCode, msg);
      }
    });
  }

  /**
   * Posts onLoaded to the main thread, guarded by the same release check as errors.
   */
  private void postMessageLoaded(@NonNull final NativeListener l,
      @NonNull final List<IBaseNews> list, @Nullable String listAdPlaceId) {
    mHandler.post(new Runnable() {
      @Override public void run() {
        if (mReleased) {
          return;
        }
        l.onLoaded(list, listAdPlaceId);
      }
    });
  }

  /**
   * Channel configuration failures call onError synchronously on the caller's thread. Network and
   * data outcomes arrive later on the main thread from the worker.
   */
  @Keep
  public void load(@NonNull final NativeListener l) {
    CommonUtils.checkNull(l, "NativeListener is null");
    initCpuNativeDataLoaderIfNeeded();
    // Only the first channel for the position is used; any others are ignored.
    List<MultiChannel> channels =
        InfoStreamManager.getInstance().getChannelResponse().getChannelsByPosId(mPosId);
    if (CommonUtils.isEmpty(channels)) {
      l.onError(ERROR_CODE, "该位置：" + mPosId + ", 没有配置频道");
      DebugLogUtil.d(TAG, "onError 该位置：+ " + mPosId + ", 没有配置频道");
      return;
    }
    final MultiChannel channel = channels.get(0);
    // The weighted pick returns child sources, which are tried below in list order.
    final List<ChannelBean> childChannels = channel.getNextDataSourceByWeight();
    if (CommonUtils.isEmpty(childChannels)) {
      l.onError(ERROR_CODE, "该位置：" + mPosId + ", 没有配置频道");
      DebugLogUtil.d(TAG, "onError 该位置：+ " + mPosId + ", 没有配置频道");
      return;
    }
    // For example, the third load that passes the checks names its worker get_news_3.
    mPageIndex++;
    Worker worker = new Worker("get_news_" + mPageIndex) {
      @Override protected void runTask() {
        List<IBaseNews> list = null;
        for (int i = 0; i < childChannels.size(); i++) {

          ChannelBean bean = childChannels.get(i);
          // The network is checked before each source, so losing connectivity partway through
          // aborts with a no-network error and a -2 statistic instead of trying the remaining
          // sources.
          if (!NetWorkUtils.isNetworkAvailable(mCtx)) {
            postMessageError(l, ERROR_CODE, "无网络");
            DebugLogUtil.d(TAG, "onError 无网络");
            InfoStreamStatisticsPolicy.smart_info_request(bean, 0, "-2", 0, 0, 0, 0, 0, 0, 0);
            return;
          }

          List<IBaseNews> channelList;
          if (bean.isBdCpuNativeChannel()) {
            channelList = getNewsFromCpu(bean);
          } else {
            channelList = getNewsFromApi(bean);
          }
          // The count is recorded for every source tried, whether or not it succeeded.
          channel.recordChildChannelCount(mCtx, bean);
          // 失败时保留之前的结果并尝试下一个数据源，拿到非空结果即停止
          if (channelList != null) {
            // For sources A, B, C where A returns null, B returns an empty list and C returns
            // null, list stays as B's empty list and onLoaded receives it.
            list = channelList;
            if (list.size() > 0) {
              break;
            }
          }
        }
        // An empty list still counts as loaded; onError is sent only when every source returned
        // null.
        if (list != null) {
          postMessageLoaded(l, list, channel.getListADPlaceId());
        } else {
          postMessageError(l, ERROR_CODE, "List<IBaseNews> is null");
          DebugLogUtil.d(TAG, "onError List<IBaseNews> is null");
        }
      }
    };
    mWorkerPool.execute(worker);
  }

  /**
   * Returns a new list holding the response items, or null on NetException or a null response.
   */
  @Nullable private List<IBaseNews> getNewsFromApi(ChannelBean bean) {
    long start = SystemClock.elapsedRealtime();
    InfoStreamListResponse response;
    try {
      // The page size defaults to 10 and is replaced by the config's refresh number when the
      // config and its data exist.
      int maxCount = 10;
      InfoStreamConfigResponse configResponse = InfoStreamManager.getInstance().getConfigResponse();
      if (configResponse != null && configResponse.getData() != null
          && configResponse.getData() != null) {
        maxCount = configResponse.getData().getRefreshNumber();
      }

      response = InternetManager.getInstance(mCtx).getInfoStreamListData(mPosId, bean.getId(),
          bean.getAccessCp(), bean.getSdkChannelId(), bean.getPage(),
          InfoStreamListGetService.getCurrentDayPage(mCtx, bean.getId()), maxCount, 0, "undefined");
    } catch (NetException e) {
      DebugLogUtil.d(TAG, "onError 请求Api信息流内容，返回错误");
      long end = SystemClock.elapsedRealtime();
      String errorCode = "-1";
      // A zero status code maps to "-1"; for example, status 0 gives "-1" while 404 gives "404".
      if (e.getStatusCode() != 0) {
        errorCode = String.valueOf(e.getStatusCode());
      }
      InfoStreamStatisticsPolicy.smart_info_request(bean, end - start, errorCode, 0, 0, 0, 0, 0, 0,
          0);
      return null;
    }
    int all = 0;
    int ad = 0;
    if (response != null) {
      List<IBaseNews> list = response.getData();
      // This runs before the counting below, so the counts reflect the list as this call leaves
      // it.
      DataProcessHelper.addAdCardItems(
          (List<NewsCardItem>) (List<? extends IBaseNews>) list,
          bean, null);
      all = CommonUtils.getListSize(response.getData());
      if (!CommonUtils.isEmpty(response.getData())) {
        for (int i = 0; i < response.getData().size(); i++) {
          // Each item is cast to InfoStreamNewsBean and tagged with the source channel's position
          // id, channel ids and key.
          InfoStreamNewsBean newsBean = (InfoStreamNewsBean) response.getData().get(i);
          newsBean.setPositionId(bean.getPositionId());
          newsBean.setJjChannelId(bean.getId());
          newsBean.setCpChannelId(bean.getSdkChannelId());
          newsBean.setCpKey(bean.getCpKey());
          if (newsBean.isAd()) {
            ad++;
          }
        }
      }
      long end = SystemClock.elapsedRealtime();
      // Reports success code "1" with non-ad and ad counts; for example, 10 items with 2 ads
      // report 8 and 2.
      InfoStreamStatisticsPolicy.smart_info_request(bean, end - start, "1", all - ad, ad, 0, 0, 0,
          0, 0);
      // A null data list becomes an empty list, which load treats as a loaded but empty result.
      List<IBaseNews> finalList = list != null ? new ArrayList<>(list) : new ArrayList<IBaseNews>();
      NewsCardItem.print("PrireRaNativeManager.getNewsFromApi final ", finalList);
      return finalList;
    } else {
      DebugLogUtil.d(TAG, "onError 请求Api信息流内容，返回错误 response=null");
    }
    return null;
  }

  /**
   * Returns null when the loader is absent, when the sdk channel id does not parse as an int, or
   * when the loader gives no list.
   */
  @Nullable private List<IBaseNews> getNewsFromCpu(ChannelBean bean) {
    if (mCpuNativeDataLoader == null) {
      return null;
    }
    // -1 is both the parse fallback and the rejection value, so an sdk channel id of exactly -1 is
    // treated as missing.
    int cpuScid = CommonUtils.parseInt(bean.getSdkChannelId(), -1);
    if (cpuScid == -1) {
      DebugLogUtil.d(TAG, "onError 该位置：" + mPosId + ", 没有配置频道");
      return null;
    }

    long start = SystemClock.elapsedRealtime();
    // Ads are split out only when the channel has both an ad place id and ad position ids;
    // otherwise they stay inline in their original order.
    boolean enableChannelListAdById =
        !TextUtils.isEmpty(bean.getListADPlaceId()) && !CommonUtils.isEmpty(
            bean.getListADPositionIds());
    InfoStreamResult infoStreamResult =
        mCpuNativeDataLoader.load(mCtx, bean, bean.getId(), cpuScid, bean.getCpKey(), "", 3,
            bean.isOnlyVideo());
    List<NewsCardItem> cpuList = infoStreamResult.getNewsList();
    int all = 0;
    int ad = 0;
    List<IBaseNews> list = null;
    if (cpuList != null) {
      list = new ArrayList<>();
      List<NewsCardItem> listAd = new ArrayList<>();
      all = CommonUtils.getListSize(cpuList);
      if (!CommonUtils.isEmpty(cpuList)) {
        for (int i = 0; i < cpuList.size(); i++) {
          // Every item is cast to CpuNativeCardItem.
          CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) (cpuList.get(i));
          if (cpuNativeCardItem.isAd()) {
            ad++;
            if (enableChannelListAdById) {
              listAd.add(cpuNativeCardItem);
            } else {
              list.add(cpuNativeCardItem);
            }
          } else {
            list.add(cpuNativeCardItem);
          }
        }
        if (enableChannelListAdById) {
          // The collected ads are passed along with the non-ad list to the helper.
          DataProcessHelper.addAdCardItems(list, bean, listAd);
        }
      }
      long end = SystemClock.elapsedRealtime();
      // The result code comes from the loader result; the counts follow the same scheme as the API
      // path.
      InfoStreamStatisticsPolicy.smart_info_request(bean, (end - start), infoStreamResult.getResult().getCode(), all - ad, ad, 0, 0, 0, 0, 0);
    } else {
      DebugLogUtil.d(TAG, "getNewsFromCpu onError CPU");
      long end = SystemClock.elapsedRealtime();
      InfoStreamStatisticsPolicy.smart_info_request(bean, (end - start), infoStreamResult.getResult().getCode(), 0, 0, 0, 0, 0, 0, 0);
    }
    // A null cpuList returns null so that load moves on, while an empty cpuList returns an empty
    // list, which ends the search.
    return list;
  }

  /**
   * Callbacks for load, posted to the main thread except for the channel configuration errors
   * raised directly inside load.
   */
  @Keep
  public interface NativeListener {
    void onLoaded(@NonNull List<IBaseNews> list, @Nullable String listAdPlaceId);
    void onError(int errorCode, String msg);
  }

  /**
   * The flag is set first so that a still-running worker's later posts are dropped; pending work
   * and queued callbacks are then cleared. mReleased is never reset, so results from a later load
   * are silently discarded.
   */
  public void release() {
    mReleased = true;
    mWorkerPool.removeAll();
    mWorkerPool.interrupt();
    mHandler.removeCallbacksAndMessages(null);
  }
}
