// Stand-in for the ads SDK's client-side type that g.a() would give (no ad service here).
package com.google.android.gms.ads.internal.client;

public class w {
}
