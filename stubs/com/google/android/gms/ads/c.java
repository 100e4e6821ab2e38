// Stand-in for the ads SDK's ad request and its builder under their short names (no ad service
// here).
package com.google.android.gms.ads;

public class c extends AdRequest {
    public static class b_2 extends AdRequest.Builder {
        public c a() {
            return new c();
        }
    }
}
