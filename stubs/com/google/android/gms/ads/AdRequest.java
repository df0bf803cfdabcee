// Stand-in for the ad SDK's AdRequest (the real SDK is not served here): a request with no
// targeting.
package com.google.android.gms.ads;

public class AdRequest {

    /** The error code of a request that could not reach the ad service. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
