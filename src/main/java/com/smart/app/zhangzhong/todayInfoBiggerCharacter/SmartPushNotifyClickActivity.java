/*
 * Registers the library's push notification-click activity under this app's package, with no added
 * behaviour.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

public class SmartPushNotifyClickActivity extends com.smart.system.commonlib.push.SmartPushNotifyClickActivity {
}
