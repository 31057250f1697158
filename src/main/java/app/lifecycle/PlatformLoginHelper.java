/*
 * Runs platform authorization from an Activity and reports the outcome through a
 * FnRunnable<AuthResult> and CpsStats. applyPlatformLogin opens PlatformAuthActivity with an
 * AuthDialogCallback, where a negative click ends with status 3. A positive click either runs
 * AlibcSdkManager authorization (authType 3) or binds the user on the server straight away. For
 * the other types, a successful server bind opens the returned bind page by scheme URL or browser
 * and reports status 1. The SDK path encrypts the access token, binds with it, marks the user as
 * bound and reports status 4, and every failure, including non-zero response codes, reports status
 * 2 with its ErrorInfo.
 */
package app.lifecycle;

import android.app.Activity;

import app.cps.sdk.core.util.ListUtil;
import app.cps.sdk.core.util.Logger;
import app.alibc.AlibcSdkManager;
import app.cps.network.CpsRequestUtil;
import app.cps.network.JsonResultCallback;
import app.cps.network.ServiceGenerator;
import app.dialog.DialogCallback;
import account.ModelRegistry;
import com.randy.alibcextend.auth.AuthCallback;
import com.smart.system.commonlib.FnRunnable;
import com.smart.system.cps.bean.UserBindBean;
import com.smart.system.cps.network.BodyUserBind;
import com.smart.system.cps.network.JsonResult;
import com.smart.system.cps.ui.activity.BrowserActivity;
import com.smart.system.cps.ui.activity.PlatformAuthActivity;
import cps.stats.CpsStats;
import cps.stats.ErrorCodes;
import cps.stats.ErrorFactory;
import cps.stats.ErrorInfo;

public class PlatformLoginHelper {
    public static String logTag = "PlatformLoginHelper";

    /**
     * Status is 1 plus an offset chosen by outcome: 1 after a bind page opens, 2 on failure, 3 on
     * cancel and 4 after SDK authorization and bind. The error is ErrorCodes.SUCCESS for 1 and 4
     * and null for 3.
     */
    public static class AuthResult {
        public final int status;
        public final ErrorInfo error;

        public AuthResult(int status, ErrorInfo error) {
            this.status = status;
            this.error = error;
        }
    }

    public static void applyPlatformLogin(Activity activity, String source, int authType, FnRunnable<AuthResult> callback) {
        // The dialog callback keeps the activity, so later asynchronous steps can open the bind
        // page from it.
        PlatformAuthActivity.start(activity, authType, new AuthDialogCallback(authType, callback, source, activity));
    }

    /**
     * 绑定平台
     *
     * @param activity 上下文环境
     */
    public static void bindPlatform(Activity activity, UserBindBean userBindBean) {
        openBindPage(activity, userBindBean);
    }

    /**
     * 打开绑定页面：优先跳转scheme，失败则用浏览器打开短链
     *
     * @param activity 上下文环境
     */
    public static void openBindPage(Activity activity, UserBindBean userBindBean) {
        // The short URL is loaded in BrowserActivity only when ListUtil.openSchemeUrl returns
        // false for the scheme URL.
        if (!ListUtil.openSchemeUrl(activity, userBindBean.getSchemeUrl())) {
            BrowserActivity.start(activity, userBindBean.getShortUrl());
        }
    }

    /**
     * 授权登录
     */
    public static class AuthDialogCallback extends DialogCallback {
        private final int authType;
        private final FnRunnable<AuthResult> callback;
        private final String source;
        private final Activity activity;

        public AuthDialogCallback(int authType, FnRunnable<AuthResult> callback, String source, Activity activity) {
            this.authType = authType;
            this.callback = callback;
            this.source = source;
            this.activity = activity;
        }

        @Override
        public void onNegativeClick() {
            Logger.log(logTag, "applyPlatformLogin %d -> onNegativeClick", authType);
            // Cancelling yields status 3 with no error and is reported as cancel; no request is
            // made.
            FnRunnable.call(callback, new AuthResult(1 + 2, null));
            CpsStats.reportAuthorize(source, authType, "cancel", null);
        }

        @Override
        public void onPositiveClick() {
            Logger.log(logTag, "applyPlatformLogin %d -> onPositiveClick", authType);
            // authType 3 goes through the SDK first to obtain an access token, while any other
            // type binds immediately with a null token.
            if (authType == 3) {
                AlibcSdkManager.authorize(new AuthSdkCallback(this));
            } else {
                ServiceGenerator.getApi().bindUser(new BodyUserBind(authType, null), CpsRequestUtil.buildDefaultParams()).enqueue(new ApplyBindCallback(this));
            }
        }

