// Stand-in for the ads SDK's rewarded-video listener (no ad service here).
package com.google.android.gms.ads.m;

public interface b_2 {
    void M();

    void b(int errorCode);

    void a(a_2 reward);

    void A();

    void z();

    void H();

    void E();
}
