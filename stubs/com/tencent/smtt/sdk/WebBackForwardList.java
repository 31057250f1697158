// Stand-in for the Tencent X5 SDK's WebBackForwardList, reading the platform list.
package com.tencent.smtt.sdk;

public class WebBackForwardList {
    private final android.webkit.WebBackForwardList mList;

    WebBackForwardList(android.webkit.WebBackForwardList list) {
        mList = list;
    }

    public int getCurrentIndex() {
        return mList == null ? -1 : mList.getCurrentIndex();
    }

    public int getSize() {
        return mList == null ? 0 : mList.getSize();
    }
}
