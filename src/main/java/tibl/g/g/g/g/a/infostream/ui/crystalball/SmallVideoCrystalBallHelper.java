/*
 * Drives a small-video crystal ball view from a BallEntity configuration. The constructor
 * registers the helper as the view's click listener and calls init, which loads the icon on a
 * worker thread, first from a cache file and otherwise from the network, checked against an
 * optional MD5. It then fills the view on the UI thread if the activity is still alive. The
 * expanded state is shared through the "small_video_crystal_ball_expand" preference: it is read
 * before each fill and written false when the ball collapses. A click collapses the ball, tries
 * the deeplinks, falls back to a detail page intent, and logs a stats event, as each fill logs an
 * impression.
 */
package tibl.g.g.g.g.a.infostream.ui.crystalball;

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

import tibl.shared.sdk.smart.lib.core.infostream.InfoStreamPreferences;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.shared.sdk.smart.lib.core.infostream.StoreManager;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.a.infostream.common.network.download.DownloadManager;
import tibl.g.g.g.g.a.infostream.common.thread.NotImmediateWorkerPool;
import tibl.g.g.g.g.a.infostream.common.thread.UiThreadUtil;
import tibl.g.g.g.g.a.infostream.common.thread.Worker;
import tibl.app.sdk.feed.lib.core.infostream.common.util.AppMarketUtils;
import tibl.app.sdk.feed.lib.core.infostream.common.util.BitmapUtils;
import tibl.app.sdk.feed.lib.core.infostream.common.util.ColorUtils;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.app.sdk.feed.lib.core.infostream.common.util.FileUtils;
import tibl.app.sdk.feed.lib.core.infostream.common.util.MD5Util;
import app.sdk.news.feed.lib.core.infostream.stats.DataMap;
import app.sdk.news.feed.lib.core.infostream.stats.StatsAgent;

/**
 * 小视频水晶球助手
 */
public class SmallVideoCrystalBallHelper implements View.OnClickListener {

    public static final String TAG = "SmallVideoCrystalBallHelper";

    private Activity mActivity;

    private BallEntity mBallEntity;

    private SmallVideoCrystalBallView mBallView;

    private String mPosId;

    /**
     * The listener is set before init starts the asynchronous icon load, so the view is only
     * filled later, and never if the icon cannot be obtained.
     */
    public SmallVideoCrystalBallHelper(@NonNull Activity activity, @NonNull String posId, @NonNull SmallVideoCrystalBallView ballView, @NonNull BallEntity ballEntity) {
        this.mActivity = activity;
        this.mPosId = posId;
        this.mBallView = ballView;
        this.mBallEntity = ballEntity;
        this.mBallView.setOnClickListener(this);
        init();
    }

