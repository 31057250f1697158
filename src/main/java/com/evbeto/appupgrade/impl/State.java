package com.evbeto.appupgrade.impl;

/**
 * What the upgrade dialog shows and what its main button does.
 */
public enum State {
    /** A new version is offered: "upgrade now". */
    CHECK,
    /** Downloading: "download in background". */
    DOWNLOAD,
    /** The download failed: "try again". */
    DOWNLOAD_ERROR,
    /** The download is paused: "continue". */
    PAUSE,
    /** Downloaded: "install". */
    INSTALL,
    /** The silent install failed: "install manually". */
    INSTALL_ERROR,
    /** Nothing can be offered. */
    ERROR
}
