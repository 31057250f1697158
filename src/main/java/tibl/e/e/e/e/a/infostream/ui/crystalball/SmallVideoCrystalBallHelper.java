/*
 * Drives a small promotional "crystal ball" overlay on a video screen from a BallEntity
 * configuration. The constructor registers the helper as the view's click listener and then calls
 * init, which loads the icon on a worker pool. Only when a bitmap is obtained does fillBallView,
 * back on the UI thread, fill the view and make it visible. The expand state is shared across
 * instances through a boolean preference that defaults to true and is written false once the view
 * reports a collapse. A click tries each deeplink, falls back to opening the detail page by
 * intent, and reports which route was taken.
 */
package tibl.e.e.e.e.a.infostream.ui.crystalball;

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

import tibl.e.e.e.e.a.infostream.InfoStreamPreferences;
import tibl.e.e.e.e.a.infostream.PrireRaStream;
import tibl.e.e.e.e.a.infostream.StoreManager;
import tibl.embedded.sdk.lib.core.feed.infostream.common.debug.DebugLogUtil;
import tibl.embedded.sdk.lib.core.feed.infostream.common.network.download.DownloadManager;
import tibl.embedded.sdk.lib.core.feed.infostream.common.thread.NotImmediateWorkerPool;
import tibl.embedded.sdk.lib.core.feed.infostream.common.thread.UiThreadUtil;
import tibl.embedded.sdk.lib.core.feed.infostream.common.thread.Worker;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.AppMarketUtils;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.BitmapUtils;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.ColorUtils;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.FileUtils;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.MD5Util;
import tibl.e.e.e.e.a.infostream.stats.DataMap;
import tibl.e.e.e.e.a.infostream.stats.StatsAgent;

public class SmallVideoCrystalBallHelper implements View.OnClickListener {

    public static final String TAG = "SmallVideoCrystalBallHelper";

    private Activity mActivity;
    private String mPosId;

    private SmallVideoCrystalBallView mBallView;
    private BallEntity mBallEntity;

    public SmallVideoCrystalBallHelper(@NonNull final Activity activity, @NonNull final String posId,
                                @NonNull final SmallVideoCrystalBallView ballView, @NonNull final BallEntity ballEntity) {
        mActivity = activity;
        mPosId = posId;
        mBallView = ballView;
        mBallEntity = ballEntity;
        mBallView.setOnClickListener(this);

        // init only schedules background work and returns at once, so the view keeps whatever
        // visibility it had until the icon arrives.
        init();
    }

