/*
 * Holds the current user's info in memory and fetches it from the server on demand, merging
 * overlapping requests into one fetch. requestUserInfo decides from the default flag, forceReq and
 * a three-minute age check whether a fetch is needed; if not, it posts the held value to the main
 * handler. A fetch first asks the product model for login info, then calls the user-info API. On
 * success it stores the result, caches its config under "cps_config_info", notifies listeners and
 * runs queued callbacks; every failure path runs the queued callbacks with null. loadConfigInfo
 * reads that cache back so getConfigInfo has a fallback while user info is still default.
 */
package account;

import android.os.SystemClock;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.commonlib.GsonUtils2;
import com.smart.system.commonlib.ThreadUtils2;
import com.smart.system.cps.bean.ConfigInfoBean;
import com.smart.system.cps.bean.LoginInfoBean;
import com.smart.system.cps.bean.UserInfoBean;
import com.smart.system.cps.network.JsonResult;

import java.util.ArrayList;
import java.util.Iterator;

import app.cps.network.CpsRequestUtil;
import app.cps.network.JsonResultCallback;
import app.cps.network.ServiceGenerator;
import cps.stats.ErrorInfo;
import com.smart.system.commonlib.util.Logger;

public class UserInfoModel {
    /**
     * Starts as a default bean; while isDefault() is true, requestUserInfo fetches on every call.
     */
    private UserInfoBean mUserInfo = new UserInfoBean(true);
    /**
     * Set when a fetch starts and cleared in the success, error and login-failure branches; while
     * set, further calls only queue their callbacks.
     */
    private boolean mIsRequesting;
    /**
     * Callbacks waiting on the fetch in flight; requestUserInfo skips duplicates by contains(),
     * and runPendingCallbacks drains the list.
     */
    private ArrayList<FnRunnable<UserInfoBean>> mRunnableList = new ArrayList<>();
    private ArrayList<UserInfoListener> mListeners = new ArrayList<>();
    @Nullable
    private ConfigInfoBean mConfigInfo;
    /**
     * elapsedRealtime of the last successful fetch, 0 until the first success; only compared when
     * checkReqTime is true.
     */
    private long mLastReqTime;
    
    public interface UserInfoListener{
        void onUserInfoChanged(@Nullable UserInfoBean userInfo);
    }
    
    public void loadConfigInfo(){
        //缓存获取网络接口配置信息
        String lastCacheValue = CacheStore.get("cps_config_info", null);
        // mConfigInfo is @Nullable, and getConfigInfo only returns it when it is non-null.
        mConfigInfo = GsonUtils2.fromJson(lastCacheValue, ConfigInfoBean.class);
        Logger.log("UserInfoModel", "init configInfo: %s", mConfigInfo);
    }
    
    @NonNull
    public ConfigInfoBean getConfigInfo(){
        //优先使用用户信息中的配置信息，本地信息次之
        UserInfoBean userInfo = getUserInfo();
        // The cached config wins only while user info is still default; once a fetch stores
        // non-default info, that info's own config is returned.
        if(userInfo.isDefault() && mConfigInfo != null){
            return mConfigInfo;
        }
        return userInfo.getConfigInfoBean();
    }

    @NonNull 
    public UserInfoBean getUserInfo() {
        return mUserInfo;
    }
    
    //重置为默认用户信息
    public void resetUserInfo(){
        mUserInfo = new UserInfoBean(true);
    }

    //获取用户信息
    public void getUserInfoAsync(boolean forceReq, @Nullable FnRunnable<UserInfoBean> callback){
        requestUserInfo(forceReq, false, callback);
    }
    
