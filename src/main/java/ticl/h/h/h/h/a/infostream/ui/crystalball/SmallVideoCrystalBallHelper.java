/*
 * Shows a clickable ball view with an icon and an optional text row, and handles its taps. On
 * construction the helper registers itself as the view's click listener and starts init, which
 * loads the icon on a pooled worker. The icon comes either from a cache file named by the MD5 of
 * its URL or from a download, and is optionally checked against an expected MD5. The view is then
 * filled on the UI thread, and only while the activity is still alive. A tap collapses the view,
 * tries each deep link, and otherwise opens an internal detail page, reporting the outcome with
 * the position id.
 */
package ticl.h.h.h.h.a.infostream.ui.crystalball;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.List;

import ticl.h.h.h.h.a.infostream.InfoStreamPreferences;
import ticl.h.h.h.h.a.infostream.PrireRaStream;
import ticl.h.h.h.h.a.infostream.StoreManager;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.network.download.DownloadManager;
import ticl.h.h.h.h.a.infostream.common.thread.NotImmediateWorkerPool;
import ticl.h.h.h.h.a.infostream.common.thread.UiThreadUtil;
import ticl.h.h.h.h.a.infostream.common.thread.Worker;
import ticl.h.h.h.h.a.infostream.common.util.BitmapUtils;
import ticl.h.h.h.h.a.infostream.common.util.ColorUtils;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.common.util.FileUtils;
import ticl.h.h.h.h.a.infostream.common.util.MD5Util;
import ticl.h.h.h.h.a.infostream.stats.DataMap;
import ticl.h.h.h.h.a.infostream.stats.StatsAgent;

public class SmallVideoCrystalBallHelper implements View.OnClickListener {
    public static final String TAG = "SmallVideoCrystalBallHelper";
    private SmallVideoCrystalBallView mBallView;
    private String mPosId;
    private BallEntity mBallEntity;
    private Activity mActivity;

    public SmallVideoCrystalBallHelper(@NonNull Activity activity, @NonNull String posId,
                                       @NonNull SmallVideoCrystalBallView mBallView, @NonNull BallEntity ballEntity) {
        this.mActivity = activity;
        this.mPosId = posId;
        this.mBallView = mBallView;
        this.mBallEntity = ballEntity;

        // The listener is set before the asynchronous icon load, so the ball responds to taps as
        // soon as fillBallView makes it visible.
        this.mBallView.setOnClickListener(this);
        init();
    }