    /**
     * Runs on the UI thread from the runnable posted by init. It sets the icon, the label (a fixed
     * default text when txt is empty), the background colour with 0xCCE60000 passed as the
     * fallback argument, and the expand state. It then shows the view and logs an impression event
     * carrying posId and viewExpand as 1 or 0.
     */
    private void fillBallView(@Nullable final Bitmap bmp, @NonNull final BallEntity ballEntity, final boolean isExpand) {
        DebugLogUtil.d(TAG, "fillBallView bmp:" + bmp + ", " + ballEntity);

        mBallView.setIcon(bmp);
        mBallView.setText(TextUtils.isEmpty(ballEntity.txt) ? "打开App看视频更流畅" : ballEntity.txt);
        mBallView.setBgColor(ColorUtils.parseColor(ballEntity.bgColor, 0xCCE60000));
        mBallView.setViewExpand(isExpand);
        mBallView.setVisibility(View.VISIBLE);
        mBallView.setOnViewChangedListener(new SmallVideoCrystalBallView.OnViewChangedListener() {
            @Override
            public void onExpand(boolean isExpand) {
                // Only a collapse is persisted. Once false is stored, later balls start collapsed,
                // and nothing here writes true back.
                if (!isExpand) {
                    InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setBooleanPreferences("small_video_crystal_ball_expand", false);
                }
            }
        });
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_crystal_ball_impression",
                DataMap.get().append("posId", mPosId)
                        .append("viewExpand", isExpand ? 1 : 0));
    }

    private void init() {
        // With no iconUrl nothing is scheduled, so this helper never makes the view visible.
        if (!TextUtils.isEmpty(mBallEntity.iconUrl)) {
            NotImmediateWorkerPool.getInstance().execute(new Worker("get_icon") {
                @Override
                protected void runTask() {
                    final Bitmap bmp = loadIcon(mBallEntity.iconUrl, mBallEntity.iconMd5);
                    // A null bitmap from a failed download, checksum mismatch or decode failure
                    // leaves the ball hidden.
                    if (bmp != null) {
                        // The flag defaults to true, so the first ball ever shown starts expanded.
                        final boolean isExpand = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getBooleanPreferences("small_video_crystal_ball_expand", true);
                        UiThreadUtil.getInstance().runOnUiThread(new Runnable() {
                            public void run() {
                                // The activity may have ended during the download, and in that
                                // case the view is not filled.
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
     * Serves the icon from a cache file under the app cache dir, named by the MD5 of the URL. It
     * downloads the icon when that file is absent or when the file's MD5 differs from iconMd5.
     * With a null iconMd5, any existing file or download is accepted without a check. Returns null
     * if no file ends up stored or if decoding gives nothing.
     */
    @WorkerThread
    private Bitmap loadIcon(String iconUrl, @Nullable final String iconMd5) {
        boolean hasIcon;
        String dirPath = mActivity.getCacheDir() + File.separator + "smart_info" + File.separator + "small_video_crystal_ball_icon" + File.separator;
        String iconName = MD5Util.getMD5String(iconUrl);
        String iconPath = dirPath + iconName;
        File iconFile = new File(iconPath);
        hasIcon = iconFile.exists();
        DebugLogUtil.d(TAG, "loadIcon iconUrl :" + iconUrl + ", exists:" + hasIcon);

        if (hasIcon && iconMd5 != null) {
            String fileMd5 = MD5Util.getFileMD5String(iconFile);
            DebugLogUtil.d(TAG, "loadIcon 本地存在icon md5 :" + fileMd5 + ", iconMd5:" + iconMd5);
            // The comparison ignores case. A cached file that does not match is deleted, so the
            // download branch below fetches it again.
            if (!iconMd5.equalsIgnoreCase(fileMd5)) {
                iconFile.delete();
                hasIcon = false;
            }
        }

        if (!hasIcon) {
            byte[] download = DownloadManager.getInstance(mActivity.getApplicationContext()).downloadBitmap(iconUrl, false);
            if (download != null) {
                boolean pass = true;
                if (iconMd5 != null) {
                    String downloadMd5 = MD5Util.getMD5String(download);
                    DebugLogUtil.d(TAG, "loadIcon 网络下载icon md5 :" + downloadMd5 + ", iconMd5:" + iconMd5);
                    // A download whose checksum does not match is discarded without being written,
                    // and hasIcon stays false.
                    pass = iconMd5.equalsIgnoreCase(downloadMd5);
                }
                if (pass) {
                    boolean saveRes = StoreManager.saveDownloadFile(download, iconPath);
                    DebugLogUtil.d(TAG, "loadIcon 网络下载icon 写入成功:" + saveRes);
                    if (saveRes) {
                        hasIcon = true;
                    }
                }
            }

            // 清除缓存
            File iconDirFile = new File(dirPath);
            // Every other file in the icon directory is deleted, leaving at most the current icon.
            // This runs whenever a download was attempted, even a failed one, but not on a cache
            // hit.
            File[] files = iconDirFile.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!iconName.equals(file.getName())) {
                        FileUtils.delete(file);
                    }
                }
            }
        }

        if (hasIcon) {
            final Bitmap bmp = BitmapUtils.decodeFileOriginal(iconPath);
            return bmp;
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the ball itself are handled here; taps on the close button inside the
        // view are handled by the view.
        if (v == mBallView) {
            // finalPage records the route for the click event: 1 opens the detail page, 2 means an
            // app was started from a deeplink, and 3 means the app market handled it.
            int finalPage = 1;

            // If the ball was expanded, collapsing first also persists the collapsed state through
            // the listener set in fillBallView.
            mBallView.collapse();

            if (!CommonUtils.isEmpty(mBallEntity.deeplink)) {
                // Deeplinks are tried in list order, and for each one the app market is tried
                // before a direct app launch; the first success stops the loop. For example, with
                // two links where only the second starts an app, finalPage becomes 2.
                for (int i = 0; i < mBallEntity.deeplink.size(); i++) {
                    String deeplink = mBallEntity.deeplink.get(i);
                    if (AppMarketUtils.startAppMarket(mActivity, deeplink)) {
                        finalPage = 3;
                        break;
                    }
                    if (CommonUtils.startApp(mActivity, deeplink)) {
                        finalPage = 2;
                        break;
                    }
                }
            }

            if (finalPage == 1) {
                // Reached when the deeplink list is empty or every deeplink failed.
                mActivity.startActivity(SmallVideoCrystalBallHelper.toIntent(mPosId, mBallEntity.url, ""));
            }
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_crystal_ball_click",
                    DataMap.get().append("posId", mPosId)
                            .append("finalPage", finalPage));
        }
    }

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
     * Gson-mapped configuration whose field names match the JSON keys.
     */
    public static class BallEntity {

        /**
         * iconUrl
         */
        @SerializedName("iconUrl")
        String iconUrl;

        /**
         * iconUrl Md5
         */
        @SerializedName("iconMd5")
        String iconMd5;

        /**
         * 文字
         */
        @SerializedName("txt")
        String txt;

        /**
         * 背景色，16进制色值
         */
        @SerializedName("bgColor")
        String bgColor;

        /**
         * 展示链接
         */
        @SerializedName("url")
        String url;

        /**
         * 点击跳转目标
         */
        @SerializedName("deeplink")
        List<String> deeplink;

        /**
         * Returns null when parsing throws, so callers must check the result before calling
         * isEnable or passing it to the constructor.
         */
        public static BallEntity fromJson(String json) {
            BallEntity result = null;
            try {
                result = PrireRaStream.GSON.fromJson(json, BallEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        public boolean isEnable() {
            // Requires an icon URL plus at least one click target. For example, iconUrl with a
            // non-empty deeplink list and no url passes, while a url without iconUrl fails.
            return !TextUtils.isEmpty(iconUrl) && (!TextUtils.isEmpty(url) || !CommonUtils.isEmpty(deeplink));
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
