/*
 * Gates actions behind a WeChat login and notifies registered listeners when one succeeds.
 * ensureLogin checks the config flag and stored login info, then either reports an integer result
 * at once or shows a confirm dialog. The dialog's positive button starts the WeChat client login,
 * and the returned code is exchanged through the product model for a LoginInfoBean. The result is
 * 1 on success or when login is not required, and 2 when login info is missing, the dialog is
 * closed or the exchange returns null. It is 3 when the WeChat client fails and 4 when no app id
 * is available, and the singleton's listener list is read only after a successful exchange.
 */
package app.lifecycle;

import android.app.Activity;
import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import app.cps.sdk.core.util.ListUtil;
import app.cps.sdk.core.util.Logger;
import app.cps.sdk.core.util.ToastUtil;
import app.wechat.WxCustomerServiceManager;
import app.wechat.WxLoginCallback;
import account.ModelRegistry;
import app.dialog.DialogCallback;
import app.activity.dialog.ConfirmDialogs;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.cps.SmartCPS;
import com.smart.system.cps.SmartCPSEventCallback;
import com.smart.system.cps.bean.LoginInfoBean;
import com.smart.system.cps.ui.UiUtil;
import cps.stats.CpsStats;

import java.util.ArrayList;

public class WxLoginHelper {
    /**
     * The list holds each listener for the singleton's lifetime, so every added listener stays
     * until removeListener is called.
     */
    private ArrayList<WxLoginListener> listeners = new ArrayList<>();
    private WxLoginHelper() {
    }

    public static WxLoginHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    public void addListener(WxLoginListener listener) {
        // Registration is skipped entirely when WeChat login checking is off, and a listener
        // already present is not added twice.
        if (listener != null && SmartCPS.getInstance().getPrireRaConfig().checkWxLogin()) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(WxLoginListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public static void ensureLogin(Activity activity, String source, @Nullable FnRunnable<Integer> callback) {
        boolean checkWxLogin = SmartCPS.getInstance().getPrireRaConfig().checkWxLogin();
        if (!checkWxLogin) {
            //直接默认登录成功
            FnRunnable.call(callback, 1);
            return;
        }
        LoginInfoBean value = ModelRegistry.getProductModel().getLoginInfo();
        if (value != null) {
            // Login mode 0 requires the user to confirm in a dialog before logging in.
            if (value.getLoginMode() == 0) {
                getInstance().showWxLoginDialog(activity, source, callback);
            } else {
                //直接登录不弹出窗口，直接回调登录成功
                //暂无处理直接登录逻辑
                FnRunnable.call(callback, 1);
            }
        } else {
            // Without stored login info the caller gets 2 at once, and a login-info fetch starts
            // with no callback, so this call never retries.
            FnRunnable.call(callback, 2);
            ModelRegistry.getProductModel().requestLoginInfo(null);
        }
    }

    private void showWxLoginDialog(Activity activity, String source, FnRunnable<Integer> callback) {
        ConfirmDialogs.showConfirmDialog(activity, new DialogCallback() {
            @Override
            public void onPositiveClick() {
                // The login starts before the stat is reported, and the callback is answered later
                // from the WeChat result.
                requestWxLogin(activity, null, callback);
                CpsStats.reportLoginDialog(source, "go");
            }

            @Override
            public void onNegativeClick() {
                FnRunnable.call(callback, 2);
                CpsStats.reportLoginDialog(source, "close");
            }
        });
    }

    private void requestWxLogin(Activity activity, String source, @Nullable FnRunnable<Integer> callback) {
        String wxAppId = UiUtil.getWxAppId();
        // Without an app id the WeChat client is never called and the result is 4.
        if (TextUtils.isEmpty(wxAppId)) {
            FnRunnable.call(callback, 4);
            return;
        }
        WxCustomerServiceManager.getInstance().getLoginClient().login(wxAppId, new WxLoginCallback() {
            @Override
            public void onSuccess(String code) {
                Logger.log("WxLoginHelper", "code received");
                ModelRegistry.getProductModel().loginWithWxCode(code, new FnRunnable<LoginInfoBean>() {
                    @Override
                    public void call(LoginInfoBean bean) {
                        if (bean != null) {
                            // User info is refreshed with its first argument true and no callback,
                            // and then the caller hears 1 before the SDK event callback and the
                            // listeners run.
                            ModelRegistry.getRankingModel().getUserInfoAsync(true, null);
                            FnRunnable.call(callback, 1);
                            //maybe null
                            SmartCPSEventCallback smartEventCallback = SmartCPS.getInstance().getPrireRaConfig().getCallback();
                            if (smartEventCallback != null) {
                                smartEventCallback.onWxLogin();
                            }
                            Logger.log("WxLoginHelper", "mOnWxLoginListeners "+ ListUtil.toLogString(listeners));
                            // The loop runs over a copy of listeners, so a listener may add or
                            // remove itself during onLoggedIn.
                            for (WxLoginListener listener : new ArrayList<>(listeners)) {
                                listener.onLoggedIn();
                            }
                        } else {
                            FnRunnable.call(callback, 2);
                            // A null bean from the code exchange counts as failure: the result is
                            // 2, plus a short toast.
                            ToastUtil.show("登录失败", 0);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                // A client failure reports 3 and shows the client's message as a toast.
                FnRunnable.call(callback, 3);
                ToastUtil.show(message, 0);
            }
        });
    }

    public interface WxLoginListener {
        //登陆成功的监听
        @MainThread
        void onLoggedIn();
    }

    private static class InstanceHolder {
        /**
         * The instance is created when InstanceHolder is first initialized, which the JVM does
         * once, so getInstance always returns the same object.
         */
        private static final WxLoginHelper instance = new WxLoginHelper();

        private static WxLoginHelper getInstance() {
            return instance;
        }
    }
}
