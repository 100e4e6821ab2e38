// Stand-in for the ads SDK's remote reward item (no ad service here).
package com.google.android.gms.ads.internal.b.a;

import android.os.RemoteException;

public interface a_2 {
    int J() throws RemoteException;

    String F() throws RemoteException;
}
