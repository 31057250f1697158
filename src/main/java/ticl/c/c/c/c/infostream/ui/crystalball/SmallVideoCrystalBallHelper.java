/*
 * Drives a floating promo ball on a small-video screen. The constructor registers itself as the
 * ball's click handler and starts a background icon load; only when a bitmap is obtained does it
 * fill and show the view on the UI thread. Icons are cached under the activity's cache directory,
 * named by the MD5 of their URL, and checked against an optional expected MD5. A shared preference
 * remembers whether the user collapsed the ball, so later balls start collapsed. A click tries
 * each deeplink in order, falls back to an in-app detail page, and logs which target opened.
 */
package ticl.c.c.c.c.infostream.ui.crystalball;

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

import ticl.c.c.c.c.infostream.InfoStreamPreferences;
import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.c.c.c.c.infostream.StoreManager;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.infostream.common.network.download.DownloadManager;
import ticl.c.c.c.c.infostream.common.thread.NotImmediateWorkerPool;
import ticl.c.c.c.c.infostream.common.thread.UiThreadUtil;
import ticl.c.c.c.c.infostream.common.thread.Worker;
import ticl.app.core.lib.sdk.infostream.common.util.AppMarketUtils;
import ticl.app.core.lib.sdk.infostream.common.util.BitmapUtils;
import ticl.app.core.lib.sdk.infostream.common.util.ColorUtils;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.app.core.lib.sdk.infostream.common.util.FileUtils;
import ticl.app.core.lib.sdk.infostream.common.util.MD5Util;
import ticl.c.c.c.c.infostream.stats.DataMap;
import ticl.c.c.c.c.infostream.stats.StatsAgent;

/**
 * 小视频 水晶球
 *
 */
public class SmallVideoCrystalBallHelper implements View.OnClickListener {

    public static final String TAG = "SmallVideoCrystalBallHelper";

    private Activity mActivity;
    private String mPosId;
    private SmallVideoCrystalBallView mBallView;
    private BallEntity mBallEntity;

    /**
     * The click listener is attached before the icon load starts, while the view is only made
     * visible later, in fillBallView.
     */
    public SmallVideoCrystalBallHelper(@NonNull Activity activity, @NonNull String posId,
                                       @NonNull SmallVideoCrystalBallView ballViewInner, @NonNull BallEntity ballEntity) {
        mActivity = activity;
        mPosId = posId;
        mBallView = ballViewInner;
        mBallEntity = ballEntity;
        ballViewInner.setOnClickListener(this);
        init();
    }

