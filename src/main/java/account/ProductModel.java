package account;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.FnRunnable;
import com.smart.system.cps.bean.LoginInfoBean;
import com.smart.system.cps.network.JsonResult;

import java.util.ArrayList;
import java.util.List;

import app.cps.network.CpsRequestUtil;
import app.cps.network.JsonResultCallback;
import app.cps.network.ServiceGenerator;
import com.smart.system.commonlib.util.Logger;
import app.database.DbProductFavoriteUtils;
import cps.stats.ErrorInfo;

/**
 * The CPS session: the LoginInfoBean the server gives on sign-in, kept in CacheStore
 * ("cps_login_info") across runs. Requests that need the session wait for it through
 * runAfterLogin / getLoginInfoAsync; concurrent sign-ins are merged into one request.
 * loginMode 0 is a sign-in as the host app's user, any other mode a WeChat sign-in.
 */
public class ProductModel {
    private static final String TAG = "ProductModel";
    private static final String CACHE_KEY = "cps_login_info";

    @Nullable
    private volatile LoginInfoBean loginInfo;
    /**
     * Guarded by its own lock, as is requesting; holds every caller of the sign-in that is
     * running.
     */
    private final List<FnRunnable<LoginInfoBean>> waiting = new ArrayList<>();
    private boolean requesting;

    /** Loads the session kept from an earlier run. */
    public void init() {
        LoginInfoBean cached = CacheStore.get(CACHE_KEY, LoginInfoBean.class);
        // A missing or unparseable cache leaves any session already in memory.
        if (cached != null) {
            loginInfo = cached;
        }
    }

    @Nullable
    public LoginInfoBean getLoginInfo() {
        return loginInfo;
    }

    /** The signed-in user's id, or null; favourites are stored under it. */
    @Nullable
    public String getInstance() {
        LoginInfoBean info = loginInfo;
        return info == null ? null : info.getUserId();
    }

    public boolean isWxLogin() {
        LoginInfoBean info = loginInfo;
        return info != null && info.getLoginMode() != 0;
    }

    /** Hands the session to the callback, signing in first when there is none. */
    public void getLoginInfoAsync(@Nullable FnRunnable<LoginInfoBean> callback) {
        LoginInfoBean info = loginInfo;
        if (info != null) {
            FnRunnable.call(callback, info);
        } else {
            // No session: this call joins the sign-in that is running, or starts one.
            requestLoginInfo(callback);
        }
    }

    /**
     * Runs the task once there is a session; when signing in fails it still runs, with null, so
     * the request it makes reports the error to its screen.
     */
    public void runAfterLogin(FnRunnable<LoginInfoBean> task) {
        getLoginInfoAsync(task);
    }

    /** Signs in again (the host app's login changed). */
    public void refresh(@Nullable FnRunnable<LoginInfoBean> callback) {
        requestLoginInfo(callback);
    }

    /**
     * Signs in as the host app's user; the callback gets the session or null. Calls made while a
     * sign-in runs wait for that one.
     */
    public void requestLoginInfo(@Nullable FnRunnable<LoginInfoBean> callback) {
        synchronized (waiting) {
            if (callback != null) {
                // Added before the requesting check, so a caller arriving mid sign-in is answered
                // by that sign-in.
                waiting.add(callback);
            }
            if (requesting) {
                return;
            }
            requesting = true;
        }
        login(null, new FnRunnable<LoginInfoBean>() {
            @Override
            public void call(LoginInfoBean info) {
                List<FnRunnable<LoginInfoBean>> callbacks;
                synchronized (waiting) {
                    // Cleared and copied under the lock, called outside it: a callback that signs
                    // in again adds to a fresh list and starts a new request.
                    requesting = false;
                    callbacks = new ArrayList<>(waiting);
                    waiting.clear();
                }
                for (FnRunnable<LoginInfoBean> c : callbacks) {
                    FnRunnable.call(c, info);
                }
            }
        });
    }

    /** Signs in with a WeChat authorisation code; the callback gets the session or null. */
    public void loginWithWxCode(String code, @Nullable FnRunnable<LoginInfoBean> callback) {
        // Goes straight to login, not through the waiting list, so it runs even while a host
        // sign-in is in flight.
        login(code, callback);
    }

    /** One sign-in request; a session received is kept (memory and cache) before the callback. */
    private void login(@Nullable String wxCode, @Nullable final FnRunnable<LoginInfoBean> callback) {
        Logger.log(TAG, "login <start> wx[%s]", wxCode != null);
        ServiceGenerator.getApi().login(wxCode, CpsRequestUtil.buildDefaultParams())
                .enqueue(new JsonResultCallback<JsonResult<LoginInfoBean>>() {
                    @Override
                    public void onSuccess(JsonResult<LoginInfoBean> result) {
                        Logger.log(TAG, "login <end> code %d", result.code);
                        // A nonzero code and missing data both count as failure; the kept session
                        // stays as it was.
                        LoginInfoBean info = result.code == 0 ? result.getData() : null;
                        if (info != null) {
                            // Kept before the callback runs, so callbacks already see it through
                            // getLoginInfo.
                            loginInfo = info;
                            CacheStore.put(CACHE_KEY, info);
                        }
                        FnRunnable.call(callback, info);
                    }

                    @Override
                    public void onError(ErrorInfo error) {
                        Logger.log(TAG, "login <end> %s", error);
                        FnRunnable.call(callback, null);
                    }
                });
    }

    /** Signs out: the session is dropped here and from the cache. */
    public void logout(@Nullable FnRunnable<Boolean> callback) {
        loginInfo = null;
        // Put with null removes the key, so init on the next run finds no session.
        CacheStore.put(CACHE_KEY, null);
        FnRunnable.call(callback, Boolean.TRUE);
    }

    /** Closes the account on this device: signs out and deletes the saved favourites. */
    public void logoff(@Nullable FnRunnable<Boolean> callback) {
        // Clearing runs asynchronously; the sign-out does not wait for it.
        DbProductFavoriteUtils.clearAllFavoritesAsync();
        logout(callback);
    }
}
