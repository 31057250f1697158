/*
 * Stand-in for the Kuaishou SDK class com.kwad.sdk.api.KsLoadManager (content-union part), which is not on
 * Maven Central. Only the members the app calls are here. The SDK is not available: init fails,
 * no content page is built and every content request answers with an error.
 */
package com.kwad.sdk.api;

public interface KsLoadManager {

    interface EntryElementListener<T> {
        void onEntryLoad(T element);

        void onError(int code, String msg);
    }

    KsContentPage loadContentPage(KsScene scene);

    KsFeedPage loadFeedPage(KsScene scene);

    void loadEntryElement(KsScene scene, EntryElementListener<KsEntryElement> listener);

    /** The load manager of an SDK that is not available: no pages, every load answers onError. */
    final class Unavailable implements KsLoadManager {
        @Override
        public KsContentPage loadContentPage(KsScene scene) {
            return null;
        }

        @Override
        public KsFeedPage loadFeedPage(KsScene scene) {
            return null;
        }

        @Override
        public void loadEntryElement(KsScene scene, EntryElementListener<KsEntryElement> listener) {
            if (listener != null) {
                listener.onError(KsAdSDK.CODE_NOT_AVAILABLE, KsAdSDK.MSG_NOT_AVAILABLE);
            }
        }
    }
}
