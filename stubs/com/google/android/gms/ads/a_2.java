// Stand-in for the ads SDK's ad listener under its short name (no ad service here).
package com.google.android.gms.ads;

public abstract class a_2 extends AdListener {
}
