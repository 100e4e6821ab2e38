/*
 * Relays each listener callback to the listener given at construction, and does nothing when that
 * listener is null.
 */
package com.google.android.gms.ads.internal.b.a;

import b.a.b.a.d.b6;

@b6
public class f extends c.a_2
{
    private final com.google.android.gms.ads.m.b_2 a;

    public f(com.google.android.gms.ads.m.b_2 listener)
    {
        a = listener;
    }

    @Override
    public void M()
    { if (a != null)
            a.M();
    }

    @Override
    public void b(int i)
    { if (a != null)
            a.b(i);
    }

    /**
     * The received item is wrapped in d, so the listener gets amount and type with remote errors
     * absorbed.
     */
    @Override
    public void a(a_2 item)
    { if (a != null)
            a.a(new d(item));
    }

    @Override
    public void A()
    { if (a != null)
            a.A();
    }

    @Override
    public void z()
    { if (a != null)
            a.z();
    }

    @Override
    public void H()
    { if (a != null)
            a.H();
    }

    @Override
    public void E()
    { if (a != null)
            a.E();
    }
}
