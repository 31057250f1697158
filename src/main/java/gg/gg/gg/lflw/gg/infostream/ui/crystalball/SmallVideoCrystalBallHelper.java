/*
 * Drives a small floating ball view from a BallEntity. The constructor hooks up the click listener
 * and starts init, which loads the icon on a background worker. Back on the UI thread, and only
 * while the activity is still alive, it then fills and shows the view. Icons are cached under the
 * app cache directory by the MD5 of their URL, checked against iconMd5 when one is given, and
 * downloaded again otherwise. A click collapses the view, tries the deeplinks, falls back to a
 * detail-page intent and logs the outcome. The preference "small_video_crystal_ball_expand" holds
 * the expanded state: it is read before filling and set to false once the view collapses.
 */
package gg.gg.gg.lflw.gg.infostream.ui.crystalball;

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

import gg.gg.gg.lflw.gg.infostream.InfoStreamPreferences;
import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import gg.gg.gg.lflw.gg.infostream.StoreManager;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.network.download.DownloadManager;
import gg.gg.gg.lflw.gg.infostream.common.thread.NotImmediateWorkerPool;
import gg.gg.gg.lflw.gg.infostream.common.thread.UiThreadUtil;
import gg.gg.gg.lflw.gg.infostream.common.thread.Worker;
import gg.gg.gg.lflw.gg.infostream.common.util.AppMarketUtils;
import gg.gg.gg.lflw.gg.infostream.common.util.BitmapUtils;
import gg.gg.gg.lflw.gg.infostream.common.util.ColorUtils;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.infostream.common.util.FileUtils;
import gg.gg.gg.lflw.gg.infostream.common.util.MD5Util;
import gg.gg.gg.lflw.gg.infostream.stats.DataMap;
import gg.gg.gg.lflw.gg.infostream.stats.StatsAgent;

import java.io.File;
import java.util.List;

public class SmallVideoCrystalBallHelper implements View.OnClickListener {

    public static final String TAG = "SmallVideoCrystalBallHelper";

    private Activity mActivity;
    private String mPosId;

    /**
     * Holds the icon, label, color and targets; init, fillBallView and onClick all read it.
     */
    private BallEntity mBallEntity;

    private SmallVideoCrystalBallView mBallView;

    public SmallVideoCrystalBallHelper(@NonNull Activity activity, @NonNull String posId, @NonNull SmallVideoCrystalBallView ballView, @NonNull BallEntity ballEntity) {
        mActivity = activity;
        mPosId = posId;
        mBallView = ballView;
        mBallEntity = ballEntity;
        // The listener is set before init so clicks are handled as soon as the view shows; init
        // returns at once because its work is queued.
        mBallView.setOnClickListener(this);
        init();
    }

