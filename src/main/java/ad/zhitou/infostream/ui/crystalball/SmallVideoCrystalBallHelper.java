/*
 * Shows a floating "crystal ball" on a small-video page, built from a server-supplied BallEntity,
 * and sends taps on it to an app market, an installed app or an in-app detail page. The
 * constructor wires the click listener and starts init. init loads the icon on a worker thread
 * through loadIcon, which uses a disk cache checked against iconMd5 and otherwise downloads, then
 * posts fillBallView to the UI thread. The ball is made visible only if an icon bitmap is
 * obtained. Whether it opens expanded comes from a shared preference that is set to false once the
 * user collapses it, so later instances start collapsed.
 */
package ad.zhitou.infostream.ui.crystalball;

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

import tibl.e.e.e.e.infostream.InfoStreamPreferences;
import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.StoreManager;
import tibl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.core.lib.infostream.common.network.download.DownloadManager;
import tibl.app.sdk.core.lib.infostream.common.thread.NotImmediateWorkerPool;
import tibl.app.sdk.core.lib.infostream.common.thread.UiThreadUtil;
import tibl.app.sdk.core.lib.infostream.common.thread.Worker;
import tibl.app.sdk.core.lib.infostream.common.util.AppMarketUtils;
import tibl.app.sdk.core.lib.infostream.common.util.BitmapUtils;
import tibl.app.sdk.core.lib.infostream.common.util.ColorUtils;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import tibl.app.sdk.core.lib.infostream.common.util.FileUtils;
import tibl.app.sdk.core.lib.infostream.common.util.MD5Util;
import tibl.e.e.e.e.infostream.stats.DataMap;
import tibl.e.e.e.e.infostream.stats.StatsAgent;

public class SmallVideoCrystalBallHelper implements View.OnClickListener {

    public static final String TAG = "SmallVideoCrystalBallHelper";

    /**
     * Gson-mapped configuration for the ball; any field may be null when it is absent from the
     * JSON.
     */
    public static class BallEntity {
        /**
         * 图标地址
         */
        @SerializedName("iconUrl")
        String iconUrl;

        /**
         * 图标文件md5
         */
        @SerializedName("iconMd5")
        String iconMd5;
        /**
         * 描述文字
         */
        @SerializedName("txt")
        String txt;

        /**
         * 背景色
         */
        @SerializedName("bgColor")
        String bgColor;
        /**
         * 跳转URL
         */
        @SerializedName("url")
        String url;

        /**
         * deeplink 跳转链 唤起APP
         */
        @SerializedName("deeplink")
        List<String> deeplink;