    /**
     * Runs on the UI thread only, after an icon has been obtained. An empty txt falls back to a
     * fixed label, and an unparseable bgColor falls back to a fixed color. The impression event
     * records viewExpand as 1 or 0.
     */
    private void fillBallView(@Nullable Bitmap icon, @NonNull BallEntity ballEntity, final boolean viewExpand) {
        DebugLogUtil.d(TAG, "fillBallView bmp:" + icon + ", " + ballEntity);
        mBallView.setIcon(icon);
        mBallView.setText(TextUtils.isEmpty(ballEntity.txt) ? "打开App看视频更流畅" : ballEntity.txt);
        mBallView.setBgColor(ColorUtils.parseColor(ballEntity.bgColor, 0xcce60000));
        mBallView.setViewExpand(viewExpand);
        mBallView.setVisibility(View.VISIBLE);
        mBallView.setOnViewChangedListener(new SmallVideoCrystalBallView.OnViewChangedListener() {
            @Override
            public void onExpand(boolean isExpand) {
                // Only collapses are stored and nothing here writes true back. Once a ball has
                // been collapsed, every later ball starts collapsed.
                if (!isExpand) {
                    InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setBooleanPreferences("small_video_crystal_ball_expand", false);
                }
            }
        });

        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_crystal_ball_impression",
                DataMap.get()
                        .append("posId", mPosId)
                        .append("viewExpand", viewExpand ? 1 : 0)
        );
    }

    private void init() {
        // With an empty iconUrl nothing is scheduled and fillBallView never runs, so no icon means
        // the ball is never filled or shown.
        if (!TextUtils.isEmpty(mBallEntity.iconUrl)) {
            NotImmediateWorkerPool.getInstance().execute(new Worker("get_icon") {
                @Override
                protected void runTask() {
                    Bitmap icon = loadIcon(mBallEntity.iconUrl, mBallEntity.iconMd5);
                    // A null icon covers download failure, MD5 mismatch, write failure and decode
                    // failure; in each case the view is left untouched.
                    if (icon != null) {
                        // Defaults to true, so the ball starts expanded until the user has
                        // collapsed one.
                        final boolean viewExpand = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getBooleanPreferences("small_video_crystal_ball_expand", true);
                        UiThreadUtil.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The download may outlast the activity, so filling a view of a
                                // finishing or destroyed activity is skipped.
                                if (!mActivity.isDestroyed() && !mActivity.isFinishing()) {
                                    fillBallView(icon, mBallEntity, viewExpand);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Cache path is cacheDir/smart_info/small_video_crystal_ball_icon/ followed by the MD5 of the
     * URL. A change of URL therefore maps to a different file.
     */
    @WorkerThread
    private Bitmap loadIcon(String iconUrl, @Nullable String iconMd5) {
        File cacheDir = mActivity.getCacheDir();
        String iconSavePath = cacheDir + File.separator + "smart_info" + File.separator + "small_video_crystal_ball_icon" + File.separator;
        String iconUrlMd5 = MD5Util.getMD5String(iconUrl);
        String iconPath = iconSavePath + iconUrlMd5;

        File iconFile = new File(iconPath);
        boolean iconFileExist = iconFile.exists();
        DebugLogUtil.d(TAG, "loadIcon iconUrl :" + iconUrl + ", exists:" + iconFileExist);
        // The cached file is only verified when an expected MD5 is supplied, compared
        // case-insensitively. On a mismatch the file is deleted and a fresh download is forced.
        if (iconFileExist && iconMd5 != null) {
            String localIconMd5 = MD5Util.getFileMD5String(iconFile);
            DebugLogUtil.d(TAG, "loadIcon 本地存在icon md5 :" + localIconMd5 + ", iconMd5:" + iconMd5);
            if (!iconMd5.equalsIgnoreCase(localIconMd5)) {
                iconFile.delete();
                iconFileExist = false;
            }
        }

        if (!iconFileExist) {
            byte[] data = DownloadManager.getInstance(mActivity.getApplicationContext()).downloadBitmap(iconUrl, false);
            if (data != null) {
                boolean vaild;
                // Without an expected MD5, any non-null downloaded bytes are accepted as valid.
                if (iconMd5 != null) {
                    String downIconMd5 = MD5Util.getMD5String(data);
                    DebugLogUtil.d(TAG, "loadIcon 网络下载icon md5 :" + downIconMd5 + ", iconMd5:" + iconMd5);
                    vaild = iconMd5.equalsIgnoreCase(downIconMd5);
                } else {
                    vaild = true;
                }
                if (vaild) {
                    boolean success = StoreManager.saveDownloadFile(data, iconPath);
                    DebugLogUtil.d(TAG, "loadIcon 网络下载icon 写入成功:" + success);
                    if (success) {
                        iconFileExist = true;
                    }
                }
            }

            // Runs after every download attempt, even a failed one. It deletes every entry except
            // the current URL's file, so at most one icon stays cached.
            File[] children = new File(iconSavePath).listFiles();
            if (children != null) {
                for (File file : children) {
                    if (!iconUrlMd5.equals(file.getName())) {
                        FileUtils.delete(file);
                    }
                }
            }
        }

        // Decodes from the saved file rather than the downloaded bytes, so a failed write yields
        // null even when the download succeeded.
        return iconFileExist ? BitmapUtils.decodeFileOriginal(iconPath) : null;
    }

    /**
     * Builds an implicit intent for a fixed URI, limited to this app's own package, carrying the
     * position id, page URL and channel id as extras.
     */
    private final static Intent toIntent(final String posId, final String adWebViewUrl, final String channelId) {
        final Intent intent = new Intent();
        intent.setData(Uri.parse("smartapp://prirera/detail"));
        intent.setPackage(PrireRaStream.getAppCtx().getPackageName());
        intent.putExtra("intent_pos_id", posId);
        intent.putExtra("intent_adwebview_url", adWebViewUrl);
        intent.putExtra("intent_channel_id", channelId);
        return intent;
    }

    @Override
    public void onClick(View view) {
        if (view == mBallView) {
            mBallView.collapse();
            // 1 means the detail-page fallback, 2 means an app was launched, 3 means an app market
            // opened. For deeplink ["a","b"]: if "a" fails both attempts and "b" opens a market,
            // finalPage is 3.
            int finalPage = 1;
            if (!CommonUtils.isEmpty(mBallEntity.deeplink)) {
                for (int i = 0; i < mBallEntity.deeplink.size(); i++) {
                    String deeplink = mBallEntity.deeplink.get(i);
                    // For each entry the market attempt comes before the app launch, and the first
                    // success ends the loop.
                    if (ticl.h.h.h.h.a.infostream.common.util.AppMarketUtils.startAppMarket(mActivity, deeplink)) {
                        finalPage = 3;
                        break;
                    } else if (CommonUtils.startApp(mActivity, deeplink)) {
                        finalPage = 2;
                        break;
                    }
                }
            }
            if (finalPage == 1) {
                mActivity.startActivity(toIntent(mPosId, mBallEntity.url, ""));
            }
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_crystal_ball_click",
                    DataMap.get()
                            .append("posId", mPosId)
                            .append("finalPage", finalPage)
            );
        }
    }

    /**
     * Gson-mapped configuration for one ball. iconMd5 is optional and enables the cache and
     * download checks.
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
         * Returns null when parsing throws, so callers must check for null before building a
         * helper.
         */
        public static BallEntity fromJson(String json) {
            try {
                return PrireRaStream.GSON.fromJson(json, BallEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public boolean isEnable() {
            // Because && binds tighter than ||, this requires a non-empty iconUrl plus a non-empty
            // url or deeplink. For example, iconUrl set, url empty and deeplink ["x"] is enabled.
            return !(TextUtils.isEmpty(iconUrl)
                    || TextUtils.isEmpty(url) && CommonUtils.isEmpty(deeplink));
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
