// Stand-in for the ads SDK's remote rewarded-video listener (no ad service here): its nested a_2
// declares the callbacks that f forwards.
package com.google.android.gms.ads.internal.b.a;

public class c {
    public abstract static class a_2 {
        public abstract void M();

        public abstract void b(int errorCode);

        public abstract void a(com.google.android.gms.ads.internal.b.a.a_2 item);

        public abstract void A();

        public abstract void z();

        public abstract void H();

        public abstract void E();
    }
}
