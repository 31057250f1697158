/*
 * Shows a floating promotional bubble over a small-video screen and sends taps on it to another
 * app, an app market or an in-app detail page. The constructor registers the click handler and
 * starts init. init loads the icon on a worker thread through loadIcon, which uses a disk cache
 * keyed by the URL's MD5, then switches to the UI thread to fill the view. The bubble is only
 * shown here once an icon bitmap is obtained. Whether the text part starts expanded comes from a
 * shared preference that is set to false once the user collapses it, so a collapse carries over to
 * later bubbles. Impressions and clicks are reported to StatsAgent with the position id.
 */
package ticl.h.h.h.h.infostream.ui.crystalball;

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

import ticl.h.h.h.h.infostream.InfoStreamPreferences;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.StoreManager;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.network.download.DownloadManager;
import ticl.h.h.h.h.infostream.common.thread.NotImmediateWorkerPool;
import ticl.h.h.h.h.infostream.common.thread.UiThreadUtil;
import ticl.h.h.h.h.infostream.common.thread.Worker;
import ticl.h.h.h.h.infostream.common.util.AppMarketUtils;
import ticl.h.h.h.h.infostream.common.util.BitmapUtils;
import ticl.h.h.h.h.infostream.common.util.ColorUtils;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.common.util.FileUtils;
import ticl.h.h.h.h.infostream.common.util.MD5Util;
import ticl.h.h.h.h.infostream.stats.DataMap;
import ticl.h.h.h.h.infostream.stats.StatsAgent;

public class SmallVideoCrystalBallHelper implements View.OnClickListener {

    public static final String TAG = "SmallVideoCrystalBallHelper";

    private SmallVideoCrystalBallView mBallView;
    private Activity mActivity;
    private BallEntity mBallEntity;
    private String mPosId;

    public SmallVideoCrystalBallHelper(@NonNull Activity activity,
                                       @NonNull String posId,
                                       @NonNull SmallVideoCrystalBallView ballView,
                                       @NonNull BallEntity entity) {
        mActivity = activity;
        mPosId = posId;
        mBallView = ballView;
        mBallEntity = entity;
        ballView.setOnClickListener(this);
        init();
    }

