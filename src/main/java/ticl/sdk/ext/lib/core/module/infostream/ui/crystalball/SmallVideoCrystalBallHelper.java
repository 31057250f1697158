/*
 * Shows a tappable floating ball over a small-video screen and sends taps to an app, an app market
 * or an in-app web page. The constructor wires the click listener and starts init. Init loads the
 * icon on a worker pool, reads the saved expand state, then posts back to the UI thread to fill
 * the view only if the activity is still alive. loadIcon keeps one cached icon file named by the
 * MD5 of its URL and checks it against the expected checksum when one is given. Collapsing the
 * ball saves a false expand flag, so later balls start collapsed.
 */
package ticl.sdk.ext.lib.core.module.infostream.ui.crystalball;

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

import ticl.c.c.c.c.a.infostream.InfoStreamPreferences;
import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.c.c.c.c.a.infostream.StoreManager;
import ticl.sdk.ext.lib.core.module.infostream.common.debug.DebugLogUtil;
import ticl.sdk.lib.base.module.core.infostream.common.network.download.DownloadManager;
import ticl.sdk.ext.lib.core.module.infostream.common.thread.NotImmediateWorkerPool;
import ticl.sdk.ext.lib.core.module.infostream.common.thread.UiThreadUtil;
import ticl.sdk.ext.lib.core.module.infostream.common.thread.Worker;
import ticl.c.c.c.c.a.infostream.common.util.AppMarketUtils;
import ticl.c.c.c.c.a.infostream.common.util.BitmapUtils;
import ticl.c.c.c.c.a.infostream.common.util.ColorUtils;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.common.util.FileUtils;
import ticl.c.c.c.c.a.infostream.common.util.MD5Util;
import ticl.sdk.core.common.lib.app.infostream.stats.DataMap;
import ticl.sdk.core.common.lib.app.infostream.stats.StatsAgent;

public class SmallVideoCrystalBallHelper implements View.OnClickListener {
    public static final String TAG = "SmallVideoCrystalBallHelper";
    private Activity mActivity;
    private String mPosId;
    private SmallVideoCrystalBallView mBallView;
    /**
     * Parsed config that supplies text, color, icon and tap targets; init reads its iconUrl right
     * away, so it must be set before init runs.
     */
    private BallEntity mBallEntity;

    public SmallVideoCrystalBallHelper(@NonNull Activity activity, @NonNull String posId,
                                       @NonNull SmallVideoCrystalBallView ballView,
                                       @NonNull BallEntity ballEntity) {

        mActivity = activity;
        mPosId = posId;
        mBallView = ballView;
        mBallEntity = ballEntity;

        // The listener is registered before init, so it is in place before fillBallView can make
        // the ball visible.
        mBallView.setOnClickListener(this);
        init();
    }

    private void fillBallView(@Nullable final Bitmap bitmap, @NonNull final BallEntity ballEntity,
                              final boolean expand) {
        DebugLogUtil.d(TAG, "fillBallView bmp:" + bitmap + ", " + ballEntity);
        mBallView.setIcon(bitmap);
        // Falls back to a fixed default label when the config gives no text.
        mBallView.setText(TextUtils.isEmpty(ballEntity.txt) ? "打开App看视频更流畅" : ballEntity.txt);
        mBallView.setBgColor(ColorUtils.parseColor(ballEntity.bgColor,0xCCE60000));
        mBallView.setViewExpand(expand);
        mBallView.setVisibility(View.VISIBLE);
        mBallView.setOnViewChangedListener(new SmallVideoCrystalBallView.OnViewChangedListener() {
            @Override
            public void onExpand(boolean expand) {
                // Only a collapse is saved; this class never writes true, so once collapsed the
                // flag stays false from this class's side.
                if(!expand){
                    InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).
                            setBooleanPreferences("small_video_crystal_ball_expand",false);
                }
            }
        });

