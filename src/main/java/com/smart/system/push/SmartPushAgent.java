package com.smart.system.push;

import com.smart.system.push.internal.ThirdTokenManager;

/**
 * Entry point of the smart push library: the makers' receivers report their channel token here,
 * and the app listens for the tokens with setThirdTokenCallback.
 */
public class SmartPushAgent {

    private static final class Holder {
        /**
         * The holder idiom creates the instance on first getInstance, with class-initialization
         * locking making it once only.
         */
        private static final SmartPushAgent INSTANCE = new SmartPushAgent();
    }

    public static SmartPushAgent getInstance() {
        return Holder.INSTANCE;
    }

    private SmartPushAgent() {
    }

    /** type is the channel's token type, e.g. MI_TOKEN, VIVO_TOKEN, OPPO_TOKEN. */
    public void reportThirdPushToken(String token, String type) {
        // A null token is dropped. type is passed through unchecked.
        if (token == null) {
            return;
        }
        ThirdTokenManager.getInstance().reportToken(token, type);
    }

    public void setThirdTokenCallback(SmartPushThirdTokenCallback callback) {
        // Replaces any callback set earlier on the shared ThirdTokenManager.
        ThirdTokenManager.getInstance().setTokenCallback(callback);
    }
}
