/*
 * Binds a crystal-ball view to its config entity: the constructor registers the helper as the
 * view's click listener, then starts a background job that fetches the icon. When a bitmap is
 * ready and the activity is still alive, the view is filled on the UI thread and an impression is
 * reported. The icon is cached in the app cache directory under the MD5 of its URL and checked
 * against an optional expected MD5. A click collapses the view, then tries each deeplink, or opens
 * the in-app detail page, and reports which path ran. Collapsing writes a preference that later
 * loads read as their starting expand state.
 */
package tibl.f.f.f.f.a.infostream.ui.crystalball;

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

import tibl.f.f.f.f.a.infostream.InfoStreamPreferences;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.f.f.f.f.a.infostream.StoreManager;
import tibl.sdk.lib.feed.module.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.feed.module.core.infostream.common.network.download.DownloadManager;
import tibl.sdk.lib.feed.module.core.infostream.common.thread.NotImmediateWorkerPool;
import tibl.sdk.lib.feed.module.core.infostream.common.thread.UiThreadUtil;
import tibl.sdk.lib.feed.module.core.infostream.common.thread.Worker;
import tibl.sdk.lib.core.base.app.infostream.common.util.AppMarketUtils;
import tibl.sdk.lib.core.base.app.infostream.common.util.BitmapUtils;
import tibl.sdk.lib.core.base.app.infostream.common.util.ColorUtils;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.base.app.infostream.common.util.FileUtils;
import tibl.sdk.lib.core.base.app.infostream.common.util.MD5Util;
import tibl.f.f.f.f.a.infostream.stats.DataMap;
import tibl.f.f.f.f.a.infostream.stats.StatsAgent;

/**
 * One helper owns one view and one entity for its lifetime, and holds the activity used for
 * caching, launching and liveness checks.
 */
public class SmallVideoCrystalBallHelper implements View.OnClickListener {

    public static final String TAG = "SmallVideoCrystalBallHelper";
    private           Activity                mActivity;
    private           SmallVideoCrystalBallView mBallView;
    private           BallEntity                mBallEntity;
    private           String                    mPosId;


    public SmallVideoCrystalBallHelper(@NonNull Activity activity, @NonNull String posId, @NonNull
            SmallVideoCrystalBallView ballView, @NonNull BallEntity ballEntity) {
        mActivity = activity;
        mPosId = posId;
        mBallView = ballView;
        mBallEntity = ballEntity;

        // The listener is registered before init() because init only schedules work, and the view
        // may be clicked before the icon arrives.
        mBallView.setOnClickListener(this);

        init();
    }

