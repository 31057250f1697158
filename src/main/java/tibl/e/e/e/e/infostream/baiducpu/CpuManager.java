/*
 * Process-wide singleton that reads the CPU app sid, novel app sid and sub-channel id from a
 * channel list response. initBdCpu runs its setup at most once, and only when the SDK class is on
 * the classpath. It stores the ids, initializes the ad SDK and, when the novel SDK class exists,
 * the novel SDK, then marks itself initialized and notifies the registered listeners. The id
 * getters return null whenever the SDK class is absent. Support flags are checked by class lookup
 * on first use and cached.
 */
package tibl.e.e.e.e.infostream.baiducpu;

import android.app.Application;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.news.feed.infostream.entity.ChannelBean;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamChannelResponse;

public class CpuManager {

    private String mBdCpuAppSid;
    private String mBdNovelAppSid;
    private String mBdSubChannelId;

    private boolean mIsBbCpuInit = false;
    /**
     * null means the class lookup has not run yet; after the first call the cached result is
     * returned.
     */
    private Boolean mSupportCpuSdk = null;
    private Boolean mSupportCpuNovelSdk = null;

    private CpuManager() {
    }

    public static CpuManager getInstance(){
        return CpuManager.SingletonHolder.instance;
    }

    private static class SingletonHolder{
        private static CpuManager instance = new CpuManager();
    }

    public interface CpuListener{
        void onInitComplete();
    }
    /**
     * Listeners are never removed, and only those registered before initBdCpu completes get
     * onInitComplete. They are called on the thread that called initBdCpu.
     */
    private ArrayList<CpuListener> mCpuListeners = new ArrayList<>();
    private void notifyInitComplete(){
        for (CpuListener cpuListener : mCpuListeners) {
            cpuListener.onInitComplete();
        }
    }
    public void addCpuListener(CpuListener listener){
        CommonUtils.addIfAbsent(mCpuListeners, listener);
    }

    @Nullable
    public String getBdCpuAppSid() {
        if(isSupportCpuSdk()) {
            return mBdCpuAppSid;
        }
        return null;
    }

    @Nullable
    public String getBdNovelAppSid() {
        // A novel sid is returned only when both the ad SDK and the novel SDK classes are present.
        if(isSupportCpuSdk()&& isSupportCpuNovelSdk()) {
            return mBdNovelAppSid;
        }
        return null;
    }

    @Nullable
    public String getBdSubChannelId() {
        if(isSupportCpuSdk()) {
            return mBdSubChannelId;
        }
        return null;
    }

    /**
     * Synchronized so concurrent calls cannot both pass the mIsBbCpuInit check and initialize
     * twice.
     */
    public synchronized void initBdCpu(Context context, InfoStreamChannelResponse resp){
        //百度如果使用禁用直接return;
        boolean isSupportCpuSdk = isSupportCpuSdk();
        DebugLogUtil.d("CpuManager","initBdCpu isSupportCpuSdk:" + isSupportCpuSdk + ", mIsBbCpuInit:" + mIsBbCpuInit + ", mBdCpuAppSid:" + mBdCpuAppSid);
        if(!isSupportCpuSdk) {
            return;
        }
        if(mIsBbCpuInit){  //已经初始化过了
            return;
        }
        BdAppSid bdAppSid = getBdCpuAppSid(resp);
        DebugLogUtil.d("CpuManager","initBdCpu bdAppSid:" + bdAppSid);
        // Returns without setting mIsBbCpuInit, so a later call with a different response can
        // still initialize.
        if(TextUtils.isEmpty(bdAppSid.cpuAppSid) && TextUtils.isEmpty(bdAppSid.novelAppSid)){
            return;
        }

        // Falls back to the novel sid for the ad SDK; for example, cpuAppSid null and novelAppSid
        // "n1" gives mBdCpuAppSid "n1".
        String cpuAppSid = bdAppSid.cpuAppSid != null?bdAppSid.cpuAppSid:bdAppSid.novelAppSid;
        mBdCpuAppSid = cpuAppSid;
        mBdNovelAppSid = bdAppSid.novelAppSid;
        mBdSubChannelId = bdAppSid.subChannelId;

        JJAdManager.getInstance().initBMobIfNeed(context, cpuAppSid, null);
        if(isSupportCpuNovelSdk()){
            if(bdAppSid.novelAppSid != null) {
                // Requires the application context to be an Application instance; the novel SDK is
                // only attached when a novel sid was found.
                NovelSDKConfig.attachBaseContext((Application) context.getApplicationContext(),bdAppSid.novelAppSid, PrireRaStream.getInstance().getAppName());
            }
        }

        // Set only after the SDK calls above, so an exception thrown there leaves initialization
        // open to another attempt.
        mIsBbCpuInit = true;
        notifyInitComplete();
    }

