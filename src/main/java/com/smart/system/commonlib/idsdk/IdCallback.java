package com.smart.system.commonlib.idsdk;

/** Receives the identifier (or the error) read by an {@link AbsIdentifierClient}. */
public interface IdCallback {
    void onResult(IdResult result);
}