    private void init() {
        // With no icon URL nothing is loaded and the view's visibility is left as it was, so it is
        // never shown here; the same holds when loadIcon returns null.
        if (!TextUtils.isEmpty(mBallEntity.iconUrl)) {
            NotImmediateWorkerPool.getInstance().execute(new Worker("get_icon") {
                @Override
                protected void runTask() {
                    final Bitmap bmp = loadIcon(mBallEntity.iconUrl, mBallEntity.iconMd5);
                    if (bmp != null) {
                        // The preference is read on the worker so the UI thread only applies
                        // values; it defaults to true, meaning expanded until the user has
                        // collapsed it once.
                        final boolean viewExpand = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).
                                getBooleanPreferences("small_video_crystal_ball_expand", true);
                        UiThreadUtil.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The worker may finish after the user has left the screen;
                                // filling a view of a destroyed or finishing activity is skipped.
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

    private void fillBallView(@Nullable Bitmap bmp, @NonNull BallEntity entity, boolean viewExpand) {
        DebugLogUtil.d(TAG, "fillBallView bmp:" + bmp + ", " + entity);
        mBallView.setIcon(bmp);
        // An empty or null txt falls back to a fixed default label.
        mBallView.setText(TextUtils.isEmpty(entity.txt) ? "打开App看视频更流畅" : entity.txt);
        // bgColor is parsed with 0xcce60000 passed as the default.
        mBallView.setBgColor(ColorUtils.parseColor(entity.bgColor, 0xcce60000));
        mBallView.setViewExpand(viewExpand);
        mBallView.setVisibility(View.VISIBLE);
        // Only collapse events are persisted; the listener never writes true, so once the
        // preference is false it stays false.
        mBallView.setOnViewChangedListener(new SmallVideoCrystalBallView.OnViewChangedListener() {
            @Override
            public void onExpand(boolean expand) {
                if (!expand) {
                    InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setBooleanPreferences("small_video_crystal_ball_expand", false);
                }
            }
        });

        // An impression is logged each time the view is filled, recording whether it started
        // expanded as 1 or 0.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_crystal_ball_impression",
                DataMap.get()
                        .append("posId", mPosId)
                        .append("viewExpand", viewExpand ? 1 : 0));
    }

    /**
     * @return 如果从网络下载，根据md5判断文件是否完整。
     */
    @WorkerThread
    private Bitmap loadIcon(String iconUrl, @Nullable String iconMd5) {
        // The cache path is cacheDir/smart_info/small_video_crystal_ball_icon/ plus the MD5 of
        // iconUrl, so each URL maps to one file and a changed URL yields a new name.
        String cacheDir = mActivity.getCacheDir() + File.separator + "smart_info" + File.separator + "small_video_crystal_ball_icon" + File.separator;
        String fileName = MD5Util.getMD5String(iconUrl);
        String path = cacheDir + fileName;
        File file = new File(path);
        boolean isValid = file.exists();
        DebugLogUtil.d(TAG, "loadIcon iconUrl :" + iconUrl + ", exists:" + isValid);

        // A cached file is used without a check when iconMd5 is null; a hash mismatch (case
        // ignored) deletes it and forces a download.
        if (isValid && iconMd5 != null) {
            String localMd5 = MD5Util.getFileMD5String(file);
            DebugLogUtil.d(TAG, "loadIcon 本地存在icon md5 :" + localMd5 + ", iconMd5:" + iconMd5);
            if (!iconMd5.equalsIgnoreCase(localMd5)) {
                file.delete();
                isValid = false;
            }
        }

        if (!isValid) {
            // Runs only when no valid local copy exists. If iconMd5 is given and the downloaded
            // bytes hash differently, nothing is saved and the method returns null; a null
            // download ends the same way.
            byte[] data = DownloadManager.getInstance(mActivity.getApplicationContext()).
                    downloadBitmap(iconUrl, false);
            if (data != null) {
                boolean canSave = true;
                if (iconMd5 != null) {
                    String cloudMd5 = MD5Util.getMD5String(data);
                    DebugLogUtil.d(TAG, "loadIcon 网络下载icon md5 :" + cloudMd5 + ", iconMd5:" + iconMd5);
                    canSave = iconMd5.equalsIgnoreCase(cloudMd5);
                }

                if (canSave) {
                    // isValid becomes true only if the write reports success, so a failed write
                    // also yields null.
                    boolean ret = StoreManager.saveDownloadFile(data, path);
                    DebugLogUtil.d(TAG, "loadIcon 网络下载icon 写入成功:" + ret);
                    if (ret) {
                        isValid = true;
                    }
                }
            }

            // Pruning runs after every download attempt, even a failed one, and removes every
            // entry except the current file name, so at most that one icon stays cached; listFiles
            // returns null when the directory does not exist.
            File[] allFile = new File(cacheDir).listFiles();
            if (allFile != null) {
                for (File f : allFile) {
                    if (!fileName.equals(f.getName())) {
                        FileUtils.delete(f);
                    }
                }
            }
        }

        if (isValid) {
            // The bitmap is decoded from the file on disk, even right after a download.
            return BitmapUtils.decodeFileOriginal(path);
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v == mBallView) {
            // Collapsing first fires onExpand(false) if the view was expanded, which stores the
            // collapsed state in the preference.
            mBallView.collapse();

            // 1 直接进入详情页， 2 进入app， 3 进入应用市场
            int finalPage = 1;

            if (!CommonUtils.isEmpty(mBallEntity.deeplink)) {
                // Each link is tried in order, first as an app market link and then as an app
                // launch; the first success ends the loop. For example, with ["a","b"], where "a"
                // fails both ways and "b" opens an app, finalPage is 2.
                for (int i = 0; i < mBallEntity.deeplink.size(); i ++) {
                    String link = mBallEntity.deeplink.get(i);
                    if (AppMarketUtils.startAppMarket(mActivity, link)) {
                        finalPage = 3;
                        break;
                    }
                    if (CommonUtils.startApp(mActivity, link)) {
                        finalPage = 2;
                        break;
                    }
                }
            }

            // Still 1 when deeplink is empty or every link failed; the detail page then opens with
            // url and an empty channel id.
            if (finalPage == 1) {
                mActivity.startActivity(toIntent(mPosId, mBallEntity.url, ""));
            }

            // The click is logged with finalPage whichever path was taken.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_crystal_ball_click",
                    DataMap.get()
                            .append("posId", mPosId)
                            .append("finalPage", finalPage));
        }
    }

    /**
     * Builds an intent for the detail URI limited to this app's own package, so only the host
     * app's activity can resolve it; the extras carry the position id, the page url and the
     * channel id.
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
         * Enabled needs an icon URL plus either a url or a non-empty deeplink list. For example,
         * iconUrl set, url empty and deeplink ["x"] gives true, while an empty iconUrl always
         * gives false.
         */
        public boolean isEnable() {
            if (!TextUtils.isEmpty(iconUrl) && (!TextUtils.isEmpty(url) || !CommonUtils.isEmpty(deeplink))) {
                return true;
            }
            return false;
        }

        /**
         * Any parse exception is printed and turned into null, so callers must check the result.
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
            // iconMd5 is left out of the output.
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
