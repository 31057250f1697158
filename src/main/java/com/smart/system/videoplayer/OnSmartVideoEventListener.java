/*
 * Callback contract for a video player's events; the first parameter of each method is the view
 * that raised the event, typed as Object, and AbsSmartVideoEventListener supplies a do-nothing
 * implementation.
 */
package com.smart.system.videoplayer;

import java.util.Map;

public interface OnSmartVideoEventListener {
    boolean onClickStart(Object videoView, boolean intercept);
    boolean onClickRelation(Object videoView);
    boolean backPress(Object videoView);
    void onSlowPlayStatusChanged(Object videoView,boolean isSlowPlay);
    void onControlPanelVisibilityChanged(Object videoView,boolean isVisible);
    void onPlayerWindowChanged(Object videoView,int currentWindow);
    void onCustomEvent(Object videoView, String event,Map<String, Object> data);

    void onVideoPlayerRealStart(Object videoView);
    /**
     * Carries the close type plus a completion flag and timing values for the session that ended.
     */
    void onVideoPlayerReset(Object videoView, int closeType,
                            boolean completed, long playedTime, long duration, long closeUserTime, long closeRealTime);

    void onVideoPlayerPaused(Object videoView);
    void onVideoPlayerAutoComplete(Object videoView, boolean completed, long playedTime, long duration);
    void onProgressChanged(Object videoView, int progress, long currentPosition, long duration);
}