    /**
     * Runs on the UI thread with the loaded icon. Empty text falls back to a built-in label, and
     * bgColor is parsed with 0xcce60000 passed as the fallback colour. The expand listener only
     * records collapses by writing false to the shared flag, so once collapsed the ball starts
     * collapsed on later screens. An impression event records posId and the starting state as 1 or
     * 0.
     */
    private void fillBallView(@Nullable Bitmap bmp, @NonNull BallEntity entity, boolean viewExpand) {
        DebugLogUtil.d(TAG, "fillBallView bmp:" + bmp + ", " + entity);
        mBallView.setIcon(bmp);
        mBallView.setText(TextUtils.isEmpty(entity.txt) ? "打开App看视频更流畅" : entity.txt);
        mBallView.setBgColor(ColorUtils.parseColor(entity.bgColor, 0xcce60000));
        mBallView.setViewExpand(viewExpand);
        mBallView.setVisibility(View.VISIBLE);
        mBallView.setOnViewChangedListener(new SmallVideoCrystalBallView.OnViewChangedListener() {
            @Override
            public void onExpand(boolean expand) {
                if (!expand) {
                    InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                            .setBooleanPreferences("small_video_crystal_ball_expand", Boolean.FALSE);
                }
            }
        });

        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_crystal_ball_impression", DataMap.get().append("posId", mPosId)
                .append("viewExpand", viewExpand ? 1 : 0));
    }

    private void init() {
        // Without an icon URL nothing is loaded, so this helper never fills the ball or makes it
        // visible.
        if (TextUtils.isEmpty(mBallEntity.iconUrl)) {
            return;
        }
        NotImmediateWorkerPool.getInstance().execute(new Worker("get_icon") {
            @Override
            protected void runTask() {
                final Bitmap bmp = loadIcon(mBallEntity.iconUrl, mBallEntity.iconMd5);
                if (bmp != null) {
                    // Read off the UI thread; it defaults to expanded until a collapse has been
                    // stored.
                    final boolean viewExpand = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                            .getBooleanPreferences("small_video_crystal_ball_expand", Boolean.TRUE);
                    UiThreadUtil.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The load may finish after the user has left the screen, so filling
                            // the view of a destroyed or finishing activity is skipped.
                            if (!mActivity.isDestroyed() && !mActivity.isFinishing()) {
                                fillBallView(bmp, mBallEntity, viewExpand);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns the decoded icon or null. The cache file is
     * cacheDir/smart_info/small_video_crystal_ball_icon/ followed by the MD5 of the URL, so a
     * changed URL gets a new file name. With iconMd5 null, no content check is made on either the
     * cached or the downloaded bytes.
     */
    @WorkerThread
    private Bitmap loadIcon(String iconUrl, @Nullable String iconMd5) {
        Bitmap bmp = null;
        String path = mActivity.getCacheDir() + File.separator + "smart_info" +
                File.separator + "small_video_crystal_ball_icon" + File.separator;
        String fileMd5 = MD5Util.getMD5String(iconUrl);
        String fullPath = path + fileMd5;
        File localFile = new File(fullPath);
        boolean isFileExists = localFile.exists();
        DebugLogUtil.d(TAG, "loadIcon iconUrl :" + iconUrl + ", exists:" + isFileExists);
        //如果本地文件存在 校验md5
        if (isFileExists && iconMd5 != null) {
            String localFileMd5 = MD5Util.getFileMD5String(localFile);
            DebugLogUtil.d(TAG, "loadIcon 本地存在icon md5 :" + localFileMd5 + ", iconMd5:" + iconMd5);
            // The comparison ignores case, so an upper-case expected hash still matches. A cached
            // file that does not match is deleted and downloaded again.
            if (!iconMd5.equalsIgnoreCase(localFileMd5)) {
                localFile.delete();
                isFileExists = false;
            }
        }
        if (!isFileExists) {
            byte[] datas = DownloadManager.getInstance(mActivity.getApplicationContext()).downloadBitmap(iconUrl, false);
            if (datas != null) {
                boolean md5Sucess = true;
                //如果网络下载的也需要校验
                if (iconMd5 != null) {
                    String netFileMd5 = MD5Util.getMD5String(datas);
                    DebugLogUtil.d(TAG, "loadIcon 网络下载icon md5 :" + netFileMd5 + ", iconMd5:" + iconMd5);
                    // Downloaded bytes that fail the hash check are not saved, so isFileExists
                    // stays false and null is returned.
                    if (!iconMd5.equalsIgnoreCase(netFileMd5)) {
                        md5Sucess = false;
                    }
                }
                if (md5Sucess) {
                    boolean saveSuccess = StoreManager.saveDownloadFile(datas, fullPath);
                    DebugLogUtil.d(TAG, "loadIcon 网络下载icon 写入成功:" + saveSuccess);
                    if (saveSuccess) {
                        isFileExists = true;
                    }
                }
            }
            // Cleanup runs only on the download path, whether or not the download succeeded. It
            // removes every entry whose name is not the current URL's hash, so icons of earlier
            // URLs don't pile up.
            File parentFile = new File(path);
            //清除可能存在的其他icon文件
            File[] files = parentFile.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!fileMd5.equals(file.getName())) {
                        FileUtils.delete(file);
                    }
                }
            }
        }

        if (isFileExists) {
            bmp = BitmapUtils.decodeFileOriginal(fullPath);
        }

        return bmp;
    }

    /**
     * Builds an implicit intent for the detail page, pinned to this app's own package so only its
     * handler for the smartapp scheme receives it; the URL and channel are passed as extras.
     */
    private final static Intent toIntent(String posId, String url, String place) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("smartapp://prirera/detail"));
        intent.setPackage(PrireRaStream.getAppCtx().getPackageName());
        intent.putExtra("intent_pos_id", posId);
        intent.putExtra("intent_adwebview_url", url);
        intent.putExtra("intent_channel_id", place);
        return intent;
    }

    @Override
    public void onClick(View v) {
        // Clicking collapses the ball first, which also persists the collapsed state through the
        // listener if the ball was expanded.
        if (v == mBallView) {
            mBallView.collapse();

            int finalPage = 1;
            //依次尝试: 应用商店(3), 打开应用(2)
            if (!CommonUtils.isEmpty(mBallEntity.deeplink)) {
                // For each link in order, the app market is tried before a direct app launch, and
                // the first success stops the loop. Example: with links A and B, where A fails
                // both and B opens a market, finalPage becomes 3.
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

            //都未成功则打开详情页(1)
            if (finalPage == 1) {
                mActivity.startActivity(toIntent(mPosId, mBallEntity.url, ""));
            }

            // finalPage tells analytics which target opened: 3 for the market, 2 for the app, 1
            // for the detail page.
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_crystal_ball_click", DataMap.get().append("posId", mPosId)
                    .append("finalPage", finalPage));
        }
    }

    /**
     * Ball configuration read from JSON by Gson; the field names match the JSON keys.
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
         * Returns null instead of throwing when the JSON can't be parsed.
         */
        public static BallEntity fromJson(String jsonStr) {
            try {
                return PrireRaStream.GSON.fromJson(jsonStr, BallEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * An icon URL is required, plus at least one click target: a detail url or a non-empty
         * deeplink list.
         */
        public boolean isEnable() {
            if (!TextUtils.isEmpty(iconUrl) && (!TextUtils.isEmpty(url) || !CommonUtils.isEmpty(deeplink))) {
                return true;
            }
            return false;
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
