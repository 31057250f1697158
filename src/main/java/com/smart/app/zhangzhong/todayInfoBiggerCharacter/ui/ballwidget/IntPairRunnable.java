/*
 * Runnable that stores two ints through withArgs and passes them to call when run. Subclasses
 * override call, and reusing one instance overwrites the earlier arguments.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.ballwidget;

public class IntPairRunnable implements Runnable {
    int arg1;
    int arg2;

    public IntPairRunnable withArgs(int arg1, int arg2) {
        this.arg1 = arg1;
        this.arg2 = arg2;

        return this;
    }

    @Override
    public void run() {
        call(arg1, arg2);
    }

    public void call(int arg1, int arg2) {

    }
}
