/*
 * Drives a floating crystal-ball view from a BallEntity. The constructor makes the helper the
 * view's click listener and queues an icon load on a worker pool. The worker finds or downloads a
 * cached icon, checks its MD5, and then posts back to the UI thread to fill and show the view, but
 * only while the activity is alive. Expand state is shared through a stored preference: a collapse
 * writes false, and the next load reads it, defaulting to true. A click collapses the view, tries
 * each deeplink in turn, otherwise opens an internal detail intent, and reports which path was
 * taken.
 */
package tibl.d.d.d.d.infostream.ui.crystalball;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.List;

import tibl.d.d.d.d.infostream.InfoStreamPreferences;
import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.d.d.d.d.infostream.StoreManager;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.common.network.download.DownloadManager;
import tibl.d.d.d.d.infostream.common.thread.NotImmediateWorkerPool;
import tibl.d.d.d.d.infostream.common.thread.UiThreadUtil;
import tibl.d.d.d.d.infostream.common.thread.Worker;
import tibl.sdk.core.lib.base.infostream.common.util.AppMarketUtils;
import tibl.sdk.core.lib.base.infostream.common.util.BitmapUtils;
import tibl.sdk.core.lib.base.infostream.common.util.ColorUtils;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.sdk.core.lib.base.infostream.common.util.FileUtils;
import tibl.sdk.core.lib.base.infostream.common.util.MD5Util;
import tibl.d.d.d.d.infostream.stats.DataMap;
import tibl.d.d.d.d.infostream.stats.StatsAgent;

