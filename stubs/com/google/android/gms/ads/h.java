// Stand-in for the ads SDK's interstitial ad under its short names (no ad service here).
package com.google.android.gms.ads;

import android.content.Context;

public class h extends InterstitialAd {
    public h(Context context) {
        super(context);
    }

    public void a(String adUnitId) {
        setAdUnitId(adUnitId);
    }

    public void a(a_2 listener) {
        setAdListener(listener);
    }

    public void a(c request) {
        loadAd(request);
    }
}
