/*
 * Drives a crystal-ball promo view on an Activity. The constructor registers itself as the view's
 * click listener and calls init, which loads the icon on a worker pool. Only if a bitmap is
 * obtained does it fill and show the view on the UI thread. loadIcon keeps one cached icon file,
 * named by the URL's MD5, and checks it against an optional expected MD5. The expanded state lives
 * in a preference that the view's collapse callback sets to false. A click tries each deeplink in
 * order, falls back to a detail-page intent and logs a stats event.
 */
package gg.gg.gg.lflw.gg.a.infostream.ui.crystalball;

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

import com.smart.system.infostream2.InfoStreamPreferences;
import com.smart.system.infostream2.PrireRaStream;
import com.smart.system.infostream2.StoreManager;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.a.infostream.common.network.download.DownloadManager;
import gg.gg.gg.lflw.gg.a.infostream.common.thread.NotImmediateWorkerPool;
import gg.gg.gg.lflw.gg.a.infostream.common.thread.UiThreadUtil;
import gg.gg.gg.lflw.gg.a.infostream.common.thread.Worker;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.AppMarketUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.BitmapUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.ColorUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.FileUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.MD5Util;
import gg.gg.gg.lflw.gg.a.infostream.stats.DataMap;
import gg.gg.gg.lflw.gg.a.infostream.stats.StatsAgent;

import java.io.File;
import java.util.List;

/**
 * {@link SmallVideoCrystalBallView}监听点击并执行相关行为
 */
public class SmallVideoCrystalBallHelper implements View.OnClickListener {

    public static final String TAG = "SmallVideoCrystalBallHelper";

    private SmallVideoCrystalBallView mBallView;
    private BallEntity mBallEntity;

    private Activity mActivity;
    private String mPosId;

    /**
     * Setting the click listener before init means a click can arrive only after fillBallView has
     * made the view visible.
     */
    public SmallVideoCrystalBallHelper(@NonNull Activity activity, @NonNull String posId, @NonNull SmallVideoCrystalBallView view,
            @NonNull BallEntity entity) {
        mActivity = activity;
        mPosId = posId;
        mBallView = view;
        mBallEntity = entity;
        mBallView.setOnClickListener(this);
        init();
    }