    /**
     * Runs on the UI thread, posted from init(), only after a non-null icon was loaded; until then
     * this helper never makes the view visible.
     */
    private void fillBallView(@Nullable Bitmap bmp, @NonNull BallEntity ballEntity, boolean isExpand) {
        DebugLogUtil.d(TAG, "fillBallView bmp:" + bmp + ", " + ballEntity);

        /* 设置图标 */
        mBallView.setIcon(bmp);
        // An empty or null txt falls back to the fixed default label.
        mBallView.setText(TextUtils.isEmpty(ballEntity.txt) ? "打开App看视频更流畅" : ballEntity.txt);
        // The second argument is the default colour that is handed to ColorUtils along with
        // bgColor.
        mBallView.setBgColor(ColorUtils.parseColor(ballEntity.bgColor, 0xcce60000));
        mBallView.setViewExpand(isExpand);
        mBallView.setVisibility(View.VISIBLE);

        mBallView.setOnViewChangedListener(new SmallVideoCrystalBallView.OnViewChangedListener() {
            @Override
            public void onExpand(boolean isExpand) {
                // Only a collapse is persisted, so once the key is false every later fill starts
                // collapsed; expanding never writes it back.
                if (!isExpand) {
                    InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setBooleanPreferences
                            ("small_video_crystal_ball_expand", false);
                }
            }
        });

        // The impression fires on each fill and records the expand state as 1 or 0.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_crystal_ball_impression", DataMap.get
                ().append("posId", mPosId).append("viewExpand", isExpand ? 1 : 0));
    }

    private void init() {
        if (!TextUtils.isEmpty(mBallEntity.iconUrl)) {
            // With an empty iconUrl no work is scheduled, so the view is left untouched.
            NotImmediateWorkerPool.getInstance().execute(new Worker("get_icon") {
                @Override
                protected void runTask() {
                    final Bitmap bmp = loadIcon(mBallEntity.iconUrl, mBallEntity.iconMd5);
                    if (bmp != null) {
                        // Read on the worker thread with a default of true, so the first display
                        // is expanded until a collapse is saved.
                        final boolean isExpand = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                                .getBooleanPreferences("small_video_crystal_ball_expand", true);

                        UiThreadUtil.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The download can outlast the activity, so filling is skipped
                                // once it is finishing or destroyed.
                                if (!mActivity.isDestroyed() && !mActivity.isFinishing()) {
                                    fillBallView(bmp, mBallEntity, isExpand);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 检测+下载icon
     *
     * @param iconUrl  icon的下载链接
     * @param iconMd5  icon的md5
     */
    @WorkerThread
    private Bitmap loadIcon(String iconUrl, @Nullable String iconMd5) {
        // cache icon文件
        String              dirPath      = mActivity.getCacheDir() + File.separator + "smart_info" + File.separator +
                "small_video_crystal_ball_icon" + File
                .separator;
        // The cache file name is the MD5 of the URL, so the same URL reuses one file and a new URL
        // gets a new one.
        String              fileMd5      = MD5Util.getMD5String(iconUrl);
        String              iconFilePath = dirPath + fileMd5;
        final File          iconFile     = new File(iconFilePath);
        final boolean       isExists     = iconFile.exists();
        DebugLogUtil.d(TAG, "loadIcon iconUrl :" + iconUrl + ", exists:" +
                isExists);

        boolean useLocal = isExists;
        // With no expected MD5, any existing file is used without a content check.
        if (useLocal && iconMd5 != null) {
            // 校验文件md5
            String oldFileMd5 = MD5Util.getFileMD5String(iconFile);
            DebugLogUtil.d(TAG, "loadIcon 本地存在icon md5 :" + oldFileMd5 + ", iconMd5:" + iconMd5);
            // The comparison ignores case; on a mismatch the stale file is deleted and a download
            // is forced.
            if (!iconMd5.equalsIgnoreCase(oldFileMd5)) {
                // 文件有变化，重新下载
                iconFile.delete();
                useLocal = false;
            }
        }

        if (!useLocal) {
            // 尝试直接下载
            byte[] data        = DownloadManager.getInstance(mActivity.getApplicationContext()).downloadBitmap
                    (iconUrl, false);
            // Starts true so that, with no expected MD5, any downloaded bytes are accepted.
            boolean isFileMd5Ok = true;
            // A null download leaves useLocal false, so the method returns null and no bitmap is
            // shown.
            if (data != null) {
                if (iconMd5 != null) {
                    // 下载成功，校验文件md5
                    String netFileMd5 = MD5Util.getMD5String(data);
                    DebugLogUtil.d(TAG, "loadIcon 网络下载icon md5 :" + netFileMd5 + ", iconMd5:" + iconMd5);
                    isFileMd5Ok = iconMd5.equalsIgnoreCase(netFileMd5);
                }

                if (isFileMd5Ok) {
                    // 写文件
                    boolean writeOk = StoreManager.saveDownloadFile(data, iconFilePath);
                    DebugLogUtil.d(TAG, "loadIcon 网络下载icon 写入成功:" + writeOk);
                    // The bitmap is decoded later from the written file, not from the bytes, so a
                    // failed write counts as no icon.
                    if (writeOk) {
                        useLocal = true;
                    }
                }
            }

            // 删除老文件，节约存储空间
            File[] files = new File(dirPath).listFiles();
            // Runs after every download attempt, even a failed one, and deletes every entry whose
            // name differs from this URL's hash. For example, moving from URL A to URL B removes
            // A's cached icon.
            if (files != null) {
                for (File file : files) {
                    if (!fileMd5.equals(file.getName())) {
                        FileUtils.delete(file);
                    }
                }
            }
        }
        // Returns null whenever no verified local file exists.
        return useLocal ? BitmapUtils.decodeFileOriginal(iconFilePath) : null;
    }

    /**
     * Builds an explicit detail-page intent, bound to this app's own package through the URI,
     * carrying the position, page URL and channel.
     */
    private static final Intent toIntent(String posId, String url, String channel) {
        Intent temp = new Intent();
        temp.setData(Uri.parse("smartapp://prirera/detail"));
        temp.setPackage(PrireRaStream.getAppCtx().getPackageName());
        temp.putExtra("intent_pos_id", posId);
        temp.putExtra("intent_adwebview_url", url);
        temp.putExtra("intent_channel_id", channel);
        return temp;
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the ball view itself are handled.
        if (v == mBallView) {
            // Collapsing first also triggers the listener set in fillBallView, which persists the
            // collapsed state.
            mBallView.collapse();
            // 1: 打开详情页, 2: 通过deeplink打开App, 3: 打开应用市场
            int finalPage = 1;
            // Deeplinks are tried in list order, and for each entry the market launch is tried
            // before a direct app start; the first success stops the loop. With [a, b], b is tried
            // only if both attempts for a fail.
            if (!CommonUtils.isEmpty(mBallEntity.deeplink)) {
                for (int i = 0; i < mBallEntity.deeplink.size(); i++) {
                    final String info = mBallEntity.deeplink.get(i);
                    if (AppMarketUtils.startAppMarket(mActivity, info)) {
                        finalPage = 3;
                        break;
                    }
                    if (CommonUtils.startApp(mActivity, info)) {
                        finalPage = 2;
                        break;
                    }
                }
            }

            // If no deeplink succeeded, or none were given, the detail page opens with the entity
            // URL and an empty channel.
            if (finalPage == 1) {
                mActivity.startActivity(toIntent(mPosId, mBallEntity.url, ""));
            }

            // finalPage records the path taken: 1 for the detail page, 2 for a deeplink app start,
            // 3 for the market.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_crystal_ball_click",
                    DataMap.get().append("posId", mPosId).append("finalPage", finalPage));
        }
    }

    /**
     * Config parsed by Gson; the SerializedName keys match the JSON field names.
     */
    public static class BallEntity {

        @SerializedName("iconUrl")
        String       iconUrl;
        @SerializedName("txt")
        String       txt;
        @SerializedName("bgColor")
        String       bgColor;

        @SerializedName("url")
        String       url;
        @SerializedName("deeplink")
        List<String> deeplink;

        @SerializedName("iconMd5")
        String iconMd5;

        @Nullable
        public static BallEntity fromJson(String json) {
            try {
                // Any parse exception is printed and turned into a null result, so callers must
                // null-check.
                return PrireRaStream.GSON.fromJson(json, BallEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public boolean isEnable() {
            // Usable only with an icon URL plus at least one click target, either a page URL or a
            // non-empty deeplink list.
            return !TextUtils.isEmpty(iconUrl) && (!TextUtils.isEmpty(url) || !CommonUtils.isEmpty(deeplink));
        }

        @Override
        public String toString() {
            // Used by the debug log in fillBallView.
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
