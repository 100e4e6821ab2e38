// Stand-in for the ads SDK's ad listener (no ad service here).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
