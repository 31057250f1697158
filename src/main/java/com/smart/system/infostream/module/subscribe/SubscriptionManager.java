/*
 * Decides when to offer the push-subscription dialog and reports push switch states to stats. The
 * notify methods set in-memory triggers, which showDialogIfNeed reads and then resets. It gates on
 * alive days and the persisted SubscriptionPrefsBean, then shows either the subscription dialog or
 * a notification-permission dialog. The prefs bean is loaded once and cached, and every setter
 * changes that cached object and writes the whole bean back under one prefs key. check posts a
 * delayed task that uploads and reports switch states only when the stored check date differs from
 * today's.
 */
package com.smart.system.infostream.module.subscribe;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.commonlib.data.DataManager;
import com.smart.system.commonlib.DateUtils2;
import com.smart.system.commonlib.push.NotificationHelper;
import com.smart.system.commonlib.push.PushHelper;
import com.smart.system.commonlib.push.PushOptionsSwitchStateManager;
import com.smart.system.commonlib.ThreadUtils2;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.data.PrireRaPrefs;
import com.smart.system.infostream.databinding.PrireRaSubscriptionDialogBinding;
import com.smart.system.infostream.ui.dialog.NotificationSwitchDialog;
import com.smart.system.uikit.dialog.CustomViewDialog;
import com.smart.system.uikit.dialog.SimpleDialogListener;

import java.util.HashMap;
import java.util.Map;

public class SubscriptionManager {
    static final String TAG = "SubscriptionManager";
    /**
     * Push landing source; it and the flag below must both be non-null to give the "clickPush"
     * reason, and showDialogIfNeed clears both after it passes the support check.
     */
    private String mPushLandingPageFrom;
    private String mPushLandingPageFlag;
    /**
     * Set by notifyStartWeatherActivity and cleared by every showDialogIfNeed call that passes the
     * support check, whether a dialog appears or not.
     */
    private boolean mStartWeatherActivity;
    /**
     * Counts detail-page starts across showDialogIfNeed calls and is reset only when a dialog was
     * shown, so starts keep adding up until one is.
     */
    private int mStartDetailActivityCount = 0;

    /**
     * Lazily loaded cache of the persisted prefs; every read and write goes through it, so after
     * each setter the memory copy and the stored copy match.
     */
    private SubscriptionPrefsBean mSubscriptionPrefsBean;

    /**
     * Loads the bean on first use and falls back to a default bean when nothing is stored, so
     * callers never get null.
     */
    private SubscriptionPrefsBean getDialogPrefsBean(){
        if(mSubscriptionPrefsBean == null){
            SubscriptionPrefsBean subscriptionPrefsBean =  PrireRaPrefs.get().getObject(CommonLibManager.getContext()
                    , "subscription_prefs_params", SubscriptionPrefsBean.class);
            if(subscriptionPrefsBean == null){
                subscriptionPrefsBean = new SubscriptionPrefsBean();
            }
            mSubscriptionPrefsBean = subscriptionPrefsBean;
        }
        return mSubscriptionPrefsBean;
    }

    /**
     * Like the other setters, this changes the cached bean and rewrites the whole object, so
     * pending changes from earlier setters are saved too.
     */
    void setDialogPrefsDoNotRemindAgain() {
        SubscriptionPrefsBean subscriptionPrefsBean = getDialogPrefsBean();
        subscriptionPrefsBean.doNotRemindAgain = true;
        PrireRaPrefs.get().putObject(CommonLibManager.getContext(), "subscription_prefs_params", subscriptionPrefsBean);
    }

    private void setDialogPrefsLastAlertAliveDays(int aliveDays){
        SubscriptionPrefsBean subscriptionPrefsBean = getDialogPrefsBean();
        subscriptionPrefsBean.lastAlertAliveDays = aliveDays;
        PrireRaPrefs.get().putObject(CommonLibManager.getContext(), "subscription_prefs_params", subscriptionPrefsBean);
    }
    private void setAlertRefuseCountIncrement(){
        SubscriptionPrefsBean subscriptionPrefsBean = getDialogPrefsBean();
        subscriptionPrefsBean.alertRefuseCount++;
        PrireRaPrefs.get().putObject(CommonLibManager.getContext(), "subscription_prefs_params", subscriptionPrefsBean);
    }

