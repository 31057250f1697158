/*
 * Dialog result listener: confirm is a no-op, and cancel throws NullPointerException unless
 * overridden.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.privacy;

public class DialogCallback {
    public void onConfirm() {
    }

    public void onCancel() {
        throw null;
    }
}
