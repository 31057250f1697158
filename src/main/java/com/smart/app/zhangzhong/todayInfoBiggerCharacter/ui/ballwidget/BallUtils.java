/*
 * Decides which floating balls may be shown and opens them. refreshBallState writes onto each
 * BallBean its active period and, for type 1 balls, whether some app can handle the deeplink.
 * isBallSupported and isBallValid then read those fields, so a refresh must run first for their
 * answers to match the current time and installed apps. The three WeChat getters prefer the ball's
 * own value and fall back to the app-wide AppConfig value. openBall picks the WeChat dialog, the
 * weather screen or the deeplink by ball type.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.ballwidget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.AppConfig;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.AppLogger;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.dialogs.ListUtils;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.WeChatContactDialog;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.util.IntentUtil;
import com.smart.system.weather.WeatherSdk;

import java.util.Calendar;
import java.util.List;

public class BallUtils {
    /**
     * Changes the bean in place. The active period is cleared before the scan, so a ball whose
     * period has ended does not keep it, and the first period that contains the current time wins.
     * When the ball has no periods, the stored active period is left as it was.
     */
    public static void refreshBallState(Context context, BallBean bean) {
        // 检查生效时间段
        List<BallPeriod> periods = bean.getPeriods();
        if (!ListUtils.isEmpty(periods)) {
            Calendar now = Calendar.getInstance();
            bean.setVailPeriod(null);
            for (int i = 0; i < periods.size(); i++) {
                BallPeriod p = periods.get(i);

                if (p.isVailRange(now)) {
                    AppLogger.logFormat("Utils", "checkBallPeriod 有效时间段 %s", p);
                    bean.setVailPeriod(p);
                    break;
                } else {
                    AppLogger.logFormat("Utils", "checkBallPeriod 无效时间段 %s", p);
                }
            }
        }

        // 检查Deeplink是否有
        if (bean.getType() == 1) {
            // An empty deeplink counts as unavailable without building an intent. Otherwise the
            // flag is whether the parsed intent resolves to something that can handle it.
            boolean hasPackage = !TextUtils.isEmpty(bean.getDeeplink());
            if (hasPackage) {
                Intent intent = ListUtils.parseIntent(bean.getDeeplink());
                hasPackage = ListUtils.canHandleIntent(context, intent);
            }

            AppLogger.logFormat("Utils", "checkBallPeriod %s queryIntentActivities[%s]", bean, hasPackage);
            bean.setDeeplinkEnable(hasPackage);
        }
    }

    /**
     * A null or empty list is skipped. Each bean is refreshed in list order against the same
     * context.
     */
    public static void refreshBallStates(Context context, List<BallBean> ballList) {
        if (!ListUtils.isEmpty(ballList)) {
            for (BallBean bean : ballList) {
                refreshBallState(context, bean);
            }
        }
    }

    /**
     * Both sources are checked for emptiness, so an empty string on both sides gives null rather
     * than "". Null is what isBallValid tests for.
     */
    public static String getWxAppId(BallBean ball) {
        if (!TextUtils.isEmpty(ball.getWxAppId())) {
            return ball.getWxAppId();
        }
        String wxAppId = AppConfig.getInstance().getWxAppId();
        if (!TextUtils.isEmpty(wxAppId)) {
            return wxAppId;
        }
        return null;
    }

    public static String getWxCorpId(BallBean ball) {
        if (!TextUtils.isEmpty(ball.getWxCorpId())) {
            return ball.getWxCorpId();
        }
        String wxCorpId = AppConfig.getInstance().getWxCorpId();
        if (!TextUtils.isEmpty(wxCorpId)) {
            return wxCorpId;
        }
        return null;
    }

    public static String getWxCustomerServiceUrl(BallBean ball) {
        if (!TextUtils.isEmpty(ball.getWxCustomerServiceUrl())) {
            return ball.getWxCustomerServiceUrl();
        }
        String wxCustomerServiceUrl = AppConfig.getInstance().getWxCustomerServiceUrl();
        if (!TextUtils.isEmpty(wxCustomerServiceUrl)) {
            return wxCustomerServiceUrl;
        }
        return null;
    }

    /**
     * Only types 1, 2 and 3 do anything; any other type is ignored. For type 3 the WeChat service
     * opens only from the dialog callback, with the ids read at that moment rather than when the
     * dialog was shown.
     */
    public static void openBall(final Activity activity, final BallBean ball) {
        if (ball.getType() == 3) {
            WeChatContactDialog.showWeChatContactDialog(activity, new ArgRunnable<Void>() {
                @Override
                public void call(Void arg) {
                    ListUtils.openWxCustomerService(activity, getWxAppId(ball), getWxCorpId(ball), getWxCustomerServiceUrl(ball));
                }
            });
        } else if (ball.getType() == 2) {
            WeatherSdk.startActivity(activity, "ballWidget");
        } else if (ball.getType() == 1) {
            IntentUtil.openDeeplink(activity, ball.getDeeplink());
        }
    }

    /**
     * Example: a type 1 ball has periods configured, but none matches now, so its active period is
     * null. It is then invalid even if its deeplink resolves. With no periods configured, the
     * period check passes.
     */
    public static boolean isBallValid(BallBean ball) {
        if (!isBallSupported(ball)) {
            return false;
        }

        // 有配置有效期，但是没有有效期，视为无效
        if (ListUtils.isEmpty(ball.getPeriods()) || ball.getVailPeriod() != null) {
            boolean valid = true;

            if (ball.getType() == 1) {
                // A deeplink flag that was never set (null) counts as available.
                valid = CommonUtils2.booleanOrDefault(ball.getDeeplinkEnable(), true);
            } else if (ball.getType() == 3) {
                // Type 3 also needs the app id here, which isBallSupported does not check.
                if (getWxAppId(ball) == null ||
                    getWxCorpId(ball) == null ||
                    getWxCustomerServiceUrl(ball) == null) {
                    valid = false;
                }
            }

            return valid;
        }

        return false;
    }

    /**
     * Checks type and configuration only, not periods. A type 1 ball passes unless its deeplink
     * flag is false. Any type other than 1, 2 or 3 is unsupported.
     */
    public static boolean isBallSupported(BallBean ball) {
        if (ball.getType() == 2) {
            return true;
        } else if (ball.getType() == 3) {
            if (getWxCorpId(ball) == null ||
                getWxCustomerServiceUrl(ball) == null) {
                return false;
            }

            return true;
        } else if (ball.getType() == 1) {
            return CommonUtils2.booleanOrDefault(ball.getDeeplinkEnable(), true);
        }

        return false;
    }
}
