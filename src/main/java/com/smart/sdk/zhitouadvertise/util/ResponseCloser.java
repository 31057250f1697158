/*
 * Closes streams without letting failures escape. Exceptions are logged under a tag prefixed
 * "CommonUtils_", and Errors are swallowed silently.
 */
package com.smart.sdk.zhitouadvertise.util;

import com.google.gson.GsonBuilder;

import log.AdLog;

import java.io.Closeable;
import java.lang.reflect.Modifier;

public class ResponseCloser {
    static {
        new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).create();
    }

    public ResponseCloser() {
    }

    /**
     * Same as closeWithTag with an empty tag, so the log tag is just "CommonUtils_".
     */
    public static void closeQuietly(Closeable stream) {
        closeWithTag(stream, "");
    }

    public static void closeWithTag(Closeable stream, String tag) {
        // A null stream is ignored.
        if (stream != null) {
            try {
                stream.close();
            } catch (Exception e) {
                AdLog.error("CommonUtils_" + tag, "close error: " + e.getMessage());
            } catch (Error error) {
                ;
            }
        }

    }
}
