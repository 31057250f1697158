/*
 * Stand-in for the Kuaishou SDK class com.kwad.sdk.api.KsContentPage (content-union part), which is not on
 * Maven Central. Only the members the app calls are here. The SDK is not available: init fails,
 * no content page is built and every content request answers with an error.
 */
package com.kwad.sdk.api;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.List;

/** A full-screen content (short video) page. */
public interface KsContentPage {

    class ContentItem {
        public String id;
        public int position;
        public int materialType;
        public long videoDuration;
    }

    interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    interface KsShareListener {
        void onClickShareButton(String shareData);
    }

    /** An item the host inserts between the contents (e.g. an ad). */
    class SubShowItem {
        public int getItemViewType() {
            return 0;
        }

        public View instantiateItem() {
            return null;
        }

        public void onPageCreate() {
        }

        public void onPageResume() {
        }

        public void onPagePause() {
        }

        public void onPageVisibleChange(boolean visible) {
        }

        public void onPageDestroy() {
        }
    }

    Fragment getFragment();

    void setPageListener(PageListener listener);

    void setVideoListener(VideoListener listener);

    void setShareListener(KsShareListener listener);

    int getSubCountInPage();

    void addSubItem(List<SubShowItem> items);

    boolean onBackPressed();
}
