// Stand-in for the ads SDK's native ad view delegate (no ad service here): logs the wrapper of each
// native ad that it is handed under the tag "Ads".
package b.a.b.a.d;

import android.util.Log;

public class NativeAdViewDelegate implements h1 {
    @Override
    public void l(b.a.b.a.c.a_2 nativeAd) {
        Log.i("Ads", "Native ad set: " + nativeAd);
    }
}
