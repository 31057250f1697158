package com.smart.system.commonlib.idsdk;

import android.text.TextUtils;

/** {@link IdResult} filled in by the vendor clients. */
public class IdentifierResult implements IdResult {
    private final String source;
    private String id;
    private IdError error;

    public IdentifierResult(String source) {
        this.source = source;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public IdError getError() {
        return error;
    }

    public void setError(IdError error) {
        this.error = error;
    }

    @Override
    public boolean isSuccess() {
        return error == null && !TextUtils.isEmpty(id);
    }

    @Override
    public String toString() {
        return "IdentifierResult{source=" + source + ", id=" + id + ", error=" + error + '}';
    }
}
