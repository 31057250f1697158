package com.smart.system.videoplayer.videoplayer.controller;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;

import java.util.Map;

/**
 * What a control component may do with the player and its controller.
 */
public class ControlWrapper {
    /**
     * Both references are fixed at construction. Every method here forwards to one of them, so the
     * wrapper holds no state of its own.
     */
    private final BaseVideoView mPlayerControl;
    private final BaseVideoController mController;

    public ControlWrapper(@NonNull BaseVideoView playerControl, @NonNull BaseVideoController controller) {
        mPlayerControl = playerControl;
        mController = controller;
    }

    public BaseVideoView getVideoView() {
        return mPlayerControl;
    }

    public BaseVideoController getController() {
        return mController;
    }

    // player
    public void start() {
        mPlayerControl.start();
    }

    public void pause() {
        mPlayerControl.pause();
    }

    public void resume() {
        mPlayerControl.resume();
    }

    public long getDuration() {
        return mPlayerControl.getDuration();
    }

    public long getCurrentPosition() {
        return mPlayerControl.getCurrentPosition();
    }

    public void seekTo(long pos) {
        mPlayerControl.seekTo(pos);
    }

    public boolean isPlaying() {
        return mPlayerControl.isPlaying();
    }

    public boolean isInPlaybackState() {
        return mPlayerControl.isInPlaybackState();
    }

    public int getBufferedPercentage() {
        return mPlayerControl.getBufferedPercentage();
    }

    public void replay(boolean resetPosition) {
        mPlayerControl.replay(resetPosition);
    }

    public boolean isFullScreen() {
        return mPlayerControl.isFullScreen();
    }

    public void setSpeed(float speed) {
        mPlayerControl.setSpeed(speed);
    }

    public float getSpeed() {
        return mPlayerControl.getSpeed();
    }

    /**
     * getPlayState returns a BaseVideoView STATE_* value. getPlayerState returns a PLAYER_*
     * (window) value.
     */
    public int getPlayState() {
        return mPlayerControl.getCurrentPlayState();
    }

    public int getPlayerState() {
        return mPlayerControl.getCurrentPlayerState();
    }

    /**
     * While the player is preparing, isPlaying is false, so this calls start. The view ignores
     * start until the player is prepared.
     */
    public void togglePlay() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    /**
     * Switches full screen; the activity's orientation follows (landscape in full screen).
     */
    public void toggleFullScreen(@Nullable Activity activity) {
        // With a null or finishing activity, nothing changes: neither the orientation nor the
        // full-screen state.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The orientation is chosen from the flag before it flips. Leaving full screen asks for
        // portrait; entering it asks for landscape.
        if (isFullScreen()) {
            activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mPlayerControl.stopFullScreen();
        } else {
            activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mPlayerControl.startFullScreen();
        }
    }

    // controller
    public boolean isShowing() {
        return mController.isShowing();
    }

    public void show() {
        mController.show();
    }

    public void hide() {
        mController.hide();
    }

    public void toggleShowState() {
        mController.toggleShowState();
    }

    public boolean isLocked() {
        return mController.isLocked();
    }

    public void startFadeOut(String reason) {
        mController.startFadeOut(reason);
    }

    public void stopFadeOut(String reason) {
        mController.stopFadeOut(reason);
    }

    public void startProgress() {
        mController.startProgress();
    }

    public void stopProgress() {
        mController.stopProgress();
    }

    public boolean hasCutout() {
        return mController.hasCutout();
    }

    public int getCutoutHeight() {
        return mController.getCutoutHeight();
    }

    /** Passes a message to every component of the controller. */
    public void sendMessage(String action, @Nullable Map<String, Object> extras) {
        mController.sendMessage(action, extras);
    }

    /** Starts long-press fast forward; false when it is off or not playing. */
    public boolean startFastForward() {
        return mController.startFastForward();
    }

    public void stopFastForward() {
        mController.stopFastForward();
    }
}
