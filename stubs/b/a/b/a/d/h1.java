// Stand-in for the ads SDK's native ad view delegate (no ad service here).
package b.a.b.a.d;

import android.os.RemoteException;

public interface h1 {
    void l(b.a.b.a.c.a_2 nativeAd) throws RemoteException;
}
