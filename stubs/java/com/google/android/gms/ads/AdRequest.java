// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): only the members this app
// calls. It answers as an ad network with no ad to give, so the app's own no-ad paths run.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