/**
 * 负责对水晶球发球的控制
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
        // onClick ignores any view other than mBallView, so this registration is the only path to
        // the click logic.
        mBallView.setOnClickListener(this);
        init();
    }

    /**
     * Runs on the UI thread. An empty txt gets a built-in label, and 0xCCE60000 is the fallback
     * colour passed to ColorUtils.parseColor. The listener only ever writes false and never writes
     * true, so after one collapse every later load starts collapsed. The impression stat records
     * viewExpand as 1 or 0.
     */
    private void fillBallView(@Nullable Bitmap iconBmp,
                              @NonNull BallEntity entity,
                              boolean viewExpand) {
        DebugLogUtil.d(TAG, "fillBallView bmp:"+ iconBmp + ", " + entity);

        mBallView.setIcon(iconBmp);
        mBallView.setText(TextUtils.isEmpty(entity.txt) ? "打开App看视频更流畅" : entity.txt);
        mBallView.setBgColor(ColorUtils.parseColor(entity.bgColor, 0xCCE60000));
        mBallView.setViewExpand(viewExpand);
        mBallView.setVisibility(View.VISIBLE);
        mBallView.setOnViewChangedListener(new SmallVideoCrystalBallView.OnViewChangedListener() {
            @Override
            public void onExpand(boolean expand) {
                // 如果缩起来需要记录一下
                if (!expand) {
                    InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                            .setBooleanPreferences("small_video_crystal_ball_expand", false);
                }
            }
        });

        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_crystal_ball_impression",
                DataMap.get()
                        .append("posId", mPosId)
                        .append("viewExpand", viewExpand ? 1 : 0));
    }

    private void init() {
        // With no iconUrl nothing is queued, and the view is never filled or made visible by this
        // helper.
        if (!TextUtils.isEmpty(mBallEntity.iconUrl)) { // 有图片链接则加载图片
            NotImmediateWorkerPool.getInstance().execute(new Worker("get_icon") {
                @Override
                protected void runTask() {
                    final Bitmap bmp = loadIcon(mBallEntity.iconUrl, mBallEntity.iconMd5);
                    // A null bitmap from a failed download or a failed MD5 check leaves the view
                    // unfilled.
                    if (bmp != null) {
                        // The preference is read on the worker thread. The default of true means
                        // the first display is expanded.
                        final boolean viewExpand = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                                .getBooleanPreferences("small_video_crystal_ball_expand", true);
                        UiThreadUtil.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The download can finish after the activity has gone, so filling
                                // is skipped for a destroyed or finishing activity.
                                if (!mActivity.isDestroyed() && !mActivity.isFinishing())
                                    fillBallView(bmp, mBallEntity, viewExpand);
                            }
                        });
                    }
                }
            });
        }
    }

    @WorkerThread
    private Bitmap loadIcon(String iconUrl, @Nullable String iconMd5) {
        // The path ends with a separator. The file name is the MD5 of the URL, so the same URL
        // always maps to the same cache file.
        String iconCacheDirPath = mActivity.getCacheDir() + File.separator + "smart_info" + File.separator + "small_video_crystal_ball_icon" + File.separator;
        String iconName = MD5Util.getMD5String(iconUrl);
        String iconCachePath = iconCacheDirPath + iconName;
        File iconFile = new File(iconCachePath);
        boolean exists = iconFile.exists();
        DebugLogUtil.d(TAG, "loadIcon iconUrl :" + iconUrl + ", exists:" + exists);
        // With no expected MD5, an existing cached file is used without checking.
        if (exists && iconMd5 != null) {
            // 比较MD5
            String iconLocalMD5 = MD5Util.getFileMD5String(iconFile);
            DebugLogUtil.d(TAG, "loadIcon 本地存在icon md5 :" + iconLocalMD5 + ", iconMd5:" + iconMd5);
            // A hash mismatch deletes the cached copy and forces a download below.
            if (!iconMd5.equalsIgnoreCase(iconLocalMD5)) {
                iconFile.delete();
                exists = false;
            }
        }
        if (!exists) {
            byte[] bmpBuffer = DownloadManager.getInstance(mActivity.getApplicationContext()).downloadBitmap(iconUrl, false);
            if (bmpBuffer != null) {
                // Stays true when no expected MD5 is given, so the download is accepted as is.
                boolean md5Check = true;
                if (iconMd5 != null) {
                    String downloadMD5 = MD5Util.getMD5String(bmpBuffer);
                    DebugLogUtil.d(TAG, "loadIcon 网络下载icon md5 :" + downloadMD5 + ", iconMd5:" + iconMd5);
                    md5Check = iconMd5.equalsIgnoreCase(downloadMD5);
                }
                if (md5Check) {
                    // The file is saved only when the hash matches. A failed write leaves exists
                    // false, so null is returned.
                    boolean writeSuccess = StoreManager.saveDownloadFile(bmpBuffer, iconCachePath);
                    DebugLogUtil.d(TAG, "loadIcon 网络下载icon 写入成功:" + writeSuccess);
                    if (writeSuccess) {
                        exists = true;
                    }
                }
            }
            // 本次加载完成,清理一下旧文件
            File[] files = new File(iconCacheDirPath).listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!iconName.equals(file.getName()))
                        FileUtils.delete(file);
                }
            }
        }
        if (exists) {
            return BitmapUtils.decodeFileOriginal(iconCachePath);
        } else {
            return null;
        }
    }

    /**
     * Builds an intent limited to this app's package, with a fixed smartapp URI. desc is stored
     * under the channel-id extra, and onClick passes an empty string for it.
     */
    private static final Intent toIntent(String posId, String url, String desc) {
        Intent itt = new Intent();
        itt.setData(Uri.parse("smartapp://prirera/detail"));
        itt.setPackage(PrireRaStream.getAppCtx().getPackageName());
        itt.putExtra("intent_pos_id", posId);
        itt.putExtra("intent_adwebview_url", url);
        itt.putExtra("intent_channel_id", desc);
        return itt;
    }

    @Override
    public void onClick(View v) {
        // finalPage records the outcome for stats: 1 is the internal detail page, 2 is an app
        // opened by deeplink, and 3 is the app market. Example: with deeplinks [a, b], if a fails
        // both attempts and b starts an app, finalPage is 2.
        if (v == mBallView) {
            mBallView.collapse();
            // 点击进入

            int finalPage = 1;
            // For each link the market launch is tried before startApp, and the first success ends
            // the loop.
            if (!CommonUtils.isEmpty(mBallEntity.deeplink)) { // 优先跳转deeplink
                for (int i = 0; i < mBallEntity.deeplink.size(); i++) {
                    String linkUrl = mBallEntity.deeplink.get(i);
                    if (AppMarketUtils.startAppMarket(mActivity, linkUrl)) {
                        finalPage = 3;
                        break;
                    } else if (CommonUtils.startApp(mActivity, linkUrl)) {
                        finalPage = 2;
                        break;
                    }
                }
            }
            // Reached when there are no deeplinks or every one failed.
            if (finalPage == 1) {
                mActivity.startActivity(toIntent(mPosId, mBallEntity.url, ""));
            }

            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_crystal_ball_click",
                    DataMap.get()
                            .append("posId", mPosId)
                            .append("finalPage", finalPage));

        }
    }

    /**
     * 水晶球的实体
     */
    public static class BallEntity {

        @SerializedName("iconUrl")
        String iconUrl;

        @SerializedName("iconMd5")
        String iconMd5;

        @SerializedName("txt")
        String txt;

        @SerializedName("bgColor")
        String bgColor;

        @SerializedName("url")
        String url;

        @SerializedName("deeplink")
        List<String> deeplink;

        /**
         * Returns null if Gson throws, so callers must check for null before using the result.
         */
        public static BallEntity fromJson(String json) {
            BallEntity ballEntity = null;
            try {
                ballEntity = PrireRaStream.GSON.fromJson(json, BallEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return ballEntity;
        }

        /**
         * iconUrl不为空并且 (url 或者 deeplink)
         * 需要满足
         */
        public boolean isEnable() {
            // Example: iconUrl set, url empty and deeplink [x] gives true; iconUrl set with url
            // and deeplink both empty gives false; an empty iconUrl always gives false.
            return !TextUtils.isEmpty(iconUrl) && !(TextUtils.isEmpty(url) && CommonUtils.isEmpty(deeplink));
        }

        @Override
        public String toString() {
            // iconMd5 is left out of this string.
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
