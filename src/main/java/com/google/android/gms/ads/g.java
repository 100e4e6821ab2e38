/*
 * Declares an accessor for a w whose body always throws NullPointerException.
 */
package com.google.android.gms.ads;

import b.a.b.a.d.b6;

import com.google.android.gms.ads.internal.client.w;

@b6
public final class g
{
    public w a()
    {
        throw new NullPointerException();
    }
}
