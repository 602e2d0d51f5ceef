// Stand-in for the Facebook Audience Network SDK (not served here): why an ad did not load.
package com.facebook.ads;

public class AdError {
    /** The code a device without fill gets. */
    public static final AdError NO_FILL = new AdError(1001);

    private final int errorCode;

    public AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
