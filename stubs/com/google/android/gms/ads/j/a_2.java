// Stand-in for the ads SDK's native ad (no ad service here).
package com.google.android.gms.ads.j;

public abstract class a_2 {
    /** The ad's wrapper, as handed to the native ad view's delegate. */
    public abstract Object a();
}