    /**
     * fillBallView is the only place here that sets the view visible. An empty txt falls back to a
     * default label, and an unparsable bgColor falls back to a fixed colour constant. The
     * impression event records viewExpand as 1 or 0.
     */
    private void fillBallView(@Nullable Bitmap bmp, @NonNull BallEntity entity, boolean expand) {
        DebugLogUtil.d(TAG, "fillBallView bmp:" + bmp + ", " + entity);
        mBallView.setIcon(bmp);
        mBallView.setText(TextUtils.isEmpty(entity.txt) ? "打开App看视频更流畅" : entity.txt);
        mBallView.setBgColor(ColorUtils.parseColor(entity.bgColor, 0xCCE60000));
        mBallView.setViewExpand(expand);
        mBallView.setVisibility(View.VISIBLE);
        mBallView.setOnViewChangedListener(new SmallVideoCrystalBallView.OnViewChangedListener() {
            @Override
            public void onExpand(boolean isExpand) {
                // Only a collapse is persisted, and no path in this code writes true back. Once a
                // user collapses the ball, later fills read false and start collapsed.
                if (!isExpand) {
                    InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).setBooleanPreferences("small_video_crystal_ball_expand", false);
                }
            }
        });
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_crystal_ball_impression", DataMap.get().append("posId", mPosId).append("viewExpand", expand ? 1 : 0));
    }

    /**
     * With an empty iconUrl nothing is scheduled, so the ball stays unfilled.
     */
    private void init() {
        if (!TextUtils.isEmpty(mBallEntity.iconUrl)) {
            // 下载Icon
            NotImmediateWorkerPool.getInstance().execute(new Worker("get_icon") {
                @Override
                protected void runTask() {
                    final Bitmap bmp = loadIcon(mBallEntity.iconUrl, mBallEntity.iconMd5);
                    // A null bitmap ends the task silently, and the view is never shown.
                    if (bmp != null) {
                        // The preference is read on the worker thread and defaults to true, so the
                        // first display is expanded.
                        final boolean viewExpand = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).getBooleanPreferences("small_video_crystal_ball_expand", true);
                        UiThreadUtil.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The download can outlive the activity, so views of a destroyed
                                // or finishing activity are not touched.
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
     * The cache file is named by the MD5 of the URL and sits in a fixed subfolder of the activity
     * cache dir. The method returns a decoded bitmap, or null when no valid file could be
     * produced.
     */
    @WorkerThread
    private Bitmap loadIcon(String iconUrl, @Nullable String iconMd5) {
        String smallVideoDir = mActivity.getCacheDir() + File.separator + "smart_info" + File.separator + "small_video_crystal_ball_icon" + File.separator;
        String fileName = MD5Util.getMD5String(iconUrl);
        String filePath = smallVideoDir + fileName;
        File file = new File(filePath);
        boolean fileExists = file.exists();
        DebugLogUtil.d(TAG, "loadIcon iconUrl :" + iconUrl + ", exists:" + fileExists);
        // The content check runs only when iconMd5 is given. On a mismatch the stale file is
        // deleted and a fresh download is forced. Without iconMd5 an existing file is used as is.
        if (fileExists && iconMd5 != null) {
            String localMd5 = MD5Util.getFileMD5String(file);
            DebugLogUtil.d(TAG, "loadIcon 本地存在icon md5 :" + localMd5 + ", iconMd5:" + iconMd5);
            if (!iconMd5.equalsIgnoreCase(localMd5)) {
                file.delete();
                fileExists = false;
            }
        }
        if (!fileExists) {
            // A failed download returns null, which leaves fileExists false, so the method returns
            // null.
            byte[] bmp = DownloadManager.getInstance(mActivity.getApplicationContext()).downloadBitmap(iconUrl, false);
            if (bmp != null) {
                boolean allowWriteToFile;
                // Downloaded bytes whose MD5 differs from iconMd5 are discarded rather than
                // written, so the method returns null for them.
                if (iconMd5 != null) {
                    String downloadMd5 = MD5Util.getMD5String(bmp);
                    DebugLogUtil.d(TAG, "loadIcon 网络下载icon md5 :" + downloadMd5 + ", iconMd5:" + iconMd5);
                    allowWriteToFile = iconMd5.equalsIgnoreCase(downloadMd5);
                } else {
                    allowWriteToFile = true;
                }
                if (allowWriteToFile) {
                    boolean ret = StoreManager.saveDownloadFile(bmp, filePath);
                    DebugLogUtil.d(TAG, "loadIcon 网络下载icon 写入成功:" + ret);
                    if (ret) {
                        fileExists = true;
                    }
                }
            }
            //删除多余的文件
            File[] files = new File(smallVideoDir).listFiles();
            if (files != null) {
                for (File f : files) {
                    if (!fileName.equals(f.getName())) {
                        FileUtils.delete(f);
                    }
                }
            }
        }
        // The bitmap is decoded from the saved file, not from the downloaded bytes.
        return !fileExists ? null : BitmapUtils.decodeFileOriginal(filePath);
    }

    /**
     * Builds an intent for a fixed URI, limited to this app's own package. The title goes into the
     * channel id extra; onClick passes an empty string.
     */
    private static final Intent toIntent(String posId, String url, String title) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("smartapp://prirera/detail"));
        intent.setPackage(PrireRaStream.getAppCtx().getPackageName());
        intent.putExtra("intent_pos_id", posId);
        intent.putExtra("intent_adwebview_url", url);
        intent.putExtra("intent_channel_id", title);
        return intent;
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the ball itself are handled here; the close icon is handled inside the
        // view.
        if (v == mBallView) {
            // Collapsing first fires the view listener, which persists the collapsed preference if
            // the ball was expanded.
            mBallView.collapse();
//            1=detail
//            2=deeplink
//            3=appstore
            int finalPage = 1;
            if (!CommonUtils.isEmpty(mBallEntity.deeplink)) {
                // Deeplinks are tried in list order, and for each one the app market is attempted
                // before startApp; the first success stops the loop. For example, with ["a","b"],
                // if "a" fails both and "b" opens through startApp, finalPage is 2.
                for (int i = 0; i < mBallEntity.deeplink.size(); i++) {
                    String url = mBallEntity.deeplink.get(i);
                    if (AppMarketUtils.startAppMarket(mActivity, url)) {
                        finalPage = 3;
                        break;
                    } else if (CommonUtils.startApp(mActivity, url)) {
                        finalPage = 2;
                        break;
                    }
                }
            }
            // The detail page opens only when no deeplink succeeded or none were configured.
            if (finalPage == 1) {
                mActivity.startActivity(toIntent(mPosId, mBallEntity.url, ""));
            }
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_crystal_ball_click", DataMap.get().append("posId", mPosId).append("finalPage", finalPage));
        }

    }


    /**
     * Gson maps JSON keys of the same names onto these package-private fields.
     */
    public static class BallEntity {
        @SerializedName("iconUrl")
        String iconUrl;

        @SerializedName("txt")
        String txt;


        @SerializedName("bgColor")
        String bgColor;


        @SerializedName("url")
        String url;
        @SerializedName("deeplink")
        List<String> deeplink;


        @SerializedName("iconMd5")
        String iconMd5;

        /**
         * Any parse exception is printed and null is returned, so callers must check for null.
         */
        public static BallEntity fromJson(String json) {
            try {
                return PrireRaStream.GSON.fromJson(json, BallEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Requires an icon URL plus either a url or at least one deeplink. For example, iconUrl
         * set, url empty and deeplink ["x"] gives true.
         */
        public boolean isEnable() {
            return !TextUtils.isEmpty(iconUrl) && (!TextUtils.isEmpty(url) || !CommonUtils.isEmpty(deeplink));
        }

        @Override
        public String toString() {
            // iconMd5 is not included in this string.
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
