/*
 * Shows a floating promotional ball over a small-video screen and handles taps on it. The
 * constructor registers the helper as the view's click listener and starts init. init loads the
 * icon on a worker thread through loadIcon; only when a bitmap comes back does it post
 * fillBallView to the UI thread, along with the stored expand flag. fillBallView fills and shows
 * the view and records an impression, and a later collapse stores the expand flag as false.
 * onClick tries each deeplink in order, falls back to an in-app detail page, and logs which path
 * was taken.
 */
package tibl.f.f.f.f.infostream.ui.crystalball;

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

import tibl.f.f.f.f.infostream.InfoStreamPreferences;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.StoreManager;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.network.download.DownloadManager;
import tibl.f.f.f.f.infostream.common.thread.NotImmediateWorkerPool;
import tibl.f.f.f.f.infostream.common.thread.UiThreadUtil;
import tibl.f.f.f.f.infostream.common.thread.Worker;
import tibl.f.f.f.f.infostream.common.util.AppMarketUtils;
import tibl.f.f.f.f.infostream.common.util.BitmapUtils;
import tibl.f.f.f.f.infostream.common.util.ColorUtils;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.common.util.FileUtils;
import tibl.f.f.f.f.infostream.common.util.MD5Util;
import tibl.f.f.f.f.infostream.stats.DataMap;
import tibl.f.f.f.f.infostream.stats.StatsAgent;

public class SmallVideoCrystalBallHelper implements View.OnClickListener {
    public static final String TAG = "SmallVideoCrystalBallHelper";

    private Activity mActivity;
    private BallEntity mBallEntity;
    private String mPosId;

    private SmallVideoCrystalBallView mBallView;

    /**
     * Taps are handled from construction on, even while the icon is still loading, because init
     * returns at once and the view is only filled later.
     */
    public SmallVideoCrystalBallHelper(@NonNull Activity activity, @NonNull String posId, @NonNull SmallVideoCrystalBallView ballView, @NonNull BallEntity ballEntity) {
        mActivity = activity;
        mPosId = posId;
        mBallView = ballView;
        mBallEntity = ballEntity;

        mBallView.setOnClickListener(this);

        init();
    }