        // One impression event per fill, tagged with the position id and whether the ball started
        // expanded (1) or collapsed (0).
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_crystal_ball_impression",
                DataMap.get().append("posId", mPosId).append("viewExpand",expand?1:0));

    }

    private void init() {
        // With no icon URL nothing is loaded and fillBallView is never called, so this helper
        // never fills or shows the ball.
        if (!TextUtils.isEmpty(mBallEntity.iconUrl)) {
            NotImmediateWorkerPool.getInstance().execute(new Worker("get_icon") {
                @Override
                protected void runTask() {
                    final Bitmap bmp = loadIcon(mBallEntity.iconUrl,mBallEntity.iconMd5);
                    // A failed load (null bitmap) likewise leaves the ball unfilled and
                    // unreported.
                    if (bmp != null) {
                        // Read on the worker thread and defaulting to true, so a ball that was
                        // never collapsed starts expanded.
                        final boolean ballExpand = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx()).
                                getBooleanPreferences("small_video_crystal_ball_expand", true);
                        UiThreadUtil.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The load is asynchronous, so the activity may be gone by the
                                // time this runs; filling its views is then skipped.
                                if(!mActivity.isDestroyed() && !mActivity.isFinishing()){
                                    fillBallView(bmp,mBallEntity,ballExpand);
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
        // The path ends with a separator so the file name can be appended directly.
        String cacheFolder = mActivity.getCacheDir() + File.separator
                + "smart_info" + File.separator
                + "small_video_crystal_ball_icon" + File.separator;


        // Naming the file by the URL's MD5 means a new URL gets a new file and the same URL reuses
        // its cached copy.
        String fileName = MD5Util.getMD5String(iconUrl);
        String filePath = cacheFolder + fileName;
        File file = new File(filePath);
        boolean isExist = file.exists();
        DebugLogUtil.d(TAG, "loadIcon iconUrl :" + iconUrl + ", exists:" + isExist);

        // A cached file is checked only when an expected checksum is given; without one, any
        // existing file is used as it is.
        if (isExist && iconMd5 != null) {
            String existIconMd5 = MD5Util.getFileMD5String(file);
            DebugLogUtil.d(TAG, "loadIcon 本地存在icon md5 :" + existIconMd5 + ", iconMd5:" + iconMd5);

            // On a checksum mismatch the stale file is deleted and the download below runs
            // instead.
            if (!iconMd5.equalsIgnoreCase(existIconMd5)) {
                file.delete();
                isExist = false;
            }
        }

        if (!isExist) {
            boolean isAvailable = true;
            // If the download returns null data, isExist stays false and the method returns null.
            byte[] data = DownloadManager.getInstance(mActivity.getApplicationContext()).downloadBitmap(iconUrl, false);
            if (data != null) {

                if (iconMd5 != null){
                    String bmpMD5 = MD5Util.getMD5String(data);
                    DebugLogUtil.d(TAG, "loadIcon 网络下载icon md5 :" + bmpMD5 + ", iconMd5:" + iconMd5);
                    // When a checksum is given, the downloaded bytes must match it
                    // case-insensitively; otherwise they are not saved and null is returned.
                    isAvailable = iconMd5.equalsIgnoreCase(bmpMD5);
                }

                if (isAvailable) {
                    boolean success = StoreManager.saveDownloadFile(data, filePath);
                    DebugLogUtil.d(TAG, "loadIcon 网络下载icon 写入成功:" + success);
                    if (success) {
                        // Only a successful write makes the file count as present for the decode
                        // below.
                        isExist = true;
                    }
                }
            }

            // drop every cached icon other than the current one
            File folder = new File(cacheFolder);
            // listFiles returns null when the folder is missing or unreadable, hence the check;
            // this cleanup runs after every download attempt, whether it succeeded or not.
            File[] fileArray = folder.listFiles();
            if (fileArray != null){
                for (File folderFile : fileArray) {
                    if (!fileName.equals(folderFile.getName())){
                        FileUtils.delete(folderFile);
                    }
                }
            }

        }

        // A cache hit and a fresh save both decode from disk, so the returned bitmap always comes
        // from the saved file.
        if (isExist) {
            return BitmapUtils.decodeFileOriginal(filePath);
        } else {
            return null;
        }


    }

    /**
     * Builds an intent for the detail URI, limited to the host app's package, with the position
     * id, target URL and channel id as extras; onClick passes an empty channel id.
     */
    private final static Intent toIntent(String posId, String toUrl, String channelId) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("smartapp://prirera/detail"));
        intent.setPackage(PrireRaStream.getAppCtx().getPackageName());
        intent.putExtra("intent_pos_id", posId);
        intent.putExtra("intent_adwebview_url", toUrl);
        intent.putExtra("intent_channel_id", channelId);
        return intent;
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the ball itself are handled here; the close button inside the view has
        // its own listener.
        if (v == mBallView) {
            // Collapsing first also fires the view's listener, which saves the collapsed flag.
            mBallView.collapse();
            final int LP_SCHEMA = 2;
            final int LP_MARKET = 3;
            final int LP_WEB = 1;
            // finalPage records which landing path won and is reported in the click event; it
            // stays LP_WEB unless a deeplink succeeds.
            int finalPage = LP_WEB;
            if(!CommonUtils.isEmpty(mBallEntity.deeplink)){
                // Deeplinks are tried in order, each first as an app-market link and then as an
                // app launch, and the first success ends the loop. For example, with [a, b] where
                // a fails both ways and b launches an app, finalPage becomes 2.
                for (int i = 0; i < mBallEntity.deeplink.size(); i++) {
                    String schema = mBallEntity.deeplink.get(i);
                    boolean startMarket = AppMarketUtils.startAppMarket(mActivity, schema);
                    if (startMarket) {
                        finalPage = LP_MARKET;
                        break;
                    } else {
                        boolean start = CommonUtils.startApp(mActivity, schema);
                        if (start) {
                            finalPage = LP_SCHEMA;
                            break;
                        }

                    }
                }
            }


            // The web page is the fallback, opened only when no deeplinks are configured or every
            // one of them failed.
            if(finalPage == LP_WEB){
                mActivity.startActivity(toIntent(mPosId, mBallEntity.url,""));
            }

            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_crystal_ball_click",
                    DataMap.get().append("posId", mPosId).append("finalPage", finalPage));
        }
    }

    /**
     * Gson-mapped ball config whose fields match the JSON keys named in the annotations.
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
         * Returns null on any parse exception, after printing the stack trace, so callers must
         * null-check the result.
         */
        public static BallEntity fromJson(String json) {
            try {
                return PrireRaStream.GSON.fromJson(json,BallEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * A ball is usable only with an icon URL plus at least one target, either a web URL or a
         * non-empty deeplink list; without an icon, init would never show it.
         */
        public boolean isEnable(){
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
