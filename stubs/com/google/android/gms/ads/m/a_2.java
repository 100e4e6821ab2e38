// Stand-in for the ads SDK's reward item (no ad service here).
package com.google.android.gms.ads.m;

public interface a_2 {
    /** The reward's amount. */
    int J();

    /** The reward's type. */
    String F();
}
