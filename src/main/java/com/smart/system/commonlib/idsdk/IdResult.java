package com.smart.system.commonlib.idsdk;

/** Outcome of one identifier query: the id, or the error that stopped it. */
public interface IdResult {
    /** The vendor/channel that answered, e.g. "oppo". */
    String getSource();

    String getId();

    IdError getError();

    boolean isSuccess();
}
