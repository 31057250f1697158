/*
 * Shows a floating promotional ball over a small-video screen and handles taps on it. The
 * constructor wires the click listener and starts init. init loads the icon on a worker thread
 * through a cache keyed by the URL's MD5, then posts back to the UI thread to fill the view and
 * log an impression. The user's expanded or collapsed choice is kept in a preference: it is read
 * before filling and written as false whenever the view reports a collapse. A tap collapses the
 * ball, tries each deep link, falls back to an in-app web page and logs which target opened.
 */
package com.smart.system.infostream.ui.crystalball;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.infostream.InfoStreamPreferences;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.StoreManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.network.download.DownloadManager;
import com.smart.system.infostream.common.thread.NotImmediateWorkerPool;
import com.smart.system.infostream.common.thread.UiThreadUtil;
import com.smart.system.infostream.common.thread.Worker;
import com.smart.system.infostream.common.util.AppMarketUtils;
import com.smart.system.infostream.common.util.BitmapUtils;
import com.smart.system.infostream.common.util.ColorUtils;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.common.util.FileUtils;
import com.smart.system.infostream.common.util.MD5Util;

import java.io.File;
import java.util.List;

/**
 * Acts as the ball view's click listener; one helper serves one activity, position id, view and
 * entity, all fixed at construction.
 */
public class SmallVideoCrystalBallHelper implements View.OnClickListener {
    public static final String TAG = "SmallVideoCrystalBallHelper";

    private Activity mActivity;
    private String mPosId;
    private SmallVideoCrystalBallView mBallView;
    private BallEntity mBallEntity;

    public SmallVideoCrystalBallHelper(@NonNull Activity activity,
                                       @NonNull String posId,
                                       @NonNull SmallVideoCrystalBallView ballView,
                                       @NonNull BallEntity ballEntity) {
        mActivity = activity;
        mPosId = posId;
        mBallView = ballView;
        mBallEntity = ballEntity;

        // The listener is set before init so taps reach onClick; init only schedules work, so the
        // view is filled later, not inside the constructor.
        mBallView.setOnClickListener(this);
        init();
    }

    /**
     * Runs on the UI thread, posted from init only after a non-null icon loads; it is the only
     * place in this class that makes the ball visible and attaches the collapse listener.
     */
    private void fillBallView(@Nullable final Bitmap bitmap,
                              @NonNull final BallEntity entity,
                              final boolean viewExpand) {
        DebugLogUtil.d(TAG, "fillBallView bmp:" + bitmap + ", " + entity);

        mBallView.setIcon(bitmap);
        // An empty or null txt falls back to the built-in label.
        mBallView.setText(TextUtils.isEmpty(entity.txt) ? "打开App看视频更流畅" : entity.txt);
        mBallView.setBgColor(ColorUtils.parseColor(entity.bgColor, 0xCCE60000));
        mBallView.setViewExpand(viewExpand);
        mBallView.setVisibility(View.VISIBLE);
        mBallView.setOnViewChangedListener(new SmallVideoCrystalBallView.OnViewChangedListener() {
            @Override
            public void onExpand(boolean expand) {
                // Only collapses are stored. The view notifies from both the close button and
                // collapse(), so after any tap on the ball the next init reads false and shows the
                // ball collapsed.
                if (!expand) {
                    //记住用户手动收起操作
                    final InfoStreamPreferences prefs = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx());
                    prefs.setBooleanPreferences("small_video_crystal_ball_expand", false);
                }
            }
        });

