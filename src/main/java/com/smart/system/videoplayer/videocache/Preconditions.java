package com.smart.system.videoplayer.videocache;

/**
 * Argument checks of the video cache.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /**
     * Returns the argument so the check can sit inside an assignment. A null throws with no
     * message.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