        /**
         * Returns null instead of throwing when the string cannot be parsed, so callers must
         * null-check the result.
         */
        public static BallEntity fromJson(String str){
            try {
                return PrireRaStream.GSON.fromJson(str, BallEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * True only with an icon URL plus at least one target, a web url or a non-empty deeplink
         * list; e.g. iconUrl set, url empty and deeplink ["x"] gives true.
         */
        public boolean isEnable(){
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

    private Activity mActivity;
    private String mPosId;

    private BallEntity mBallEntity;
    private SmallVideoCrystalBallView mBallView;

    /**
     * Registers this helper as the view's click listener before init starts loading, so taps are
     * handled as soon as the ball becomes visible.
     */
    public SmallVideoCrystalBallHelper(@NonNull Activity activity, @NonNull String prireRaPosId, @NonNull SmallVideoCrystalBallView ballView, @NonNull BallEntity entity){
        mActivity = activity;
        mPosId = prireRaPosId;
        mBallView = ballView;
        mBallEntity = entity;
        mBallView.setOnClickListener(this);
        init();
    }


    /**
     * Applies entity values to the view and makes it visible; an empty txt falls back to a fixed
     * label and an unparsable bgColor to a fixed default color. Each call logs one impression
     * event with viewExpand sent as 1 or 0.
     */
    private void fillBallView(@Nullable Bitmap bitmap, @NonNull BallEntity entity, boolean viewExpand){
        DebugLogUtil.d(TAG, "fillBallView bmp:" + bitmap + ", " + entity);
        mBallView.setIcon(bitmap);
        mBallView.setText(TextUtils.isEmpty(entity.txt)?"打开App看视频更流畅":entity.txt);
        mBallView.setBgColor(ColorUtils.parseColor(entity.bgColor, 0xcce60000));
        mBallView.setViewExpand(viewExpand);
        mBallView.setVisibility(View.VISIBLE);

        // Only a collapse is persisted; nothing here writes true back, so once false is stored,
        // init reads false on every later show.
        mBallView.setOnViewChangedListener(new SmallVideoCrystalBallView.OnViewChangedListener() {
            @Override
            public void onExpand(boolean isExpand) {
                if (!isExpand){
                    InfoStreamPreferences mInfoStreamPreferences = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx());
                    mInfoStreamPreferences.setBooleanPreferences("small_video_crystal_ball_expand", Boolean.FALSE);
                }
            }
        });

        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_crystal_ball_impression", DataMap.get()
                .append("posId", mPosId).append("viewExpand", viewExpand?1:0)
        );

    }

    /**
     * Without an iconUrl nothing is scheduled and fillBallView never runs, so the ball is never
     * made visible.
     */
    private void init() {
        if (!TextUtils.isEmpty(mBallEntity.iconUrl)){
            NotImmediateWorkerPool.getInstance().execute(new Worker("get_icon") {
                @Override
                protected void runTask() {
                    Bitmap bmp = loadIcon(mBallEntity.iconUrl, mBallEntity.iconMd5);

                    if (bmp != null){
                        InfoStreamPreferences mInfoStreamPreferences = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx());
                        // Read on the worker thread; defaults to expanded until a collapse has
                        // been recorded.
                        boolean viewExpand = mInfoStreamPreferences.getBooleanPreferences("small_video_crystal_ball_expand", Boolean.TRUE);
                        UiThreadUtil.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The activity may have been closed while the icon loaded; the
                                // views are only touched while it is still alive.
                                if (!mActivity.isDestroyed() && !mActivity.isFinishing()){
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
    private Bitmap loadIcon(String key, @Nullable String md5){
        // Icons are cached under the app cache directory, one file per icon URL named by the URL's
        // MD5, so a changed URL maps to a new file.
        String dirPath = mActivity.getCacheDir() + File.separator + "smart_info" + File.separator+ "small_video_crystal_ball_icon" + File.separator;
        String md5Str = MD5Util.getMD5String(key);
        String path = dirPath + md5Str;
        File file = new File(path);
        boolean exists = file.exists();
        DebugLogUtil.d(TAG, "loadIcon iconUrl :" + key  + ", exists:" + exists);
        // With a known iconMd5 the cached file is verified, and a mismatch deletes it and forces a
        // fresh download; without iconMd5 any cached file is used as it is.
        if (exists && md5 != null){
            String m = MD5Util.getFileMD5String(file);
            DebugLogUtil.d(TAG, "loadIcon 本地存在icon md5 :" + m  + ", iconMd5:" + md5);
            if (!md5.equalsIgnoreCase(m)){
                file.delete();
                exists = false;
            }
        }
        if (!exists){
            //图标从服务器下载
            DownloadManager downloadManager = DownloadManager.getInstance(mActivity.getApplicationContext());
            // A null result from the download leaves exists false, so the method returns null and
            // no bitmap is shown.
            byte[] downloadData = downloadManager.downloadBitmap(key, false);
            boolean writeFile = true;
            if (downloadData != null){
                if (md5 != null){
                    String m = MD5Util.getMD5String(downloadData);
                    DebugLogUtil.d(TAG, "loadIcon 网络下载icon md5 :" + m  + ", iconMd5:" + md5);
                    //下载内容的md5与 iconMd5 一致才写入
                    writeFile = md5.equalsIgnoreCase(m);
                }

                if (writeFile){
                    // exists now reflects whether the write succeeded, which decides whether the
                    // file is decoded below.
                    exists = StoreManager.saveDownloadFile(downloadData, path);
                    DebugLogUtil.d(TAG, "loadIcon 网络下载icon 写入成功:" + exists);
                }
            }

            //删除文件名不是当前 md5 的文件
            File dir = new File(dirPath);
            File[] array = dir.listFiles();
            if (array != null){
                for (File f: array) {
                    if (!md5Str.equals(f.getName())){
                        FileUtils.delete(f);
                    }
                }
            }
        }

        if (exists){
            return BitmapUtils.decodeFileOriginal(path);
        }
        return null;
    }

    /**
     * Builds an intent limited to this app's own package that opens the detail screen, carrying
     * the position id, target URL and referrer as extras.
     */
    private static final Intent toIntent(String displayId, String url, String referrer){
        Intent i=new Intent();
        i.setData(Uri.parse("smartapp://prirera/detail"));
        i.setPackage(PrireRaStream.getAppCtx().getPackageName());
        i.putExtra("intent_pos_id", displayId);
        i.putExtra("intent_adwebview_url", url);
        i.putExtra("intent_channel_id", referrer);
        return i;
    }
    @Override
    public void onClick(View v) {
        // Tapping the ball collapses it first, which also persists the collapsed state through the
        // listener set in fillBallView.
        if (v == mBallView){
            mBallView.collapse();
            // finalPage records the outcome for stats: 1 for the detail page, 2 for an app launch,
            // 3 for the app market.
            int finalPage = 1;
            if (!CommonUtils.isEmpty(mBallEntity.deeplink)){
                // Deeplinks are tried in order; each is offered to the app market first, then as
                // an app launch, and the first success ends the loop. E.g. with two links where
                // the first fails both ways and the second launches an app, finalPage ends as 2.
                for (int i = 0; i < mBallEntity.deeplink.size(); i++) {
                    String url = mBallEntity.deeplink.get(i);
                    if (AppMarketUtils.startAppMarket(mActivity, url)){
                        finalPage = 3;
                        break;
                    } else {
                        if (CommonUtils.startApp(mActivity, url)){
                            finalPage = 2;
                            break;
                        }
                    }
                }
            }

            // Only when no deeplink succeeded does it fall back to the web url, which may be null
            // if the entity only had deeplinks.
            if (finalPage == 1){
                mActivity.startActivity(toIntent(mPosId, mBallEntity.url, ""));
            }
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_crystal_ball_click", DataMap.get()
                    .append("posId", mPosId).append("finalPage", finalPage)
            );
        }
    }
}
