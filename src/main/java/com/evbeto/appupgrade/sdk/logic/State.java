package com.evbeto.appupgrade.sdk.logic;

/**
 * Download/install state of an upgrade, stored as its value in the upgrade prefs ("key_state").
 * Values grow along the flow, so "before downloading" is value() < DOWNLOADING.value().
 */
public enum State {
    /**
     * These values are saved in prefs, so changing them misreads states already stored.
     */
    INITIAL(0),
    CHECKING(1),
    READY_TO_DOWNLOAD(2),
    DOWNLOADING(3),
    DOWNLOAD_PAUSED(4),
    DOWNLOAD_COMPLETE(5),
    INSTALLING(6),
    INSTALL_COMPLETE(7);

    private final int value;

    State(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Any value not listed, e.g. 8 or -1, gives INITIAL, so a bad stored value restarts the flow.
     */
    public static State valueOf(int value) {
        for (State s : values()) {
            if (s.value == value) {
                return s;
            }
        }
        return INITIAL;
    }
}
