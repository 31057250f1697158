/*
 * Holds the stream position id and an optional ScrollListener that MainFragment calls when the
 * news list starts scrolling; setPosId returns this for chaining.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui;

public class MainFragmentParams {
    String posId;
    ScrollListener callback;

    public static MainFragmentParams obtain() {
        return new MainFragmentParams();
    }

    public ScrollListener getCallback() {
        return callback;
    }

    public String getPosId() {
        return posId;
    }

    public MainFragmentParams setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public interface ScrollListener {
        void onScrollBegin();
    }
}