        public class ApplyBindCallback extends JsonResultCallback<JsonResult<UserBindBean>> {
            private final AuthDialogCallback outer;

            public ApplyBindCallback(AuthDialogCallback authDialogCallback) {
                outer = authDialogCallback;
            }

            @Override
            public void onSuccess(JsonResult<UserBindBean> result) {
                // Status 1 is sent right after the bind page is opened, without waiting for
                // anything from that page.
                if (result.code == 0) {
                    PlatformLoginHelper.bindPlatform(outer.activity, result.getData());
                    FnRunnable.call(outer.callback, new AuthResult(1 + 0, ErrorCodes.SUCCESS));
                    CpsStats.reportAuthorize(outer.source, outer.authType, "apply", null);
                    CpsStats.reportApiRequest("user_bind", outer.authType, ErrorCodes.SUCCESS);
                } else {
                    // Non-zero codes are routed through onFailure, so server errors and transport
                    // errors share one callback and reporting path.
                    onFailure(ErrorFactory.cpsError(result.code));
                }
            }

            @Override
            public void onFailure(ErrorInfo error) {
                FnRunnable.call(outer.callback, new AuthResult(1 + 1, error));
                CpsStats.reportAuthorize(outer.source, outer.authType, "fail", error);
                CpsStats.reportApiRequest("user_bind", outer.authType, error);
            }
        }

        public class AuthSdkCallback implements AuthCallback {
            private final AuthDialogCallback outer;

            public AuthSdkCallback(AuthDialogCallback authDialogCallback) {
                outer = authDialogCallback;
            }

            @Override
            public void onError(String code, String msg) {
                // SDK errors become an alibc ErrorInfo with status 2. No user_bind request was
                // sent, so only the authorize event is reported.
                Logger.log(logTag, "showAuthDialog <END> onError code:%s, msg:%s", code, msg);
                ErrorInfo error = ErrorFactory.alibcError(code, msg);
                FnRunnable.call(outer.callback, new AuthResult(1 + 1, error));
                CpsStats.reportAuthorize(outer.source, outer.authType, "fail", error);
            }

            @Override
            public void onSuccess(String accessToken, String expireTime) {
                Logger.log(logTag, "showAuthDialog <END> onSuccess expireTime:%s", expireTime);
                // The access token is encrypted by CpsRequestUtil before being sent with authType
                // 3.
                ServiceGenerator.getApi().bindUser(new BodyUserBind(3, CpsRequestUtil.encrypt(accessToken)), CpsRequestUtil.buildDefaultParams()).enqueue(new AuthBindCallback(this));
            }

            public class AuthBindCallback extends JsonResultCallback<JsonResult<UserBindBean>> {
                private final AuthSdkCallback sdkCallback;

                public AuthBindCallback(AuthSdkCallback authSdkCallback) {
                    sdkCallback = authSdkCallback;
                }

                @Override
                public void onSuccess(JsonResult<UserBindBean> result) {
                    if (result.code == 0) {
                        //授权并绑定成功后标记为已绑定
                        ModelRegistry.getRankingModel().getUserInfo().setTbBind(2);
                        FnRunnable.call(sdkCallback.outer.callback, new AuthResult(1 + 3, ErrorCodes.SUCCESS));
                        CpsStats.reportAuthorize(sdkCallback.outer.source, sdkCallback.outer.authType, "success", null);
                        // The literal 3 equals outer.authType, since this class is only reached
                        // from the authType 3 branch.
                        CpsStats.reportApiRequest("user_bind", 3, ErrorCodes.SUCCESS);
                    } else {
                        onFailure(ErrorFactory.cpsError(result.code));
                    }
                }

                @Override
                public void onFailure(ErrorInfo error) {
                    // A bind failure after successful SDK authorization still reports status 2 and
                    // leaves the user's bind flag unchanged.
                    FnRunnable.call(sdkCallback.outer.callback, new AuthResult(1 + 1, error));
                    CpsStats.reportAuthorize(sdkCallback.outer.source, sdkCallback.outer.authType, "fail", error);
                    CpsStats.reportApiRequest("user_bind", 3, error);
                }
            }
        }
    }
}
