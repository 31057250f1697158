/*
 * Drives a clickable capsule view. The constructor registers itself as the click listener and
 * starts a background worker. That worker loads the icon from a cache directory or downloads it,
 * checking it against an optional MD5 digest, then reads the saved expand preference and posts to
 * the UI thread, which fills the view only if the activity is still alive. Collapsing the view
 * stores false in that preference, so later instances start collapsed. A click collapses the view,
 * tries each deeplink as a market link and then as an app launch, falls back to a detail intent,
 * and logs which target opened.
 */
package tibl.d.d.d.d.a.infostream.ui.crystalball;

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

import tibl.app.lib.sdk.news.feed.infostream.InfoStreamPreferences;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.app.lib.sdk.news.feed.infostream.StoreManager;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.network.download.DownloadManager;
import tibl.d.d.d.d.a.infostream.common.thread.NotImmediateWorkerPool;
import tibl.d.d.d.d.a.infostream.common.thread.UiThreadUtil;
import tibl.d.d.d.d.a.infostream.common.thread.Worker;
import tibl.d.d.d.d.a.infostream.common.util.AppMarketUtils;
import tibl.d.d.d.d.a.infostream.common.util.BitmapUtils;
import tibl.d.d.d.d.a.infostream.common.util.ColorUtils;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.a.infostream.common.util.FileUtils;
import tibl.d.d.d.d.a.infostream.common.util.MD5Util;
import tibl.sdk.lib.core.base.app.infostream.stats.DataMap;
import tibl.sdk.lib.core.base.app.infostream.stats.StatsAgent;

/**
 * 水晶球耗时操作统一放在子线程管理
 */

public class SmallVideoCrystalBallHelper implements View.OnClickListener {

    public static final String TAG = "SmallVideoCrystalBallHelper";

    /**
     * All four references are set once in the constructor and never reassigned; the activity also
     * supplies the cache directory and is checked for destruction before any UI update.
     */
    private Activity mActivity;
    private String mPosId;
    private SmallVideoCrystalBallView mBallView;
    private BallEntity mBallEntity;

    /**
     * Listener registration and init happen here, so the icon load starts as soon as the helper is
     * built; this helper only makes the view visible once fillBallView runs.
     */
    public SmallVideoCrystalBallHelper(@NonNull Activity activity,
                                       @NonNull String posId,
                                       @NonNull SmallVideoCrystalBallView ballView,
                                       @NonNull BallEntity ballEntity) {

        this.mActivity = activity;
        this.mPosId = posId;
        this.mBallView = ballView;
        this.mBallEntity = ballEntity;
        ballView.setOnClickListener(this);
        init();
    }

