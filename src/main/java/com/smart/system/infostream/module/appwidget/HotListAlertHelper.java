/*
 * Decides whether to show a dialog suggesting the user add the 4x2 hot-list widget, and separately
 * holds a one-shot message flag. showHotListAlert runs cheap gates in order: at least four alive
 * days, search and hot list enabled, direct widget adding supported, and the widget not yet
 * enabled. It then loads the saved alert record and allows at most three alerts, never two on one
 * calendar day, and at least three alive days apart. The record is saved before the dialog opens,
 * and the positive button asks the system to add the widget.
 */
package com.smart.system.infostream.module.appwidget;

import android.app.Activity;
import android.util.Size;

import com.smart.system.commonlib.DateUtils2;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.data.DataManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.search.data.SearchSdkManager;
import com.smart.system.infostream.ui.launchWidget.AppWidgetUtils;
import com.smart.system.infostream.ui.launchWidget.NewsWidgetDialog;
import com.smart.system.infostream.ui.launchWidget.NewsWidgetPrefs;
import com.smart.system.uikit.dialog.DialogClickAdapter;


public class HotListAlertHelper {
    static final String TAG = "HotListAlertHelper";
    /**
     * Null means no message is pending; any non-null value means one is.
     */
    private Boolean mClickSearchResultMessage;

    /**
     * Returns true at most once per produce call, and several produce calls made before a consume
     * collapse into one.
     */
    public boolean consumeClickSearchResultMessage() {
        if (mClickSearchResultMessage != null) {
            mClickSearchResultMessage = null;
            return true;
        }

        return false;
    }

    public void produceClickSearchResultMessage() {
        mClickSearchResultMessage = true;
    }

    public boolean showHotListAlert(Activity activity, String from) {
        // For example, a user with three alive days gets false here, so no prompt appears.
        int curAliveDays = DataManager.getAliveDaysModel().getAliveDays();
        if (curAliveDays < 4) {
            if (DebugLogUtil.DEBUG) {
                DebugLogUtil.d(TAG, "showHotListAlert 活跃天数小于4");
            }
            return false;
        }
        boolean isSearchEnabled = SearchSdkManager.getInstance().isSearchEnabled() && SearchSdkManager.getInstance().isHotListEnabled();
        if (!isSearchEnabled) {
            if (DebugLogUtil.DEBUG) {
                DebugLogUtil.d(TAG, "showHotListAlert 不支持热榜");
            }
            return false;
        }
        boolean isSupport = AppWidgetUtils.supportDirectlySetWidget();
        if (!isSupport) {
            if (DebugLogUtil.DEBUG) {
                DebugLogUtil.d(TAG, "showHotListAlert 不支持直接添加");
            }
            return false;
        }
        boolean isAlreadyExists = AppWidgetUtils.isEnabled(activity, HotList4x2WidgetProvider.class);
        if (isAlreadyExists) {
            if (DebugLogUtil.DEBUG) {
                DebugLogUtil.d(TAG, "showHotListAlert 已经添加了");
            }
            return false;
        }
        long curTime = TimeUtils.currentTimeMillis();
        // Day comparison uses formatted date strings, so two alerts count as the same day when the
        // formatter renders their times identically.
        String curDateStr = DateUtils2.dateFormat.get().format(DateUtils2.fromMillis(curTime));
        HotListAlertPrefsParams autoAlertParams = NewsWidgetPrefs.get().getObject(activity,
                "last_alert_widget_hotlist_dialog_time", HotListAlertPrefsParams.class);
        // With no saved record, all fields start at zero: the count check passes, the same-day
        // check is skipped because lastAlertTime is 0, and the gap check passes because alive days
        // are at least 4.
        if (autoAlertParams == null) {
            autoAlertParams = new HotListAlertPrefsParams();
        }
        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d(TAG, "showHotListAlert autoAlertParams:%s, curDateStr:%s, curAliveDays:%d", autoAlertParams, curDateStr, curAliveDays);
        }
        // 提醒次数不能超过3次
        if (autoAlertParams.alertCount >= 3) {
            DebugLogUtil.d(TAG, "showHotListAlert 提醒次数已经超过3次");
            return false;
        }
        // 不能是同一天
        if (autoAlertParams.lastAlertTime > 0) {
            String lastAlertDateStr = DateUtils2.dateFormat.get().format(DateUtils2.fromMillis(autoAlertParams.lastAlertTime));
            if (lastAlertDateStr.equals(curDateStr)) {
                DebugLogUtil.d(TAG, "showHotListAlert 今天已经提醒了");
                return false;
            }
        }
        // 距上次提醒需间隔至少3个活跃天
        if (curAliveDays - autoAlertParams.lastAlertAliveDays < 3) {
            DebugLogUtil.d(TAG, "showHotListAlert 距上次提醒时间小于3天");
            return false;
        }
        // Example: a first alert at alive day 5 allows the next at day 8 (8 - 5 = 3) on a
        // different date; after the third alert the count check blocks all further alerts.
        autoAlertParams.alertCount++;
        autoAlertParams.lastAlertTime = curTime;
        autoAlertParams.lastAlertAliveDays = curAliveDays;
        // Saved before showing, so an alert that is dismissed or declined still counts toward the
        // limit.
        NewsWidgetPrefs.get().putObject(activity, "last_alert_widget_hotlist_dialog_time", autoAlertParams);

        // The preview image is shown at 272x129 dp, converted to pixels for this activity.
        NewsWidgetDialog.show(activity, from,
                HotList4x2WidgetProvider.SHORT_NAME,
                R.drawable.smart_info_widget_preview4x2_hot,
                new Size(ViewUtils3.dp2px(activity, 272), ViewUtils3.dp2px(activity, 129)),
                new DialogClickAdapter() {
                    @Override
                    public void onNegativeClick() {
                        super.onNegativeClick();
                    }

                    @Override
                    public void onPositiveClick() {
                        super.onPositiveClick();
                        // Only the positive button adds the widget; the negative button keeps the
                        // adapter's default behavior.
                        AppWidgetUtils.setWidget(activity, from, HotList4x2WidgetProvider.class);
                    }
                });
        // True means the dialog was shown and the alert record was already updated.
        return true;
    }
}