    void setLastCheckSubscriptionDate(String date){
        SubscriptionPrefsBean subscriptionPrefsBean = getDialogPrefsBean();
        subscriptionPrefsBean.lastCheckSubscriptionDate = date;
        PrireRaPrefs.get().putObject(CommonLibManager.getContext(), "subscription_prefs_params", subscriptionPrefsBean);
    }

    /**
     * Returns at once when subscription is unsupported; otherwise it waits 5000 ms and runs the
     * check on the main handler, so the date test and prefs write happen there.
     */
    public void check(String reason){
        if(!PrireRaStream.getInfoGlobalSettings().isSupportSubscribe()){
            return;
        }
        ThreadUtils2.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SubscriptionPrefsBean subscriptionPrefsBean =  getDialogPrefsBean();
                String date = DateUtils2.dateFormat.get().format(DateUtils2.today());
                DebugLogUtil.d(TAG, "check[%s] curDateStr:%s, %s",reason, date, subscriptionPrefsBean);
                String lastCheckSubscriptionDate = subscriptionPrefsBean.lastCheckSubscriptionDate;
                // Uploads states and sends the event only when no date is stored or the stored one
                // differs from today's formatted date; saving today's date afterwards makes later
                // calls that day skip.
                if(lastCheckSubscriptionDate == null || !lastCheckSubscriptionDate.equals(date)){
                    PushOptionsSwitchStateManager pushOptionsSwitchStateManager = PushHelper.getInstance().getSwitchStateManager();
                    pushOptionsSwitchStateManager.uploadSwitchStates("checkWhenStartApp");
                    HashMap<String, String> map = DataMap.create();
                    Map<String, Integer> switchStates = pushOptionsSwitchStateManager.getSwitchStates();
                    // Each switch value becomes a string in the stats map, e.g. an entry with
                    // value 1 is sent as "1".
                    for(Map.Entry<String, Integer> item : switchStates.entrySet()){
                        map.put(item.getKey(), String.valueOf(item.getValue()));
                    }
                    StatsAgent2.onEvent(CommonLibManager.getContext(), "subscribe_switch_state", map);
                    setLastCheckSubscriptionDate(date);
                }
            }
        }, 5000);
    }

    /**
     * Each call adds one; at three or more, showDialogIfNeed picks "startDetail" when no push or
     * weather trigger is set.
     */
    public void notifyStartDetailActivity(){
        if(DebugLogUtil.DEBUG){
            DebugLogUtil.d(TAG, "notifyStartWeatherActivity ");
        }
        mStartDetailActivityCount++;
    }

    /**
     * Stores the landing source and flag for the next showDialogIfNeed call, overwriting any
     * earlier values.
     */
    public void notifyStartPushActivity(Activity context, String pushLandingPageFrom, String pushLandingPageFlag){
        if(DebugLogUtil.DEBUG){
            DebugLogUtil.d(TAG, "notifyStartPushActivity pushLandingPageFrom:%s, flag:%s", pushLandingPageFrom, pushLandingPageFlag);
        }
        mPushLandingPageFrom = pushLandingPageFrom;
        mPushLandingPageFlag = pushLandingPageFlag;
    }

    public void notifyStartWeatherActivity(){
        if(DebugLogUtil.DEBUG){
            DebugLogUtil.d(TAG, "notifyStartWeatherActivity ");
        }
        mStartWeatherActivity = true;
    }

    /**
     * Picks a reason by priority: push click first, then weather start, then three or more detail
     * starts.
     */
    public void showDialogIfNeed(Activity context){
        if(!PrireRaStream.getInfoGlobalSettings().isSupportSubscribe()){
            return;
        }
        if(DebugLogUtil.DEBUG){
            DebugLogUtil.d(TAG, "showDialogIfNeed pushLandingPageFrom:%s, flag:%s, mStartWeatherActivity:%s, mStartDetailActivityCount:%d",
                    mPushLandingPageFrom, mPushLandingPageFlag, mStartWeatherActivity, mStartDetailActivityCount);
        }
        // Marks that a dialog was shown, which is the only case that resets the detail counter.
        boolean clear = false;
        String alertReason = null;
        //点击推送进weatherActivity|进首页跳转weatherActivity/StreamDetailActivity
        if(mPushLandingPageFrom != null && mPushLandingPageFlag != null){
            alertReason = "clickPush";
        }else if(mStartWeatherActivity){
            alertReason = "startWeather";
        }else if(mStartDetailActivityCount >= 3){
            alertReason = "startDetail";
        }

        if(alertReason != null){
            // A reason leads to a dialog only once the user has at least three alive days.
            int aliveDays = DataManager.getAliveDaysModel().getAliveDays();
            if(DebugLogUtil.DEBUG){
                DebugLogUtil.d(TAG, "showDialogIfNeed aliveDays[%d]", aliveDays);
            }
            if(aliveDays >= 3){
                SubscriptionPrefsBean subscriptionPrefsBean = getDialogPrefsBean();
                if(DebugLogUtil.DEBUG){
                    DebugLogUtil.d(TAG, "showDialogIfNeed subscriptionPrefsBean:%s", subscriptionPrefsBean);
                }
                // Alerts stop for good once a switch was enabled through the dialog
                // (doNotRemindAgain) or the user refused five times.
                boolean shouldAlert = !subscriptionPrefsBean.doNotRemindAgain && subscriptionPrefsBean.alertRefuseCount < 5;
                int lastAlertAliveDays = subscriptionPrefsBean.lastAlertAliveDays;
                // A first alert (stored 0) always passes; otherwise alerts need at least four
                // alive days between them, e.g. last at 3 and now 6 gives 3, so no dialog, while
                // now 7 gives 4, so it shows.
                if(shouldAlert && (lastAlertAliveDays == 0 || Math.abs(aliveDays - lastAlertAliveDays) >=4)){
                    if(DebugLogUtil.DEBUG){
                        DebugLogUtil.d(TAG, "showDialogIfNeed alert dialog");
                    }
                    // Saved before the dialog is shown, so the spacing applies even if the user
                    // never answers it.
                    setDialogPrefsLastAlertAliveDays(aliveDays);
                    // When app notifications are disabled, the notification-switch dialog replaces
                    // the subscription dialog; both get the same reason and push values for stats.
                    if(NotificationHelper.areNotificationsEnabled(context)){
                        show(context, alertReason, mPushLandingPageFrom, mPushLandingPageFlag);
                    }else{
                        showNotificationSwitchDialog(context, alertReason, mPushLandingPageFrom, mPushLandingPageFlag);
                    }
                    clear = true;
                }
            }
        }
        // Push and weather triggers are one-shot and are cleared here whether or not a dialog
        // appeared; the detail counter is kept until a dialog does appear.
        mPushLandingPageFrom = null;
        mPushLandingPageFlag = null;
        mStartWeatherActivity = false;
        if(clear) mStartDetailActivityCount = 0;
    }

    /**
     * Reports a show event; each button then reports a click with button_type "abandon" or
     * "gotoNotificationSettings". Neither button changes the refuse count or the prefs.
     */
    private void showNotificationSwitchDialog(Activity context, String alertReason, String from, String pushLandingPageFlag) {
        DataMap dataMap = DataMap.create();
        dataMap.putString("dialogType", "turnOnNotificationSwitch");
        dataMap.putString("alertReason", alertReason);
        dataMap.putString("from", from);
        dataMap.putString("flag", pushLandingPageFlag);
        StatsAgent2.onEvent(context, "ms_guide_popup_show", dataMap);
        NotificationSwitchDialog.show(context, new SimpleDialogListener(){
            @Override
            public void onNegativeClick() {
                super.onNegativeClick();
                DataMap dataMap = DataMap.create();
                dataMap.putString("dialogType", "turnOnNotificationSwitch");
                dataMap.putString("from", from);
                dataMap.putString("flag", pushLandingPageFlag);
                dataMap.putString("alertReason", alertReason);
                dataMap.putString("button_type", "abandon");
                StatsAgent2.onEvent(context, "ms_guide_popup_click", dataMap);
            }

            @Override
            public void onPositiveClick() {
                super.onPositiveClick();
                DataMap dataMap = DataMap.create();
                dataMap.putString("dialogType", "turnOnNotificationSwitch");
                dataMap.putString("from", from);
                dataMap.putString("flag", pushLandingPageFlag);
                dataMap.putString("alertReason", alertReason);
                dataMap.putString("button_type", "gotoNotificationSettings");
                StatsAgent2.onEvent(context, "ms_guide_popup_click", dataMap);
            }
        });
    }

    /**
     * Shows the subscription dialog without any gating. The OK button gets a fully rounded red
     * background and the panel a white card with 16dp corners.
     */
    public void show(Activity context, String alertReason, String from, String pushLandingPageFlag) {
        PrireRaSubscriptionDialogBinding binding = PrireRaSubscriptionDialogBinding.inflate(LayoutInflater.from(context));
        DrawableCreater creater = DrawableCreater.create(context);
        creater.setCornerRadius(Integer.MAX_VALUE);
        creater.setSolidColor(0xffea3636);
        creater.applyTo(binding.btnOk);
        DrawableCreater creater2 = DrawableCreater.create(context);
        creater2.setCornerRadiusDp(16);
        creater2.setSolidColor(0xffffffff);
        creater2.applyTo(binding.panel);
        CustomViewDialog.Builder builder = new CustomViewDialog.Builder(context);
        builder.setContentView(binding.getRoot());
        // Back presses and outside taps do not close the dialog, so the button handlers below
        // close it.
        builder.setCancelable(false);
        builder.setWidth(0xffffffff);
        builder.setCanceledOnTouchOutside(false);
        CustomViewDialog dialog = builder.build();
        dialog.show();
        DataMap dataMap = DataMap.create();
        dataMap.putString("dialogType", "subscription");
        dataMap.putString("alertReason", alertReason);
        dataMap.putString("from", from);
        dataMap.putString("flag", pushLandingPageFlag);
        StatsAgent2.onEvent(context, "ms_guide_popup_show", dataMap);
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Each checked switch turns on its whole key group; nothing is turned off here.
                boolean isNewsOpen = binding.switchNews.isChecked();
                boolean isWeatherOpen = binding.switchWeather.isChecked();
                PushOptionsSwitchStateManager pushOptionsSwitchStateManager = PushHelper.getInstance().getSwitchStateManager();
                if(isNewsOpen){
                    pushOptionsSwitchStateManager.setSwitchesState(PushOptionsSwitchStateManager.lifeSwitchKeys, true);
                }
                if(isWeatherOpen){
                    pushOptionsSwitchStateManager.setSwitchesState(PushOptionsSwitchStateManager.weatherSwitchKeys, true);
                }
                // Enabling either group uploads the states and sets doNotRemindAgain, which stops
                // future alerts; with both switches unchecked, nothing is saved and the refuse
                // count stays the same.
                if(isNewsOpen || isWeatherOpen){
                    pushOptionsSwitchStateManager.uploadSwitchStates("dialog");
                    setDialogPrefsDoNotRemindAgain();
                }
                // Stats label: both checked gives "all", only news "news", only weather "weather",
                // neither "none".
                String type = isNewsOpen && isWeatherOpen ? "all" : isNewsOpen ? "news" : isWeatherOpen ? "weather" : "none";
                DataMap dataMap = DataMap.create();
                dataMap.putString("dialogType", "subscription");
                dataMap.putString("from", from);
                dataMap.putString("flag", pushLandingPageFlag);
                dataMap.putString("alertReason", alertReason);
                dataMap.putString("button_type", "open");
                dataMap.putString("switch_open", type);
                StatsAgent2.onEvent(context, "ms_guide_popup_click", dataMap);

            }
        });
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Raises the persisted refuse count; after the fifth refusal showDialogIfNeed no
                // longer alerts.
                setAlertRefuseCountIncrement();
                DataMap dataMap = DataMap.create();
                dataMap.putString("dialogType", "subscription");
                dataMap.putString("from", from);
                dataMap.putString("flag", pushLandingPageFlag);
                dataMap.putString("alertReason", alertReason);
                dataMap.putString("button_type", "abandon");
                StatsAgent2.onEvent(context, "ms_guide_popup_click", dataMap);

            }
        });
    }
}
