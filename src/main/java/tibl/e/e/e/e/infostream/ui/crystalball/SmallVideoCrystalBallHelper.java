/*
 * Shows a floating crystal-ball view once its icon is available, and sends taps to an external
 * app, an app market or an in-app detail page. The constructor stores the activity, position id,
 * view and entity, registers itself as the click listener and calls init. init loads the icon on a
 * worker thread through loadIcon, which uses a cache file named by the URL's MD5 and checks it
 * against the expected MD5. It then posts fillBallView to the UI thread, but only while the
 * activity is still alive. fillBallView restores the expand state kept in preferences, and the
 * view's collapse callback writes false there. onClick tries each deep link in order, falls back
 * to the detail page, and records which path was taken.
 */
package tibl.e.e.e.e.infostream.ui.crystalball;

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

import tibl.e.e.e.e.infostream.InfoStreamPreferences;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.StoreManager;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.network.download.DownloadManager;
import tibl.e.e.e.e.infostream.common.thread.NotImmediateWorkerPool;
import tibl.e.e.e.e.infostream.common.thread.UiThreadUtil;
import tibl.e.e.e.e.infostream.common.thread.Worker;
import tibl.e.e.e.e.infostream.common.util.AppMarketUtils;
import tibl.e.e.e.e.infostream.common.util.BitmapUtils;
import tibl.e.e.e.e.infostream.common.util.ColorUtils;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.common.util.FileUtils;
import tibl.e.e.e.e.infostream.common.util.MD5Util;
import tibl.app.sdk.lib.core.infostream.stats.DataMap;
import tibl.app.sdk.lib.core.infostream.stats.StatsAgent;

/**
 * 小视频水晶球辅助类
 */
public class SmallVideoCrystalBallHelper implements View.OnClickListener {
    public static final String TAG = "SmallVideoCrystalBallHelper";

    private Activity mActivity;
    private SmallVideoCrystalBallView mBallView;
    private String mPosId;
    /**
     * Must be non-null; its iconUrl decides whether the view is ever filled.
     */
    private BallEntity mBallEntity;

    public SmallVideoCrystalBallHelper(@NonNull Activity activity, @NonNull String posId,
                                       @NonNull SmallVideoCrystalBallView ballView, @NonNull BallEntity entity) {
        mActivity = activity;
        mPosId = posId;
        mBallView = ballView;
        this.mBallEntity = entity;
        // Registered before init, so a tap is handled whenever the view is visible.
        ballView.setOnClickListener(this);
        init();
    }

