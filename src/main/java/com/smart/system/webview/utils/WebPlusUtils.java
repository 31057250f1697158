package com.smart.system.webview.utils;

import android.content.Context;
import android.os.UserManager;

/** Helpers of the web view SDK's pages. */
public final class WebPlusUtils {
    private WebPlusUtils() {
    }

    /**
     * The context a web view is created with: once the user is unlocked, the credential-protected
     * storage context for a device-protected context, so the web view's data goes where it is
     * readable; otherwise (including direct boot) the context itself.
     */
    public static Context createCredentialProtectedStorageContext(Context context) {
        if (context == null) {
            return null;
        }
        UserManager um = (UserManager) context.getSystemService(Context.USER_SERVICE);
        // Credential-protected storage cannot be read before the user unlocks the device, so in
        // that state the original context is returned.
        if (um != null && um.isUserUnlocked() && context.isDeviceProtectedStorage()) {
            // A context that already uses credential storage is returned as is.
            return context.createCredentialProtectedStorageContext();
        }
        return context;
    }
}
