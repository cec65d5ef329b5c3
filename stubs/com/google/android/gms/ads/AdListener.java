package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's listener: only the callback that the app overrides.
 */
public class AdListener {

    public void onAdClosed() {
    }
}
