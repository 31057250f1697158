/*
 * Drives a floating ball view. On construction it becomes the view's click handler and starts
 * loading the icon on a background worker. The icon comes from a per-URL cache file or a download,
 * is checked against an optional MD5, and is decoded. Only when a bitmap results does it switch to
 * the UI thread and fill the view. Collapsing persists a false expand flag in preferences. A click
 * tries each deeplink in order and otherwise falls back to an in-app detail page.
 */
package tibl.g.g.g.g.infostream.ui.crystalball;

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

import tibl.news.feed.sdk.core.infostream.InfoStreamPreferences;
import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.news.feed.sdk.core.infostream.StoreManager;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.network.download.DownloadManager;
import tibl.g.g.g.g.infostream.common.thread.NotImmediateWorkerPool;
import tibl.g.g.g.g.infostream.common.thread.UiThreadUtil;
import tibl.g.g.g.g.infostream.common.thread.Worker;
import tibl.g.g.g.g.infostream.common.util.AppMarketUtils;
import tibl.g.g.g.g.infostream.common.util.BitmapUtils;
import tibl.g.g.g.g.infostream.common.util.ColorUtils;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.common.util.FileUtils;
import tibl.g.g.g.g.infostream.common.util.MD5Util;
import tibl.g.g.g.g.infostream.stats.DataMap;
import tibl.g.g.g.g.infostream.stats.StatsAgent;

public class SmallVideoCrystalBallHelper implements View.OnClickListener{

    public static final String TAG = "SmallVideoCrystalBallHelper";

    private@NonNull Activity mActivity;

    private @NonNull String mPosId;

    private @NonNull SmallVideoCrystalBallView mBallView;

    private @NonNull BallEntity mBallEntity;

    /**
     * init returns at once. The view is made visible only later in fillBallView, and never if
     * iconUrl is empty or the icon fails to load.
     */
    public SmallVideoCrystalBallHelper(@NonNull Activity activity, @NonNull String posId,
                                       @NonNull SmallVideoCrystalBallView ballView, @NonNull BallEntity ballEntity){
        this.mActivity = activity;
        this.mPosId = posId;
        this.mBallView = ballView;
        this.mBallEntity = ballEntity;
        ballView.setOnClickListener(this);
        init();
    }

