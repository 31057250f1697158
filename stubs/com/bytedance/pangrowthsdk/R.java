/*
 * Stand-in for the resource ids of the ByteDance content SDK (pangrowth, com.bytedance.pangrowthsdk.R),
 * which is not on Maven Central. Only the view ids this app looks up inside the SDK's card views.
 * The SDK's views are not part of this build, so no view carries these ids (0 never matches) and
 * every lookup finds nothing.
 */
package com.bytedance.pangrowthsdk;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int ttdp_video_card_dislike = 0;
        public static final int ttdp_video_card_rv = 0;
        public static final int ttdp_video_card_title_layout = 0;
        public static final int ttdp_video_card_title_tv = 0;
        public static final int ttdp_video_single_card_news_title = 0;

        private id() {
        }
    }
}