    /**
     * Runs on the UI thread and applies the entity with fallbacks. It also logs an impression each
     * time it runs.
     */
    private void fillBallView(@Nullable Bitmap bmp, @NonNull BallEntity entity, boolean viewExpand) {
        DebugLogUtil.d(TAG, "fillBallView bmp:" + bmp + ", " + entity);
        mBallView.setIcon(bmp);
        mBallView.setText(TextUtils.isEmpty(entity.txt) ? "打开App看视频更流畅" : entity.txt);
        // 0xcce60000 is the default handed to parseColor alongside the configured bgColor.
        mBallView.setBgColor(ColorUtils.parseColor(entity.bgColor, 0xcce60000));
        mBallView.setViewExpand(viewExpand);
        mBallView.setVisibility(View.VISIBLE);
        mBallView.setOnViewChangedListener(new SmallVideoCrystalBallView.OnViewChangedListener() {
            @Override
            public void onExpand(boolean expand) {
                // 收起后，记录展开状态为关闭
                if (!expand) {
                    // Only a collapse is persisted, and nothing here sets the flag back to true,
                    // so later balls start collapsed.
                    InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                            .setBooleanPreferences("small_video_crystal_ball_expand", false);
                }
            }
        });
        // viewExpand is reported as 1 or 0.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_crystal_ball_impression",
                DataMap.get().append("posId", mPosId).append("viewExpand", viewExpand ? 1 : 0));
    }

    /**
     * If iconUrl is empty or the icon fails to load, the view is never filled or made visible.
     */
    private void init() {
        if (!TextUtils.isEmpty(mBallEntity.iconUrl)) {
            NotImmediateWorkerPool.getInstance().execute(new Worker("get_icon") {
                @Override
                protected void runTask() {
                    final Bitmap bmp = loadIcon(mBallEntity.iconUrl, mBallEntity.iconMd5);
                    if (bmp != null) {
                        // Read on the worker thread; it defaults to true, so the first display is
                        // expanded.
                        final boolean viewExpand = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                                .getBooleanPreferences("small_video_crystal_ball_expand", true);
                        UiThreadUtil.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The download can outlast the activity, so views are touched only
                                // if it is neither destroyed nor finishing.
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
     * Returns the decoded icon from cache or network, or null when no valid file exists. It blocks
     * on disk and network access.
     */
    @WorkerThread
    private Bitmap loadIcon(String url, @Nullable String md5) {
        String folder = mActivity.getCacheDir() + File.separator + "smart_info"
                + File.separator + "small_video_crystal_ball_icon"
                + File.separator;
        // The cache file name is the MD5 of the URL, so each URL maps to exactly one file in the
        // folder.
        String shortCacheName = MD5Util.getMD5String(url);
        String cacheName = folder + shortCacheName;
        File file = new File(cacheName);
        boolean isCacheExist = file.exists();
        DebugLogUtil.d(TAG, "loadIcon iconUrl :" + url + ", exists:" + isCacheExist);
        // When md5 is null, an existing cache file is used without verification.
        if (isCacheExist && md5 != null) {
            // 本地已存在，校验md5
            String cacheMd5 = MD5Util.getFileMD5String(file);
            DebugLogUtil.d(TAG, "loadIcon 本地存在icon md5 :" + cacheMd5 + ", iconMd5:" + md5);
            if (!md5.equalsIgnoreCase(cacheMd5)) {
                // 如果数据不相等，删除文件, 重新下载
                file.delete();
                isCacheExist = false;
            }
        }

        if (!isCacheExist) {
            // Reached when there is no file, or the file failed the MD5 check; a null download
            // leaves isCacheExist false.
            byte[] bitmapData = DownloadManager.getInstance(mActivity.getApplicationContext()).downloadBitmap(url, false);
            if (bitmapData != null) {
                boolean isMd5Valid = true;
                if (md5 != null) {
                    String netMd5 = MD5Util.getMD5String(bitmapData);
                    DebugLogUtil.d(TAG, "loadIcon 网络下载icon md5 :" + netMd5 + ", iconMd5:" + md5);
                    // A mismatching download is discarded rather than saved, so the method returns
                    // null.
                    isMd5Valid = md5.equalsIgnoreCase(netMd5);
                }
                if (isMd5Valid) {
                    boolean isSuc = StoreManager.saveDownloadFile(bitmapData, cacheName);
                    DebugLogUtil.d(TAG, "loadIcon 网络下载icon 写入成功:" + isSuc);
                    isCacheExist = isSuc;
                }
            }

            // icon变化了, 删除之前的文件
            File[] files = new File(folder).listFiles();
            if (files != null) {
                for (File f : files) {
                    if (!shortCacheName.equals(f.getName())) {
                        FileUtils.delete(f);
                    }
                }
            }
        }

        // Decodes only when the file existed and verified, or was just written successfully.
        return isCacheExist ? BitmapUtils.decodeFileOriginal(cacheName) : null;
    }

    /**
     * An implicit data URI restricted to this app's package, so only an activity of this app can
     * receive it.
     */
    private static final Intent toIntent(@NonNull String posId, @Nullable String url, @Nullable String categoryId) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("smartapp://prirera/detail"));
        intent.setPackage(PrireRaStream.getAppCtx().getPackageName());
        intent.putExtra("intent_pos_id", posId);
        intent.putExtra("intent_adwebview_url", url);
        intent.putExtra("intent_channel_id", categoryId);
        return intent;
    }

    @Override
    public void onClick(View v) {
        // finalPage codes: 1 means the fallback detail page, 2 an app opened via deep link, and 3
        // the app market.
        if (v == mBallView) {
            // Collapses first, which persists the collapsed state through the listener set in
            // fillBallView.
            mBallView.collapse();
            int finalPage = 1;
            if (!CommonUtils.isEmpty(mBallEntity.deeplink)) {
                // Each link is first tried as a market link, then as an app launch, and the first
                // success stops the loop. For example, with ["a","b"], if "a" fails both and "b"
                // launches an app, finalPage is 2.
                for(int i = 0; i < mBallEntity.deeplink.size(); i++){
                    String deeplink = mBallEntity.deeplink.get(i);
                    if (AppMarketUtils.startAppMarket(mActivity, deeplink)) {
                        finalPage = 3;
                        break;
                    } else if (CommonUtils.startApp(mActivity, deeplink)) {
                        finalPage = 2;
                        break;
                    }
                }
            }

            if (finalPage == 1) {
                // categoryId is always passed as an empty string from here.
                mActivity.startActivity(toIntent(mPosId, mBallEntity.url, ""));
            }
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_crystal_ball_click",
                    DataMap.get().append("posId", mPosId).append("finalPage", finalPage));
        }
    }

    /**
     * Config parsed by Gson; the field names match the JSON keys.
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
         * Returns null on any parse exception, so callers must check.
         */
        public static BallEntity fromJson(String json) {
            try {
                return PrireRaStream.GSON.fromJson(json, BallEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Requires an icon URL plus at least one destination: a web url or a non-empty deeplink
         * list.
         */
        public boolean isEnable() {
            return !TextUtils.isEmpty(iconUrl) && (!TextUtils.isEmpty(url) || !CommonUtils.isEmpty(deeplink));
        }

        /**
         * iconMd5 is left out of the output.
         */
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