    /**
     * Runs on the UI thread because it touches views. An empty txt falls back to a built-in label,
     * and ColorUtils gets a fixed fallback color for bgColor. The listener records only collapses;
     * nothing writes the preference back to true, so once collapsed, every later load reads false.
     * An impression is logged each time the view is filled.
     */
    private void fillBallView(@Nullable Bitmap icon, @NonNull BallEntity ballEntity,
                              boolean viewExpand) {
        DebugLogUtil.d(TAG, "fillBallView bmp:" + icon + ", " + ballEntity);
        mBallView.setIcon(icon);
        mBallView.setText(TextUtils.isEmpty(ballEntity.txt)? "打开App看视频更流畅":ballEntity.txt);
        mBallView.setBgColor(ColorUtils.parseColor(ballEntity.bgColor, 0xCCE60000));
        mBallView.setViewExpand(viewExpand);
        mBallView.setVisibility(View.VISIBLE);
        mBallView.setOnViewChangedListener(new SmallVideoCrystalBallView.OnViewChangedListener() {
            @Override
            public void onExpand(boolean isExpand) {
                if (!isExpand) {//收起
                    InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                            .setBooleanPreferences("small_video_crystal_ball_expand", false);
                }
            }
        });
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_crystal_ball_impression"
                , DataMap.get()
                        .append("posId", mPosId)
                        .append("viewExpand", viewExpand ? 1 : 0));
    }

    /**
     * The preference defaults to true, so the view starts expanded until the user first collapses
     * it. The UI-thread step checks that the activity is neither destroyed nor finishing, because
     * the download can outlive it.
     */
    private void init() {
        if (!TextUtils.isEmpty(mBallEntity.iconUrl)){
            NotImmediateWorkerPool.getInstance().execute(new Worker("get_icon") {
                @Override
                protected void runTask() {
                    final Bitmap icon = loadIcon(mBallEntity.iconUrl, mBallEntity.iconMd5);
                    if (icon != null) {
                        final boolean viewExpand = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                                .getBooleanPreferences("small_video_crystal_ball_expand", true);
                        UiThreadUtil.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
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
     * The cache holds one file, named by the MD5 of the URL, so a new URL means a new file. With a
     * null md5 a cached file is reused as is; otherwise a hash mismatch deletes it and forces a
     * download. A download is saved only if it matches md5, or md5 is null. For example, if the
     * cached hash differs, the file is deleted and re-downloaded; if the new hash matches, it is
     * saved and decoded. A failed download or a failed check returns null.
     */
    @WorkerThread
    private Bitmap loadIcon(String url, @Nullable String md5) {
        final Activity activity = mActivity;
        final String path = activity.getCacheDir() + File.separator + "smart_info" + File.separator + "small_video_crystal_ball_icon" + File.separator;
        final String fileName = MD5Util.getMD5String(url);
        File file = new File(path + fileName);
        boolean useCacheFile = file.exists();
        DebugLogUtil.d(TAG, "loadIcon iconUrl :" + url + ", exists:" + useCacheFile);
        if (useCacheFile && null != md5) {
            String iconMd5 = MD5Util.getFileMD5String(file);
            DebugLogUtil.d(TAG, "loadIcon 本地存在icon md5 :" + iconMd5 + ", iconMd5:" + md5);
            if (!md5.equalsIgnoreCase(iconMd5)) {
                file.delete();
                useCacheFile = false;
            }
        }

        if (!useCacheFile) {
            byte[] downloadData = DownloadManager.getInstance(
                    activity.getApplicationContext()).downloadBitmap(url, false);
            if (downloadData != null) {
                boolean canWrite = true;
                if (null != md5) {
                    String bmpMd5 = MD5Util.getMD5String(downloadData);
                    DebugLogUtil.d(TAG, "loadIcon 网络下载icon md5 :" + bmpMd5 + ", iconMd5:" + md5);
                    canWrite = md5.equalsIgnoreCase(bmpMd5);
                }
                if (canWrite) {
                    boolean isWritten = StoreManager
                            .saveDownloadFile(downloadData, path + fileName);
                    DebugLogUtil.d(TAG, "loadIcon 网络下载icon 写入成功:" + isWritten);
                    useCacheFile = isWritten;
                }
            }

            // keep only the current icon in the cache directory
            File[] files = new File(path).listFiles();
            // listFiles gives null when the directory is absent. The sweep runs after every
            // download attempt, even a failed one, so icons for other URLs are removed.
            if (files != null) {
                for (File f : files) {
                    if (!fileName.equals(f.getName())) {
                        FileUtils.delete(f);
                    }
                }
            }
        }

        final Bitmap bitmap;
        // If decoding returns null, init does nothing more.
        if (useCacheFile) {
            bitmap = BitmapUtils.decodeFileOriginal(path + fileName);
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * setPackage limits resolution to this app's own package. onClick passes an empty query, which
     * lands in the channel extra.
     */
    private static final Intent toIntent(String posId, String url, String query) {
        Intent intent = new Intent();
        Uri uri = Uri.parse("smartapp://prirera/detail");
        intent.setData(uri);
        intent.setPackage(PrireRaStream.getAppCtx().getPackageName());
        intent.putExtra("intent_pos_id", posId);
        intent.putExtra("intent_adwebview_url", url);
        intent.putExtra("intent_channel_id", query);
        return intent;
    }

    /**
     * Collapses first, which persists the state if the view was expanded. finalPage is 1 when no
     * deeplink worked and the detail page opens, 2 when an app launched, and 3 when an app market
     * took the link. For each link the market is tried before a direct launch, and the first
     * success ends the loop. Example: with [a, b], where a fails both and the market opens b,
     * finalPage is 3 and no detail page opens.
     */
    @Override
    public void onClick(View v) {
        if (v == mBallView) {
            mBallView.collapse();
            int finalPage = 1;
            if (!CommonUtils.isEmpty(mBallEntity.deeplink)){
                for (int x =0; x< mBallEntity.deeplink.size(); x++){
                    String deeplink = mBallEntity.deeplink.get(x);
                    boolean isStartAppMarket = AppMarketUtils.startAppMarket(mActivity, deeplink);
                    if (isStartAppMarket) {
                        finalPage = 3;
                        break;
                    }else {
                        boolean isStartApp = CommonUtils.startApp(mActivity, deeplink);
                        if (isStartApp){
                            finalPage = 2;
                            break;
                        }
                    }
                }
            }


            if (finalPage == 1) {
                mActivity.startActivity(toIntent(mPosId, mBallEntity.url, ""));
            }
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_crystal_ball_click"
                    , DataMap.get().append("posId", mPosId)
                            .append("finalPage", finalPage));
        }
    }

    /**
     * Configuration filled by Gson from JSON into package-private fields.
     */
    public static class BallEntity {
        /**
         * Returns null on any parse exception or null input, so callers must check the result.
         */
        public static BallEntity fromJson(String json) {
            BallEntity entity = null;
            try {
                entity = PrireRaStream.GSON.fromJson(json, BallEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return entity;
        }

        @SerializedName("iconUrl")
        String iconUrl;
        /**
         * Optional; when null, icons are accepted without a hash check.
         */
        @SerializedName("iconMd5")
        String iconMd5;
        @SerializedName("txt")
        String txt;//打开App看视频更流畅
        @SerializedName("bgColor")
        String bgColor;
        @SerializedName("url")
        String url;
        @SerializedName("deeplink")
        List<String> deeplink;


        /**
         * Requires an icon URL, because the view is shown only after the icon loads, plus a url or
         * a non-empty deeplink list.
         */
        public boolean isEnable() {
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