    /**
     * Runs on the UI thread with an already decoded icon; an empty txt falls back to the default
     * label, and 0xCCE60000 is passed to ColorUtils as the fallback colour for bgColor.
     */
    private void fillBallView(@Nullable Bitmap bitmap, @NonNull BallEntity ballEntity, boolean viewExpand) {
        DebugLogUtil.d(TAG, "fillBallView bmp:" + bitmap + ", " + ballEntity);
        mBallView.setIcon(bitmap);
        mBallView.setText(TextUtils.isEmpty(ballEntity.txt) ? "打开App看视频更流畅" : ballEntity.txt);
        mBallView.setBgColor(ColorUtils.parseColor(ballEntity.bgColor, 0xCCE60000));
        mBallView.setViewExpand(viewExpand);
        mBallView.setVisibility(View.VISIBLE);
        // Only a collapse is persisted: storing false makes later inits read viewExpand as false,
        // and nothing in this class writes true back.
        mBallView.setOnViewChangedListener(new SmallVideoCrystalBallView.OnViewChangedListener() {
            @Override
            public void onExpand(boolean isExpand) {
                if (!isExpand)
                    InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                            .setBooleanPreferences("small_video_crystal_ball_expand", Boolean.FALSE);
            }
        });
        //胶囊变化埋点
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_crystal_ball_impression",
                DataMap.get()
                        .append("posId", mPosId)
                        .append("viewExpand", viewExpand ? 1 : 0));
    }

    /**
     * An entity without an iconUrl schedules no work, so fillBallView never runs and the helper
     * never shows the view.
     */
    private void init() {
        if (!TextUtils.isEmpty(mBallEntity.iconUrl)) {//只支持带icon的水晶球


            //下载并保存图片
            NotImmediateWorkerPool.getInstance().execute(new Worker("get_icon") {
                @Override
                protected void runTask() {
                    // Disk and network work stays on the worker thread; a null bitmap from a
                    // failed download, save or digest check leaves the view untouched.
                    final Bitmap bmp = loadIcon(mBallEntity.iconUrl, mBallEntity.iconMd5);

                    if (bmp != null) {
                        // Defaults to true, so the capsule opens expanded until the user collapses
                        // it once.
                        final boolean viewExpand = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                                .getBooleanPreferences("small_video_crystal_ball_expand", Boolean.TRUE);

                        UiThreadUtil.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The activity may have finished while the download ran, so the
                                // view is filled only if it is still alive.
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
     * The cache key is the MD5 of the URL, giving one file per icon URL under
     * cacheDir/smart_info/small_video_crystal_ball_icon/. When icon_md5 is null, neither the
     * cached file nor the downloaded bytes are checked.
     */
    @WorkerThread
    private Bitmap loadIcon(String url, @Nullable String icon_md5) {


        String pathDir = mActivity.getCacheDir() + File.separator + "smart_info" + File.separator + "small_video_crystal_ball_icon" + File.separator;

        String key = MD5Util.getMD5String(url);
        String path = pathDir + key;
        File file = new File(path);
        boolean isFileExist = file.exists();
        DebugLogUtil.d(TAG, "loadIcon iconUrl :" + url + ", exists:" + isFileExist);
        //1. 拿出来后先对比md5sum 并做防刷
        if (isFileExist) {
            // A cached file whose digest differs from icon_md5 (case-insensitive compare) is
            // deleted and treated as missing, which forces a fresh download below.
            if (icon_md5 != null) {
                String md5 = MD5Util.getFileMD5String(file);
                DebugLogUtil.d(TAG, "loadIcon 本地存在icon md5 :" + md5 + ", iconMd5:" + icon_md5);
                //1.2 md5sum值不一致则删除文件并重新下载
                if (!icon_md5.equalsIgnoreCase(md5)) {
                    file.delete();
                    isFileExist = false;
                }
            }
        }

        //2. 不存在文件则下载并保存文件
        if (!isFileExist) {
            // Reached only when the file is missing or was just rejected; a null result means the
            // download failed and isFileExist stays false.
            byte[] bytes = DownloadManager.getInstance(mActivity.getApplicationContext()).downloadBitmap(url, false);

            if (bytes != null) {//icon下载成功
                //2.1 防刷
                boolean canSave = true;
                // Downloaded bytes that fail the digest check are dropped without writing, so the
                // method returns null for this attempt.
                if (icon_md5 != null) {
                    String md5 = MD5Util.getMD5String(bytes);
                    DebugLogUtil.d(TAG, "loadIcon 网络下载icon md5 :" + md5 + ", iconMd5:" + icon_md5);
                    if (!icon_md5.equalsIgnoreCase(md5)) {//md5sum值不一致
                        canSave = false;
                    }
                }
                //2.2 md5sum值一致则保存
                if (canSave) {
                    // A failed write also leaves isFileExist false, so nothing is decoded and null
                    // is returned.
                    boolean isSave = StoreManager.saveDownloadFile(bytes, path);
                    DebugLogUtil.d(TAG, "loadIcon 网络下载icon 写入成功:" + isSave);
                    if (isSave) {
                        isFileExist = true;
                    }
                }
            }

            //3.清下别的文件
            File dir = new File(pathDir);
            File[] files = dir.listFiles();
            // listFiles returns null when the directory does not exist or cannot be read.
            if (files != null) {
                for (File file1 : files) {
                    if (!key.equals(file1.getName())) {
                        FileUtils.delete(file1);
                    }
                }
            }
        }

        //4.读取文件并显示
        if (isFileExist) {
            Bitmap bitmap = BitmapUtils.decodeFileOriginal(path);
            return bitmap;
        } else {
            return null;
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

    @Override
    public void onClick(View v) {

        // Only clicks on the ball view itself are handled here; the close icon inside it is wired
        // to the view's own listener.
        if (v == mBallView) {//所有点击事件集中处理
            mBallView.collapse();

            //取出最后一次开启路径
            int finalPage = 1;
            if (!CommonUtils.isEmpty(mBallEntity.deeplink)) {
                // Each entry is tried first as a market link and then as an app launch, and the
                // loop stops at the first success, so list order is priority order.
                for (int i = 0; i < mBallEntity.deeplink.size(); i++) {
                    String appUrl = mBallEntity.deeplink.get(i);
                    //1. 应用商店
                    if (AppMarketUtils.startAppMarket(mActivity, appUrl)) {
                        finalPage = 3;
                        break;
                    }
                    //2. 直接起app
                    if (CommonUtils.startApp(mActivity, appUrl)) {
                        finalPage = 2;
                        break;
                    }
                }
            }

            //3. 如果无app就打开同一webview 不达标都会尝试
            if (finalPage == 1) {
                // Runs when deeplink is null or empty or every entry failed; url comes straight
                // from the entity and is not checked here.
                mActivity.startActivity(toIntent(mPosId, mBallEntity.url, ""));
            }

            //水晶球打开页面埋点
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_crystal_ball_click",
                    DataMap.get()
                            .append("posId", mPosId)
                            .append("finalPage", finalPage));
        }
    }

    /**
     * Gson-mapped configuration for one capsule; its fields are package-private and the helper
     * reads them directly.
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
         * Any parse exception is printed and turned into a null result, so callers must null-check
         * the return.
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
         * True only with an icon and at least one target, either a web url or a non-empty deeplink
         * list. Example: iconUrl set, url empty, deeplink [x] gives true; with no iconUrl it is
         * false whatever the targets.
         */
        public boolean isEnable() {
            return !TextUtils.isEmpty(iconUrl) && (!TextUtils.isEmpty(url) || !CommonUtils.isEmpty(deeplink));
        }

        /**
         * Used by the debug log in fillBallView.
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