    public boolean isBbCpuInit() {
        return mIsBbCpuInit;
    }

    public boolean isSupportCpuNovelSdk() {
        if(mSupportCpuNovelSdk == null){
            boolean isClassFound = tibl.e.e.e.e.infostream.common.util.CommonUtils.findClass("com.baidu.searchbox.novelinterface.NovelAPI");
            mSupportCpuNovelSdk = isClassFound;
        }
        return mSupportCpuNovelSdk;
    }

    public boolean isSupportCpuSdk() {
        if(mSupportCpuSdk == null){
            boolean isClassFound = tibl.e.e.e.e.infostream.common.util.CommonUtils.findClass("com.baidu.mobads.sdk.api.BDAdConfig");
            mSupportCpuSdk = isClassFound;
        }
        return mSupportCpuSdk;
    }

    @NonNull
    private BdAppSid getBdCpuAppSid(InfoStreamChannelResponse resp){
        List<ChannelBean> chanelList = resp.getDataResp();
        BdAppSid bdAppSid = new BdAppSid();
        if(tibl.e.e.e.e.infostream.common.util.CommonUtils.isEmpty(chanelList)){
            return bdAppSid;
        }
        ChannelBean child;
        // Takes the first non-empty app sid and the first non-empty sub-channel id from native,
        // video or H5 channels, and the first non-empty app sid from a novel channel. For example,
        // [video(sid A, sub S), novel(sid N)] yields A, S, N.
        for (int i = 0; i < chanelList.size(); i++) {
            child = chanelList.get(i);
            if (TextUtils.isEmpty(bdAppSid.cpuAppSid) && (child.isBdCpuNativeChannel() || child.isBdCpuVideoChannel() || child.isBdCpuH5Channel())) {
                if(!TextUtils.isEmpty(child.getSDKBean().getAppSid())) {
                    bdAppSid.cpuAppSid = child.getSDKBean().getAppSid();
                }
            }
            if (TextUtils.isEmpty(bdAppSid.subChannelId) && (child.isBdCpuNativeChannel() || child.isBdCpuVideoChannel() || child.isBdCpuH5Channel())) {
                if(!TextUtils.isEmpty(child.getSDKBean().getBdSubChannelId())) {
                    bdAppSid.subChannelId = child.getSDKBean().getBdSubChannelId();
                }
            }

            if (TextUtils.isEmpty(bdAppSid.novelAppSid) && child.isBdCpuNovelChannel()) {
                if(!TextUtils.isEmpty(child.getSDKBean().getAppSid())) {
                    bdAppSid.novelAppSid = child.getSDKBean().getAppSid();
                }
            }
            // Stops scanning once all three values are found; otherwise the whole list is read and
            // missing values stay null.
            if(bdAppSid.novelAppSid != null && bdAppSid.cpuAppSid != null && bdAppSid.subChannelId != null){
                break;
            }
        }
        return bdAppSid;
    }

    private static class BdAppSid{
        @Nullable
        String cpuAppSid;
        @Nullable
        String novelAppSid;
        @Nullable
        String subChannelId;

        @Override
        public String toString() {
            return "BdAppSid{" +
                    "cpuAppSid='" + cpuAppSid + '\'' +
                    ", novelAppSid='" + novelAppSid + '\'' +
                    ", subChannelId='" + subChannelId + '\'' +
                    '}';
        }
    }
}
