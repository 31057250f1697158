/*
 * Base listener that implements every OnSmartVideoEventListener callback as a no-op, so a subclass
 * overrides only the events it needs; each boolean callback returns false and each void callback
 * has an empty body.
 */
package com.smart.system.videoplayer;

import java.util.Map;

public class AbsSmartVideoEventListener implements OnSmartVideoEventListener{
    @Override
    public boolean onClickStart(Object videoView, boolean intercept) {
        return false;
    }

    @Override
    public boolean onClickRelation(Object videoView) {
        return false;
    }

    @Override
    public boolean backPress(Object videoView) {
        return false;
    }

    @Override
    public void onSlowPlayStatusChanged(Object videoView, boolean isSlowPlay) {

    }


    @Override
    public void onControlPanelVisibilityChanged(Object videoView, boolean isVisible) {

    }

    @Override
    public void onPlayerWindowChanged(Object videoView, int currentWindow) {

    }

    @Override
    public void onCustomEvent(Object videoView, String event, Map<String, Object> data) {

    }

    @Override
    public void onVideoPlayerRealStart(Object videoView) {
    }

    /**
     * Reset also carries the close type, a completion flag and timing values; the empty body
     * ignores them all, so a subclass that tracks watch time must override this method.
     */
    @Override
    public void onVideoPlayerReset(Object videoView, int closeType,
                                   boolean completed, long playedTime, long duration, long closeUserTime, long closeRealTime) {
    }

    @Override
    public void onVideoPlayerPaused(Object videoView) {

    }

    @Override
    public void onVideoPlayerAutoComplete(Object videoView, boolean completed, long playedTime, long duration) {
    }

    @Override
    public void onProgressChanged(Object videoView, int progress, long currentPosition, long duration) {

    }
}
