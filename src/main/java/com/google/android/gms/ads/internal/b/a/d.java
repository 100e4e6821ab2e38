/*
 * Adapts a remote item to the public reward-item interface, so callers read amount and type
 * without handling RemoteException themselves.
 */
package com.google.android.gms.ads.internal.b.a;

import android.os.RemoteException;

import b.a.b.a.d.b6;

@b6
public class d
    implements com.google.android.gms.ads.m.a_2
{
    private final a_2 a;

    public d(a_2 delegate)
    {
        a = delegate;
    }

    @Override
    public int J()
    {
        // With no delegate the amount is 0. A remote failure is logged and also yields 0.
        if (a == null)
        {
            return 0;
        }
        try
        {
            return a.J();
        }
        catch (RemoteException remoteexception)
        {
            com.google.android.gms.ads.internal.util.client.b_2.d("Could not forward getAmount to RewardItem", remoteexception);
        }
        return 0;
    }

    @Override
    public String F()
    { if (a == null)
            return null;
        // Type follows the same rule as amount but falls back to null instead of 0.
        try {
            return a.F();
        }
        catch (RemoteException remoteexception) {
            com.google.android.gms.ads.internal.util.client.b_2.d("Could not forward getType to RewardItem", remoteexception);
        }
        return null;
    }
}
