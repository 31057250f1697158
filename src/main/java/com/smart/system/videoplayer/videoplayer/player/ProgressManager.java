package com.smart.system.videoplayer.videoplayer.player;

/**
 * Saves and restores the play position of a url, so playback can resume where it stopped.
 */
public abstract class ProgressManager {

    public abstract void saveProgress(String url, long progress);

    /**
     * The subclass decides the value returned when nothing is saved.
     */
    public abstract long getSavedProgress(String url);
}
