package com.smart.system.commonlib.network;

import com.smart.system.commonlib.ArgRunnable;

public class BooleanCallbackHolder {

    public void setListener(ArgRunnable<Boolean> listener) {
        throw null;
    }

    public boolean isEnabled() {
        return false;
    }

}
