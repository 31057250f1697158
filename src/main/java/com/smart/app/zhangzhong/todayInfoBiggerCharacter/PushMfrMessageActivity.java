/*
 * Registers the library's push-message activity under this app's package, with no added behaviour.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

public class PushMfrMessageActivity extends com.smart.system.commonlib.push.PushMfrMessageActivity {
}