        // Logs one impression per fill, with viewExpand as 1 or 0 to show whether the text was
        // visible.
        DataMap dataMap = DataMap.get()
                .append("posId", mPosId)
                .append("viewExpand", viewExpand ? 1 : 0);
        StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_crystal_ball_impression", dataMap);
    }

    private void init() {
        // With an empty iconUrl nothing is scheduled, so fillBallView never runs and this class
        // never makes the ball visible.
        if (!TextUtils.isEmpty(mBallEntity.iconUrl)) {
            NotImmediateWorkerPool.getInstance().execute(new Worker("get_icon") {
                @Override
                protected void runTask() {
                    // loadIcon may touch disk and network, so it runs off the UI thread; a null
                    // bitmap ends the task silently, which also leaves the ball unfilled.
                    final Bitmap bmp = loadIcon(mBallEntity.iconUrl, mBallEntity.iconMd5);
                    if (bmp != null) {
                        final InfoStreamPreferences prefs = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx());
                        // The preference defaults to true, so the ball starts expanded until the
                        // user collapses it once.
                        final boolean viewExpand = prefs.getBooleanPreferences("small_video_crystal_ball_expand", true);
                        UiThreadUtil.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The worker can finish after the activity has closed, so filling
                                // is skipped for a destroyed or finishing activity.
                                if (!mActivity.isDestroyed() && !mActivity.isFinishing()) {
                                    fillBallView(bmp, mBallEntity, viewExpand);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Returns the icon from a single-file cache under the app cache dir, named by the MD5 of
     * iconUrl. When iconMd5 is null, a cached file is reused as is. Otherwise the file's content
     * hash must match iconMd5 (case-insensitive), or the file is deleted and fetched again. A
     * download is saved only if it passes the same check. Returns null when no verified file ends
     * up on disk.
     */
    @WorkerThread
    private Bitmap loadIcon(String iconUrl, @Nullable String iconMd5) {
        String cacheDir = mActivity.getCacheDir() + File.separator + "smart_info"
                + File.separator + "small_video_crystal_ball_icon" + File.separator;
        // Keying the file by the URL hash gives a new iconUrl a new file name; the old file no
        // longer matches and is removed by the cleanup below.
        String iconPathMd5 = MD5Util.getMD5String(iconUrl);
        String iconFilePath = cacheDir + iconPathMd5;
        File iconFile = new File(iconFilePath);
        boolean exists = iconFile.exists();
        DebugLogUtil.d(TAG, "loadIcon iconUrl :" + iconUrl
                + ", exists:" + exists);
        if (exists && iconMd5 != null) {
            final String cacheIconMd5 = MD5Util.getFileMD5String(iconFile);
            DebugLogUtil.d(TAG, "loadIcon 本地存在icon md5 :" + cacheIconMd5
                    + ", iconMd5:" + iconMd5);
            if (!iconMd5.equalsIgnoreCase(cacheIconMd5)) {
                //存在新的文件
                iconFile.delete();
                exists = false;
            }
        }

        if (!exists) {
            boolean success = false;
            // Reached only when no usable cached file exists; a null download result leaves
            // success false.
            final byte[] iconData = DownloadManager.getInstance(mActivity.getApplicationContext())
                    .downloadBitmap(iconUrl, false);
            if (iconData != null) {
                boolean md5Verified = true;
                // Without an expected hash, any downloaded bytes are accepted.
                if (iconMd5 != null) {
                    final String cacheIconMd5 = com.smart.system.commonlib.util.DigestUtils.md5(iconData);
                    DebugLogUtil.d(TAG, "loadIcon 网络下载icon md5 :" + cacheIconMd5
                            + ", iconMd5:" + iconMd5);

                    md5Verified =  iconMd5.equalsIgnoreCase(cacheIconMd5);
                }

                if (md5Verified) {
                    //写入到本地
                    boolean saveSuccess = StoreManager.saveDownloadFile(iconData, iconFilePath);
                    DebugLogUtil.d(TAG, "loadIcon 网络下载icon 写入成功:" + saveSuccess);
                    // A failed write leaves success false, so no decode is attempted.
                    if (saveSuccess) {
                        success = true;
                    }
                }
            }

            //清理存在的文件
            File cacheDirFile = new File(cacheDir);
            File[] files = cacheDirFile.listFiles();
            if (files != null) {
                for (File cacheFile : files) {
                    if (!iconPathMd5.equals(cacheFile.getName())) {
                        FileUtils.delete(cacheFile);
                    }
                }
            }
            // After a download attempt, exists reflects only whether the new file was saved.
            exists = success;
        }

        // Decodes from disk on every call; this class keeps no bitmap in memory between calls.
        if (exists) {
            return BitmapUtils.decodeFileOriginal(iconFilePath);
        }
        return null;
    }

    /**
     * Builds an intent for the host app's own detail screen via a custom URI, passing the position
     * id, the page URL and a channel id; the caller here passes an empty channel id.
     */
    private static Intent toIntent(String posId, String url, String from) {
        final Intent intent = new Intent();
        intent.setData(Uri.parse("smartapp://prirera/detail"));
        // Setting the package limits resolution to activities in the host app.
        intent.setPackage(PrireRaStream.getAppCtx().getPackageName());
        intent.putExtra("intent_pos_id", posId);
        intent.putExtra("intent_adwebview_url", url);
        intent.putExtra("intent_channel_id", from);
        return intent;
    }

    @Override
    public void onClick(View v) {
        if (v == mBallView) {
            // Collapsing first also fires the view's listener, which stores the collapsed state
            // for later visits.
            mBallView.collapse();
            final String url = mBallEntity.url;
            final List<String> deeplinks = mBallEntity.deeplink;

            // finalPage records the outcome: 1 for the web page fallback, 2 when an app opened
            // from a deep link, 3 when an app market opened.
            int finalPage = 1;
            if (!CommonUtils.isEmpty(deeplinks)) {
                for (int i = 0; i < deeplinks.size(); i++) {
                    final String link = deeplinks.get(i);
                    //打开应用商城
                    if (AppMarketUtils.startAppMarket(mActivity, link)) {
                        finalPage = 3;
                        break;
                    }

                    if (CommonUtils.startApp(mActivity, link)) {
                        //打开应用
                        finalPage = 2;
                        break;
                    }
                }
            }

            // The web page opens only when no deep link worked or none were given; url is passed
            // as is.
            if (finalPage == 1) {
                //打开H5
                mActivity.startActivity(toIntent(mPosId, url, ""));
            }

            // Logs every ball tap with posId and the outcome code.
            DataMap dataMap = DataMap.get().append("posId", mPosId)
                    .append("finalPage", finalPage);
            StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_crystal_ball_click", dataMap);
        }
    }

    /**
     * Config read from JSON by Gson; the helper reads its package-private fields directly.
     */
    @Keep
    public static class BallEntity {
        @Expose
        @SerializedName("iconUrl")
        String iconUrl;

        @Expose
        @SerializedName("iconMd5")
        String iconMd5;

        @Expose
        @SerializedName("txt")
        String txt;

        @Expose
        @SerializedName("bgColor")
        String bgColor;

        @Expose
        @SerializedName("url")
        String url;

        @Expose
        @SerializedName("deeplink")
        List<String> deeplink;

        /**
         * Returns null instead of throwing when parsing fails; the error is only printed.
         */
        public static BallEntity fromJson(String data) {
            try {
                return com.smart.system.commonlib.JsonUtils.GSON.fromJson(data, BallEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * A ball is usable only with an icon URL and at least one tap target, either a web url or
         * a non-empty deeplink list; for example, iconUrl set with an empty url and deeplink [x]
         * is enabled.
         */
        public boolean isEnable() {
            return !TextUtils.isEmpty(iconUrl)
                    && (!TextUtils.isEmpty(url) || !CommonUtils.isEmpty(deeplink));
        }

        @Override
        public String toString() {
            return "BallEntity{" +
                    "iconUrl='" + iconUrl + '\'' +
                    ", txt='" + txt + '\'' +
                    ", bgColor='" + bgColor + '\'' +
                    ", url='" + url + '\'' +
                    ", deeplink='" + deeplink + '\'' +
                    '}';
        }
    }
}
