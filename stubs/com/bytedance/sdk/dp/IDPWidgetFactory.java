/*
 * Stand-in for the ByteDance content SDK (pangrowth "DP" SDK) class com.bytedance.sdk.dp.IDPWidgetFactory,
 * which is not on Maven Central. Only the members the app calls are here. The SDK is not
 * available: it never starts, builds no widgets and answers every content request with an error.
 */
package com.bytedance.sdk.dp;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/** Builds content pages and cards. */
public interface IDPWidgetFactory {

    interface Callback {
        void onError(int code, String msg);

        void onSuccess(IDPElement element);
    }

    /** Answer of a drama request. */
    interface DramaCallback {
        void onError(int code, String msg);

        void onSuccess(List<? extends DPDrama> list, Map<String, Object> map);
    }

    IDPWidget createDoubleFeed(DPWidgetGridParams params);

    IDPWidget createDraw(DPWidgetDrawParams params);

    IDPWidget createGrid(DPWidgetGridParams params);

    IDPWidget createNewsOneTab(DPWidgetNewsParams params);

    IDPWidget createNewsTabs(DPWidgetNewsParams params);

    void enterNewsDetail(DPWidgetNewsParams params, long groupId, String title);

    void pushNews(DPWidgetNewsParams params);

    void loadBanner(DPWidgetBannerParams params, Callback callback);

    void loadBubble(DPWidgetBubbleParams params, Callback callback);

    void loadCustomVideoCard(DPWidgetVideoCardParams params, Callback callback);

    void loadInnerPush(DPWidgetInnerPushParams params, Callback callback);

    void loadSmallVideoCard(DPWidgetVideoCardParams params, Callback callback);

    void loadTextChain(DPWidgetTextChainParams params, Callback callback);

    void loadVideoCard(DPWidgetVideoCardParams params, Callback callback);

    void loadVideoSingleCard(DPWidgetVideoSingleCardParams params, Callback callback);

    void loadVideoSingleCard4News(DPWidgetVideoSingleCardParams params, Callback callback);

    void uploadLog(String eventName, String eventCode, JSONObject params);

    /** The dramas the user watched, page by page (1-based). */
    void getDramaHistory(int page, int count, DramaCallback callback);

    /**
     * The factory of an SDK that is not available: builds nothing (null) and answers every load
     * with an error.
     */
    final class Unavailable implements IDPWidgetFactory {
        static final int CODE_NO_CONTENT = -1;

        /**
         * The error comes at once, on the caller's thread, before the load call returns; a null
         * callback gets no answer at all.
         */
        private static void noContent(Callback callback) {
            if (callback != null) {
                callback.onError(CODE_NO_CONTENT, DPSdk.NOT_AVAILABLE);
            }
        }

        /**
         * Every create method gives null here, while the started SDK returns a widget, so callers
         * must check for null before getFragment().
         */
        @Override public IDPWidget createDoubleFeed(DPWidgetGridParams params) { return null; }
        @Override public IDPWidget createDraw(DPWidgetDrawParams params) { return null; }
        @Override public IDPWidget createGrid(DPWidgetGridParams params) { return null; }
        @Override public IDPWidget createNewsOneTab(DPWidgetNewsParams params) { return null; }
        @Override public IDPWidget createNewsTabs(DPWidgetNewsParams params) { return null; }
        @Override public void enterNewsDetail(DPWidgetNewsParams params, long groupId, String title) { }
        @Override public void pushNews(DPWidgetNewsParams params) { }
        @Override public void loadBanner(DPWidgetBannerParams params, Callback callback) { noContent(callback); }
        @Override public void loadBubble(DPWidgetBubbleParams params, Callback callback) { noContent(callback); }
        @Override public void loadCustomVideoCard(DPWidgetVideoCardParams params, Callback callback) { noContent(callback); }
        @Override public void loadInnerPush(DPWidgetInnerPushParams params, Callback callback) { noContent(callback); }
        @Override public void loadSmallVideoCard(DPWidgetVideoCardParams params, Callback callback) { noContent(callback); }
        @Override public void loadTextChain(DPWidgetTextChainParams params, Callback callback) { noContent(callback); }
        @Override public void loadVideoCard(DPWidgetVideoCardParams params, Callback callback) { noContent(callback); }
        @Override public void loadVideoSingleCard(DPWidgetVideoSingleCardParams params, Callback callback) { noContent(callback); }
        @Override public void loadVideoSingleCard4News(DPWidgetVideoSingleCardParams params, Callback callback) { noContent(callback); }
        @Override public void uploadLog(String eventName, String eventCode, JSONObject params) { }
        @Override public void getDramaHistory(int page, int count, DramaCallback callback) {
            if (callback != null) {
                callback.onError(CODE_NO_CONTENT, DPSdk.NOT_AVAILABLE);
            }
        }
    }
}