    //允许一段时间内 没有更新，不需要请求新的
    public void requestUserInfo(final boolean forceReq, final boolean checkReqTime, @Nullable FnRunnable<UserInfoBean> runnable){
        long now = SystemClock.elapsedRealtime();
        boolean requestValue;
        // Example with checkReqTime true and non-default info: last success 200,000 ms ago gives
        // 200,000 > 180,000, so it fetches; at 100,000 ms it reuses mUserInfo. With checkReqTime
        // false, only forceReq can trigger a fetch for non-default info.
        if(mUserInfo == null || mUserInfo.isDefault() || forceReq || (checkReqTime && Math.abs(now - mLastReqTime) > 3 * 60 * 1000)){
            requestValue = true;
        }else{
            requestValue = false;
        }
        
        Logger.log("UserInfoModel", "getUserInfoAsync <START> forceReq:%s， mIsRequesting:%s, req:%s, checkReqTime[%s]", forceReq, mIsRequesting, requestValue, checkReqTime);
        
        //原先用户信息存在
        if(!requestValue){
            Logger.log("UserInfoModel", "getUserInfoAsync 已存在");
            if(runnable != null){
                // Posted rather than run inline, so the callback always runs later on the main
                // thread, as the fetch path's callbacks do.
                ThreadUtils2.getMainHandler().post(runnable.setArg(mUserInfo));
            }
            //直接返回
            return;
        }
        
        //添加请求
        if(runnable != null && !mRunnableList.contains(runnable)) {
            mRunnableList.add(runnable);
        }
        //已经请求，不需要再次请求
        if(mIsRequesting){
            return;
        }


        mIsRequesting = true;
        
        ModelRegistry.getProductModel().getLoginInfoAsync(new FnRunnable<LoginInfoBean>() {
            @Override
            public void call(LoginInfoBean arg) {
                // A null login result skips the user-info API entirely and fails every queued
                // callback.
                if(arg != null){
                    ServiceGenerator.getApi().getUserInfo(CpsRequestUtil.buildDefaultParams()).enqueue(new JsonResultCallback<JsonResult<UserInfoBean>>() {
                        @Override
                        public void onSuccess(JsonResult<UserInfoBean> jsonResult) {
                            Logger.log("UserInfoModel", "getUserInfoAsync <END> onSuccess %s", jsonResult);
                            mIsRequesting = false;
                            // A non-zero code leaves mUserInfo and mLastReqTime unchanged and
                            // notifies no listeners.
                            if(jsonResult.code == 0){
                                UserInfoBean userInfoBean = jsonResult.getData();
                                // mConfigInfo is not refreshed here; getConfigInfo reads the
                                // config from the new user info whenever it is not default.
                                mUserInfo = userInfoBean;
                                mLastReqTime = SystemClock.elapsedRealtime();
                                //缓存获取网络接口配置信息
                                CacheStore.put("cps_config_info", mUserInfo.getConfigInfoBean());
                                // Listeners are told before the queued callbacks run.
                                notifyListeners(userInfoBean);
                                runPendingCallbacks(userInfoBean);
                                Logger.log("[请求UserInfo] 成功");
                            }else{
                                runPendingCallbacks(null);
                                Logger.log("[请求UserInfo] 失败%d", jsonResult.code);
                            }
                        }

                        @Override
                        public void onError(ErrorInfo error) {
                            Logger.log("UserInfoModel", "getUserInfoAsync <END> onError %s", error);
                            mIsRequesting = false;
                            runPendingCallbacks(null);
                            Logger.log("[请求UserInfo] 失败%s", error.code);
                        }
                    });
                }else{
                    Logger.log("UserInfoModel", "getUserInfoAsync <END> 由于登录请求失败, 没有去请求用户信息");
                    mIsRequesting = false;
                    runPendingCallbacks(null);
                }
            }
        });
    }
    
    /**
     * userInfo is null on every failure path, so each queued callback must handle null.
     */
    private void runPendingCallbacks(UserInfoBean userInfo){
        // Iterates a copy, so callbacks can add to mRunnableList without breaking the loop.
        // Entries added during the loop are kept for the request they started.
        ArrayList<FnRunnable<UserInfoBean>> runnableList = new ArrayList<>(mRunnableList);
        mRunnableList.clear();
        //请求完成，认为已经完成，无论结果
        for(FnRunnable runnable : runnableList){
            runnable.setArg(userInfo).run();
        }
        runnableList.clear();
    }

    public void removeListener(UserInfoListener listener) {
        if(listener != null){
            mListeners.remove(listener);
        }
    }
    /**
     * A listener added after a successful fetch gets the current info at once instead of waiting
     * for the next fetch, even if it was already registered.
     */
    public void addListener(UserInfoListener listener){
        CommonUtils.addIfAbsent(mListeners, listener);
        if(listener != null && !getUserInfo().isDefault()){
            listener.onUserInfoChanged(getUserInfo());
        }
    }

    private void notifyListeners(@Nullable UserInfoBean userInfo){
        // Iterates a copy so a listener can add or remove listeners from inside onUserInfoChanged.
        Iterator<UserInfoListener> iterator = new ArrayList<>(mListeners).iterator();
        while(iterator.hasNext()){
            UserInfoListener listener = iterator.next();
            listener.onUserInfoChanged(userInfo);
        }
    }
}
