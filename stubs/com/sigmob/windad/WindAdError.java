/*
 * Stand-in for com.sigmob.windad.WindAdError of the Sigmob (WindAd) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.sigmob.windad;

public class WindAdError {
    public static final int ERROR_AD_NO_FILL = 500422;

    private final int errorCode;
    private final String message;

    public WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public static WindAdError noFill() {
        return new WindAdError(ERROR_AD_NO_FILL, "no ad fill (stand-in SDK)");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "WindAdError{" + errorCode + ", " + message + '}';
    }
}
