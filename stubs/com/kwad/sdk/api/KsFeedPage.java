/*
 * Stand-in for the Kuaishou SDK class com.kwad.sdk.api.KsFeedPage (content-union part), which is not on
 * Maven Central. Only the members the app calls are here. The SDK is not available: init fails,
 * no content page is built and every content request answers with an error.
 */
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

/** A double-column content feed page. */
public interface KsFeedPage {

    Fragment getFragment();

    void setPageListener(KsContentPage.PageListener listener);

    void setVideoListener(KsContentPage.VideoListener listener);

    void setShareListener(KsContentPage.KsShareListener listener);

    boolean onBackPressed();
}