    private void fillBallView(@Nullable Bitmap iconBitmap, @NonNull BallEntity entity, boolean viewExpand) {
        DebugLogUtil.d(TAG, "fillBallView bmp:" + iconBitmap + ", " + entity);
        mBallView.setIcon(iconBitmap);
        // An empty or null txt falls back to a fixed default label.
        mBallView.setText(TextUtils.isEmpty(entity.txt) ? "打开App看视频更流畅" : entity.txt);

        // bgColor is parsed with 0xcce60000 passed as the fallback color for a missing or
        // unparsable value.
        mBallView.setBgColor(ColorUtils.parseColor(entity.bgColor, 0xcce60000));
        mBallView.setViewExpand(viewExpand);
        mBallView.setVisibility(View.VISIBLE);
        mBallView.setOnViewChangedListener(new SmallVideoCrystalBallView.OnViewChangedListener() {
            @Override
            public void onExpand(boolean isExpand) {
                // Only a collapse is persisted; expanding never writes the preference, so once it
                // is false it stays false for every later bubble.
                if (!isExpand) {
                    InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                            .setBooleanPreferences("small_video_crystal_ball_expand",
                                    Boolean.FALSE);
                }
            }
        });
        // Logged each time the view is filled, with viewExpand sent as 1 or 0.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_crystal_ball_impression",
                DataMap.get()
                        .append("posId", mPosId)
                        .append("viewExpand", viewExpand ? 1 : 0));
    }

    private void init() {
        // Without an icon URL nothing is loaded, so this class never fills or shows the view.
        if (!TextUtils.isEmpty(mBallEntity.iconUrl)) {
            NotImmediateWorkerPool.getInstance().execute(new Worker("get_icon") {
                @Override
                protected void runTask() {
                    final Bitmap bitmap = loadIcon(mBallEntity.iconUrl, mBallEntity.iconMd5);
                    if (bitmap != null) {
                        // Read on the worker thread; it defaults to true until a collapse has been
                        // saved.
                        final boolean viewExpand = InfoStreamPreferences.getInstance(PrireRaStream.getAppCtx())
                                .getBooleanPreferences("small_video_crystal_ball_expand",
                                        Boolean.TRUE);
                        UiThreadUtil.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The download can outlive the activity, so the fill is skipped to
                                // leave the views of a destroyed or finishing activity untouched.
                                if (!mActivity.isDestroyed() && !mActivity.isFinishing()) {
                                    fillBallView(bitmap, mBallEntity, viewExpand);
                                }
                            }
                        });
                    }
                }
            });
        }
    }


    /**
     * Returns the icon bitmap from the cache file, downloading and caching it first when it is
     * missing or stale, or null when no valid file can be had. The file name is the MD5 of the
     * URL, so each URL maps to one file. When iconMd5 is given, the file contents must match it,
     * ignoring case.
     */
    @WorkerThread
    private Bitmap loadIcon(String icon, @Nullable String iconMd5) {
        Bitmap result = null;
        File cacheDir = mActivity.getCacheDir();
        String saveDirPath = cacheDir + File.separator + "smart_info" + File.separator + "small_video_crystal_ball_icon" + File.separator;
        String saveFile = MD5Util.getMD5String(icon);
        String saveFilePath = saveDirPath + saveFile;
        File savedFile = new File(saveFilePath);
        boolean savedFileExist = savedFile.exists();
        DebugLogUtil.d(TAG, "loadIcon iconUrl :" + icon + ", exists:" + savedFileExist);
        // A cached file whose content hash differs from iconMd5 is deleted and treated as absent;
        // with no iconMd5, any cached file is accepted.
        if (savedFileExist && iconMd5 != null) {
            String localFileMD5 = MD5Util.getFileMD5String(savedFile);
            DebugLogUtil.d(TAG, "loadIcon 本地存在icon md5 :" + localFileMD5 + ", iconMd5:" + iconMd5);
            if (!iconMd5.equalsIgnoreCase(localFileMD5)) {
                savedFile.delete();
                savedFileExist = false;
            }
        }
        if (!savedFileExist) {
            byte[] bmpByte = DownloadManager.getInstance(mActivity.getApplicationContext()).downloadBitmap(icon, false);
            if (bmpByte != null) {
                boolean canSave;
                // Downloaded bytes that fail the checksum are not written, so the method returns
                // null rather than caching a bad icon.
                if (iconMd5 != null) {
                    String fileMD5 = MD5Util.getMD5String(bmpByte);
                    DebugLogUtil.d(TAG, "loadIcon 网络下载icon md5 :" + fileMD5 + ", iconMd5:" + iconMd5);
                    canSave = iconMd5.equalsIgnoreCase(fileMD5);
                } else {
                    canSave = true;
                }
                if (canSave) {
                    boolean writeSuccess = StoreManager.saveDownloadFile(bmpByte, saveFilePath);
                    DebugLogUtil.d(TAG, "loadIcon 网络下载icon 写入成功:" + writeSuccess);
                    if (writeSuccess) {
                        savedFileExist = true;
                    }
                }
            }
            // Runs after every download attempt, even a failed one, and deletes every file in the
            // directory except this URL's, so at most the current icon stays cached.
            File dirFile = new File(saveDirPath);
            File[] files = dirFile.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (!saveFile.equals(f.getName())) {
                        FileUtils.delete(f);
                    }
                }
            }
        }
        if (savedFileExist) {
            result = BitmapUtils.decodeFileOriginal(saveFilePath);
        }
        return result;
    }

    /**
     * finalPage records where the tap led: 1 is the detail page for url, 2 an app opened by a
     * deeplink, 3 an app market.
     */
    @Override
    public void onClick(View v) {
        if (v == mBallView) {
            // Collapsing here also fires the listener set in fillBallView, which saves the
            // collapsed state.
            mBallView.collapse();
            int finalPage = 1;
            if (!CommonUtils.isEmpty(mBallEntity.deeplink)) {
                boolean breakLoop = false;
                // Deeplinks are tried in list order, with the market tried first for each one; the
                // first success ends the loop. For deeplinks [a, b], if a opens neither and b
                // opens through startApp, finalPage is 2.
                for (int i = 0; i < mBallEntity.deeplink.size(); i++) {
                    String deeplink = mBallEntity.deeplink.get(i);
                    if (AppMarketUtils.startAppMarket(mActivity, deeplink)) {
                        finalPage = 3;
                        breakLoop = true;
                    } else if (CommonUtils.startApp(mActivity, deeplink)) {
                        finalPage = 2;
                        breakLoop = true;
                    }
                    if (breakLoop) {
                        break;
                    }
                }
            }
            // The detail page opens only when no deeplink succeeded, including when the list is
            // empty or null.
            if (finalPage == 1) {
                mActivity.startActivity(toIntent(mPosId, mBallEntity.url, ""));
            }
            StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_crystal_ball_click",
                    DataMap.get()
                            .append("posId", mPosId)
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
     * Bubble configuration parsed from JSON by Gson; each field's serialized name matches its JSON
     * key.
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
         * Returns null instead of throwing when the JSON cannot be parsed.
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

        /**
         * A usable bubble needs an icon URL and at least one tap target, either a url or a
         * non-empty deeplink list.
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
