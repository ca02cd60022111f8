/*
 * Stand-in for the Mobile Ads SDK's AdRequest, an ad service that is not rebuilt here: a request
 * carries nothing, since no ad is ever fetched.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
