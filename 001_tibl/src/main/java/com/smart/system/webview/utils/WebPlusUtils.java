package com.smart.system.webview.utils;

import android.content.Context;
import android.os.UserManager;

/** Helpers of the web view SDK's pages. */
public final class WebPlusUtils {
    private WebPlusUtils() {
    }

    /**
     * The context a web view is created with: while the user is still locked (direct boot), the
     * credential-protected storage context, so the web view's data goes where it will be readable
     * after unlock; otherwise the context itself.
     */
    public static Context createCredentialProtectedStorageContext(Context context) {
        if (context == null) {
            return null;
        }
        UserManager um = (UserManager) context.getSystemService(Context.USER_SERVICE);
        if (um != null && !um.isUserUnlocked() && context.isDeviceProtectedStorage()) {
            return context.createCredentialProtectedStorageContext();
        }
        return context;
    }
}
