/*
 * Base callback whose methods do nothing by default; onClickBack returns false unless a subclass
 * overrides it.
 */
package com.smart.system.infostream.module.draw;

public class DrawWidgetViewCallback {

    public boolean onClickBack() {
        return false;
    }

    public void onEnterEnd() {
    }

    public void onEnterStart() {
    }

    public void onExitEnd() {
    }

    public void onExitStart() {
    }
}