    /**
     * Runs on the UI thread. An empty or null txt falls back to a fixed default label, and the
     * ARGB value here is passed to ColorUtils as the default for bgColor.
     */
    private void fillBallView(@Nullable Bitmap iconBmp, @NonNull BallEntity ballEntity, boolean viewExpand) {
        DebugLogUtil.d(TAG, "fillBallView bmp:" + iconBmp + ", " + ballEntity);
        mBallView.setIcon(iconBmp);
        mBallView.setText(TextUtils.isEmpty(ballEntity.txt) ? "打开App看视频更流畅" : ballEntity.txt);
        mBallView.setBgColor(ColorUtils.parseColor(ballEntity.bgColor, 0xcce60000));

        // Expand state is applied before the view becomes visible, so the first visible frame
        // already has the right layout.
        mBallView.setViewExpand(viewExpand);

        mBallView.setVisibility(View.VISIBLE);

        mBallView.setOnViewChangedListener(new SmallVideoCrystalBallView.OnViewChangedListener() {
            @Override
            public void onExpand(boolean expand) {
                // Only a collapse is stored. Nothing here writes true, so once the ball is
                // collapsed the preference stays false and each later init passes
                // viewExpand=false.
                if (!expand) {
                    InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setBooleanPreferences("small_video_crystal_ball_expand", false);
                }
            }
        });

        // An impression is logged each time the view is filled, with viewExpand sent as 1 or 0.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_crystal_ball_impression", DataMap.get()
                .append("posId", mPosId)
                .append("viewExpand", viewExpand ? 1 : 0));
    }

    private void init() {
        // With no icon URL nothing is loaded and fillBallView is never called, so the view keeps
        // the visibility it already had.
        if (!TextUtils.isEmpty(mBallEntity.iconUrl)) {
            NotImmediateWorkerPool.getInstance().execute(new Worker("get_icon") {
                @Override
                protected void runTask() {
                    Bitmap bmp = loadIcon(mBallEntity.iconUrl, mBallEntity.iconMd5);
                    // A null bitmap (download failed, MD5 mismatch or write failure) leaves the
                    // view untouched.
                    if (bmp != null) {
                        // Read on the worker thread and captured as final for the UI runnable. The
                        // default of true means the ball starts expanded until the first collapse.
                        final boolean viewExpand = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                                .getBooleanPreferences("small_video_crystal_ball_expand", true);

                        UiThreadUtil.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The load may finish after the screen is gone, so filling the
                                // view of a destroyed or finishing activity is skipped.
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

    @WorkerThread
    private Bitmap loadIcon(String iconUrl, @Nullable String iconMd5) {
        // Icons are cached under the activity's cache dir, named by the MD5 of the URL. The same
        // URL reuses its file, and a new URL gets a new one.
        String iconDirPath = mActivity.getCacheDir() + File.separator + "smart_info"
                + File.separator + "small_video_crystal_ball_icon" + File.separator;
        String iconFileName = MD5Util.getMD5String(iconUrl);
        String iconFilePath = iconDirPath + iconFileName;

        File iconFile = new File(iconFilePath);
        boolean hasCache = iconFile.exists();
        DebugLogUtil.d(TAG, "loadIcon iconUrl :" + iconUrl + ", exists:" + hasCache);

        // Without iconMd5 a cached file is used unchecked. With it, a case-insensitive mismatch
        // deletes the file and forces a fresh download.
        if (hasCache && iconMd5 != null) {
            String md5 = MD5Util.getFileMD5String(iconFile);
            DebugLogUtil.d(TAG, "loadIcon 本地存在icon md5 :" + md5 + ", iconMd5:" + iconMd5);
            if (!iconMd5.equalsIgnoreCase(md5)) {
                iconFile.delete();
                hasCache = false;
            }
        }

        if (!hasCache) {
            byte[] bytes = DownloadManager.getInstance(mActivity.getApplicationContext())
                    .downloadBitmap(iconUrl, false);

            // A null download leaves hasCache false, so the method returns null.
            if (bytes != null) {
                boolean checkSuccess = true;
                if (iconMd5 != null) {
                    String md5 = MD5Util.getMD5String(bytes);
                    DebugLogUtil.d(TAG, "loadIcon 网络下载icon md5 :" + md5 + ", iconMd5:" + iconMd5);
                    if (!iconMd5.equalsIgnoreCase(md5)) {
                        checkSuccess = false;
                    }
                }

                // Bytes whose MD5 does not match are never written, so the next call downloads
                // again.
                if (checkSuccess) {
                    boolean writeSuccess = StoreManager.saveDownloadFile(bytes, iconFilePath);
                    DebugLogUtil.d(TAG, "loadIcon 网络下载icon 写入成功:" + writeSuccess);
                    if (writeSuccess) {
                        hasCache = true;
                    }
                }
            }

            // Pruning runs only on a cache miss, whether or not the download worked, and deletes
            // every entry except the current URL's file. Example: A's icon is cached and the
            // config now points to B; B's file is written, then A's file is deleted.
            File dirFile = new File(iconDirPath);
            File[] files = dirFile.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!iconFileName.equals(file.getName())) {
                        FileUtils.delete(file);
                    }
                }
            }
        }

        // Decoding is attempted only when the file is known to be on disk.
        return hasCache ? BitmapUtils.decodeFileOriginal(iconFilePath) : null;
    }

    /**
     * Builds an intent for the in-app detail page, limited to this app's package, carrying the
     * position id, page URL and channel id.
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

    @Override
    public void onClick(View view) {
        if (view == mBallView) {
            // If the ball is expanded, collapsing it also stores false in the preference through
            // the listener set in fillBallView.
            mBallView.collapse();

            // finalPage is the value sent to stats: 1 means the in-app page, 2 an app started by
            // deeplink, and 3 the app market opened.
            int finalPage = 1;
            if (!CommonUtils.isEmpty(mBallEntity.deeplink)) {
                // Links are tried in list order, each first as a market link and then as an app
                // launch, and the first success ends the loop. Example: with [a, b], if a fails
                // both and b starts an app, finalPage is 2 and no detail page opens.
                for (int i = 0; i < mBallEntity.deeplink.size(); i++) {
                    String deepLink = mBallEntity.deeplink.get(i);
                    if (AppMarketUtils.startAppMarket(mActivity, deepLink)) {
                        finalPage = 3;
                        break;
                    } else if (CommonUtils.startApp(mActivity, deepLink)) {
                        finalPage = 2;
                        break;
                    }
                }
            }
            // Reached when there are no deeplinks or every one failed.
            if (finalPage == 1) {
                mActivity.startActivity(toIntent(mPosId, mBallEntity.url, ""));
            }

            // A click is logged for every tap on the ball, whichever path was taken.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_crystal_ball_click", DataMap.get()
                    .append("posId", mPosId)
                    .append("finalPage", finalPage));
        }
    }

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
         * Any exception during parsing is printed and turned into a null result.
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
         * Enabled only with an icon plus at least one target. Example: iconUrl set, url empty and
         * deeplink [x] gives true; iconUrl empty gives false whatever else is set.
         */
        public boolean isEnable() {
            return !TextUtils.isEmpty(iconUrl) &&
                    (!TextUtils.isEmpty(url) || !CommonUtils.isEmpty(deeplink));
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