    /**
     * With an empty iconUrl nothing is loaded, so the view is never filled or shown by this class.
     */
    private void init() {
        if (!TextUtils.isEmpty(mBallEntity.iconUrl)) {
            NotImmediateWorkerPool.getInstance().execute(new Worker("get_icon") {

                @Override
                protected void runTask() {
                    final Bitmap bmp = loadIcon(mBallEntity.iconUrl, mBallEntity.iconMd5);
                    if (bmp != null) {
                        // The preference is read on the worker thread and defaults to expanded;
                        // only a collapse ever writes it, as false, so once collapsed the ball
                        // stays collapsed on later loads.
                        final boolean viewExpand = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                                .getBooleanPreferences("small_video_crystal_ball_expand", true);
                        UiThreadUtil.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The download may finish after the Activity is gone, so a
                                // finished or destroyed Activity gets no view update.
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
     * 填充并显示view，记录收起状态
     */
    private void fillBallView(@Nullable Bitmap bmp, @NonNull final BallEntity entity, final boolean viewExpand) {
        DebugLogUtil.d(TAG, "fillBallView bmp:" + bmp + ", " + entity);
        mBallView.setIcon(bmp);
        // An empty txt shows the built-in label instead.
        mBallView.setText(TextUtils.isEmpty(entity.txt) ? "打开App看视频更流畅" : entity.txt);
        // The second argument is a hard-coded fallback colour passed to ColorUtils.parseColor.
        mBallView.setBgColor(ColorUtils.parseColor(entity.bgColor, 0xCCE60000));
        mBallView.setViewExpand(viewExpand);
        mBallView.setVisibility(View.VISIBLE);
        mBallView.setOnViewChangedListener(new SmallVideoCrystalBallView.OnViewChangedListener() {
            @Override
            public void onExpand(boolean expand) {
                // Only a collapse is persisted; an expand from elsewhere leaves the stored value
                // unchanged.
                if (!expand) {
                    InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                            .setBooleanPreferences("small_video_crystal_ball_expand", false);
                }
            }
        });
        // Each fill logs one impression, with viewExpand sent as 1 or 0.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                "smart_info_video_crystal_ball_impression",
                DataMap.get().append("posId", mPosId)
                        .append("viewExpand", viewExpand ? 1 : 0));
    }

    /**
     * 图标下载更新与使用
     * <br/>判断本地是否缓存了url内容
     * <br/>缓存了则检查MD5更新获得bmp(可选)
     * <br/>未缓存或者服务器更新了则下载获得bmp(可选)
     */
    @WorkerThread
    private Bitmap loadIcon(String iconUrl, @Nullable String iconMd5) {
        // All cached icons share one directory under the Activity's cache dir.
        String dirPath =
                mActivity.getCacheDir() + File.separator + "smart_info" + File.separator + "small_video_crystal_ball_icon"
                        + File.separator;
        // The file name is the MD5 of the URL, so a new URL gives a new file and the same URL
        // reuses its cached file.
        String iconFileName = MD5Util.getMD5String(iconUrl);
        String iconPath = dirPath + iconFileName;
        File iconFile = new File(iconPath);
        boolean exists = iconFile.exists();
        DebugLogUtil.d(TAG, "loadIcon iconUrl :" + iconUrl + ", exists:" + exists);
        // With no expected MD5, any existing file is trusted as is; with one, a cached file whose
        // hash differs is deleted and downloaded again.
        if (exists && iconMd5 != null) {
            String md5 = MD5Util.getFileMD5String(iconFile);
            DebugLogUtil.d(TAG, "loadIcon 本地存在icon md5 :" + md5 + ", iconMd5:" + iconMd5);
            if (!iconMd5.equalsIgnoreCase(md5)) {
                iconFile.delete();
                exists = false;
            }
        }
        // This branch covers both a missing cache file and a stale one.
        if (!exists) {

            byte[] data = DownloadManager.getInstance(mActivity.getApplicationContext()).downloadBitmap(iconUrl, false);
            if (data != null) {
                boolean saveEnable = true;
                // Downloaded bytes whose MD5 differs from the expected one are not saved, so
                // exists stays false and the method returns null.
                if (iconMd5 != null) {
                    String md5 = MD5Util.getMD5String(data);
                    DebugLogUtil.d(TAG, "loadIcon 网络下载icon md5 :" + md5 + ", iconMd5:" + iconMd5);
                    if (!iconMd5.equalsIgnoreCase(md5)) {
                        saveEnable = false;
                    }
                }
                if (saveEnable) {
                    boolean ret = StoreManager.saveDownloadFile(data, iconPath);
                    DebugLogUtil.d(TAG, "loadIcon 网络下载icon 写入成功:" + ret);
                    if (ret) {
                        exists = true;
                    }
                }
            }
            // After any download attempt, every other file in the directory is removed, so at most
            // the current URL's icon stays cached, even when the download failed.
            File[] allFile = new File(dirPath).listFiles();
            if (allFile != null) {
                for (File f : allFile) {
                    if (!iconFileName.equals(f.getName())) {
                        FileUtils.delete(f);
                    }
                }
            }
        }
        // The bitmap is decoded only from the saved file; a null return means the ball is never
        // shown.
        if (exists) {
            return BitmapUtils.decodeFileOriginal(iconPath);
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v == mBallView) {
            mBallView.collapse();
            // finalPage records the outcome: 1 means the detail page was opened, 2 an app was
            // started and 3 the app market was opened.
            int finalPage = 1;
            if (!CommonUtils.isEmpty(mBallEntity.deeplink)) {
                // For deeplinks ["a","b"]: "a" is tried with the market, then as an app; only if
                // both fail is "b" tried, and the first success stops the loop.
                for (int i = 0; i < mBallEntity.deeplink.size(); i++) {
                    String dl = mBallEntity.deeplink.get(i);
                    if (AppMarketUtils.startAppMarket(mActivity, dl)) {
                        finalPage = 3;
                        break;
                    }
                    if (CommonUtils.startApp(mActivity, dl)) {
                        finalPage = 2;
                        break;
                    }
                }
            }
            // When no deeplink succeeds, including an empty or null list, the URL opens in this
            // app's detail page.
            if (finalPage == 1) {
                mActivity.startActivity(toIntent(mPosId, mBallEntity.url, ""));
            }
            StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                    "smart_info_video_crystal_ball_click",
                    DataMap.get().append("posId", mPosId).append("finalPage", finalPage));
        }
    }

    /**
     * Builds an implicit intent limited to this app's own package, so only an in-app activity can
     * handle the detail URI.
     */
    private static final Intent toIntent(String posId, String url, String channelId) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("smartapp://prirera/detail"));
        intent.setPackage(PrireRaStream.getAppCtx().getPackageName());
        intent.putExtra("intent_pos_id", posId);
        intent.putExtra("intent_adwebview_url", url);
        intent.putExtra("intent_channel_id", channelId);
        return intent;
    }

    /**
     * Gson-mapped configuration for the ball; every field may be null when the key is absent from
     * the JSON.
     */
    public static class BallEntity {

        /**
         * 球图片
         */
        @SerializedName("iconUrl")
        String iconUrl;

        /**
         * 球图片Md5
         */
        @SerializedName("iconMd5")
        String iconMd5;

        /**
         * 球文字
         */
        @SerializedName("txt")
        String txt;

        /**
         * 球背景色
         */
        @SerializedName("bgColor")
        String bgColor;

        /**
         * 球点击后url 广告落地页/商品app
         */
        @SerializedName("url")
        String url;

        /**
         * 球点击后依次尝试打开的deeplink
         */
        @SerializedName("deeplink")
        List<String> deeplink;

        /**
         * The ball is usable only with an icon and at least one click target, either a url or a
         * non-empty deeplink list.
         */
        public boolean isEnable() {
            if (!TextUtils.isEmpty(iconUrl) && (!TextUtils.isEmpty(url) || !CommonUtils.isEmpty(deeplink))) {
                return true;
            }
            return false;
        }

        /**
         * Any parse failure is logged and returns null, so callers must check the result before
         * use.
         */
        public static BallEntity fromJson(String json) {
            try {
                return PrireRaStream.GSON.fromJson(json, BallEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public String toString() {
            return "BallEntity{" + "iconUrl='" + iconUrl + '\'' + ", txt='" + txt + '\'' + ", bgColor='" + bgColor + '\'' + ", url='"
                    + url + '\'' + ", deeplink='" + deeplink + '\'' + '}';
        }
    }
}
