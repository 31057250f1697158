/*
 * Process-wide holder for the ad SDK setup. It checks once whether the SDK and its novel module
 * classes are present, picks app ids and a sub-channel id out of a channel response, initializes
 * the SDKs with them and notifies registered listeners. The getters return null until initBdCpu
 * has stored ids, and always return null when the SDK class is missing. A successful
 * initialization happens at most once, and the method is synchronized so concurrent calls can't
 * both run it.
 */
package gg.gg.gg.lflw.gg.a.infostream.baiducpu;

import android.app.Application;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.smart.system.advertisement.JJAdManager;

import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.ChannelBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamChannelResponse;

import java.util.ArrayList;
import java.util.List;

public class CpuManager {
    private CpuManager(){
    }

    /**
     * The holder class defers creating the instance until getInstance first reads it.
     */
    private static class SingletonHolder {
        private static CpuManager instance = new CpuManager();
    }

    public static CpuManager getInstance() {
        return SingletonHolder.instance;
    }

    public interface CpuListener{
        void onInitComplete();
    }

    private boolean mIsBbCpuInit = false;
    private String mBdCpuAppSid;
    private String mBdSubChannelId;
    private String mBdNovelAppSid;
    /**
     * Null means not checked yet; the first call caches whether the class lookup succeeded, and
     * later calls reuse that answer.
     */
    private Boolean mSupportCpuSdk=null;
    private Boolean mSupportCpuNovelSdk=null;

    public boolean isSupportCpuSdk(){
        if(mSupportCpuSdk==null){
            mSupportCpuSdk= CommonUtils.findClass("com.baidu.mobads.sdk.api.BDAdConfig");
        }
        return mSupportCpuSdk;
    }

    public boolean isSupportCpuNovelSdk(){
        if(mSupportCpuNovelSdk==null){
            mSupportCpuNovelSdk= CommonUtils.findClass("com.baidu.searchbox.novelinterface.NovelAPI");
        }
        return mSupportCpuNovelSdk;
    }

    @Nullable
    public String getBdCpuAppSid(){
        if(isSupportCpuSdk()){
            return mBdCpuAppSid;
        }else{
            return null;
        }
    }

    @Nullable
    public String getBdSubChannelId(){
        if(isSupportCpuSdk()){
            return mBdSubChannelId;
        }else{
            return null;
        }
    }

    @Nullable
    public String getBdNovelAppSid(){
        // Requires both the SDK check and the novel module check to pass.
        if(isSupportCpuSdk()&&isSupportCpuNovelSdk()){
            return mBdNovelAppSid;
        }else{
            return null;
        }
    }

    public boolean isBbCpuInit() {
        return mIsBbCpuInit;
    }

    public synchronized void initBdCpu(Context context, InfoStreamChannelResponse response){
        boolean isSupportCpuSdk=isSupportCpuSdk();
        DebugLogUtil.d("CpuManager","initBdCpu isSupportCpuSdk:"+isSupportCpuSdk+", mIsBbCpuInit:"+mIsBbCpuInit+", mBdCpuAppSid:"+mBdCpuAppSid);

        if(!isSupportCpuSdk){
            return;
        }

        if(mIsBbCpuInit){
            return;
        }

        BdAppSid bdAppSid = getBdCpuAppSid(response);
        DebugLogUtil.d("CpuManager","initBdCpu bdAppSid:"+bdAppSid);
        // With neither id found, nothing is stored and the init flag stays false, so a later call
        // with another response can still initialize.
        if(TextUtils.isEmpty(bdAppSid.cpuAppSid) && TextUtils.isEmpty(bdAppSid.novelAppSid)){
            return;
        }
        // cpuAppSid is only ever null or non-empty, so this falls back to the novel id when no
        // content channel supplied one; e.g. a response with only a novel channel of id N stores N
        // as both ids.
        String cupAppSid= bdAppSid.cpuAppSid !=null?bdAppSid.cpuAppSid: bdAppSid.novelAppSid;

        mBdCpuAppSid= cupAppSid;
        mBdNovelAppSid= bdAppSid.novelAppSid;
        mBdSubChannelId= bdAppSid.subChannelId;
        JJAdManager.getInstance().initBMobIfNeed(context, cupAppSid, null);

        // The novel SDK is attached only when its classes exist and a novel id was found; the
        // application context must be an Application for this cast.
        if(isSupportCpuNovelSdk()&&bdAppSid.novelAppSid!=null) {
            NovelSDKConfig.attachBaseContext((Application) context.getApplicationContext(), bdAppSid.novelAppSid, PrireRaStream.getInstance().getAppName());
        }
        // Set before listeners run, so a listener calling isBbCpuInit already sees true.
        mIsBbCpuInit = true;

        // Listeners run on the calling thread while this object's lock is held; any listener added
        // after this point is never told.
        notifyInitComplete();
    }


    private ArrayList<CpuListener> mCpuListeners =new ArrayList<>();
    public void addCpuListener(CpuListener listener){
        com.smart.system.commonlib.CommonUtils.addIfNotExist(mCpuListeners, listener);
    }

    private void notifyInitComplete(){
        for(CpuListener listener: mCpuListeners){
            listener.onInitComplete();
        }
    }

    @NonNull
    private BdAppSid getBdCpuAppSid(InfoStreamChannelResponse response) {
        // Scans channels in order and keeps the first non-empty value of each of the three ids
        // independently; a null or empty list leaves all of them null.
        List<ChannelBean> channels = response.getDataResp();
        BdAppSid bdAppSid = new BdAppSid();
        if(!CommonUtils.isEmpty(channels)){
            for(int i=0; i<channels.size(); i++){
                ChannelBean item = channels.get(i);
                // The content app id comes from the first native, video or H5 channel whose SDK
                // bean has a non-empty app id.
                if(TextUtils.isEmpty(bdAppSid.cpuAppSid)
                        && (item.isBdCpuNativeChannel()||item.isBdCpuVideoChannel()||item.isBdCpuH5Channel())
                        && !TextUtils.isEmpty(item.getSDKBean().getAppSid())
                ){
                    bdAppSid.cpuAppSid = item.getSDKBean().getAppSid();
                }
                // The sub-channel id may come from a different channel than the app id, since each
                // field is filled on its own.
                if(TextUtils.isEmpty(bdAppSid.subChannelId)
                        && (item.isBdCpuNativeChannel()||item.isBdCpuVideoChannel()||item.isBdCpuH5Channel())
                        && !TextUtils.isEmpty(item.getSDKBean().getBdSubChannelId())
                ){
                    bdAppSid.subChannelId = item.getSDKBean().getBdSubChannelId();
                }

                if(TextUtils.isEmpty(bdAppSid.novelAppSid) && item.isBdCpuNovelChannel() && !TextUtils.isEmpty(item.getSDKBean().getAppSid())){
                    bdAppSid.novelAppSid=item.getSDKBean().getAppSid();
                }

                // Fields are only ever set to non-empty strings, so three non-null fields mean
                // everything is found. E.g. a video channel with app id A, a native channel with
                // sub-channel S and a novel channel with id N give A, S and N, and the scan stops
                // after the third.
                if(bdAppSid.novelAppSid!=null&&bdAppSid.cpuAppSid!=null&&bdAppSid.subChannelId!=null){
                    break;
                }
            }
        }

        return bdAppSid;
    }

    /**
     * Result of the channel scan; any field may stay null, and toString feeds the debug log.
     */
    private static class BdAppSid {
        @Nullable String cpuAppSid;
        @Nullable String novelAppSid;
        @Nullable String subChannelId;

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
