/*
 * A FrameLayout that keeps its inner frame a as the topmost child through adding, reordering,
 * clearing and removal of views. setNativeAd hands the object from nativeAd.a() to the h1 delegate
 * created in the constructor and logs a RemoteException instead of throwing it.
 */
package com.google.android.gms.ads.j;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import b.a.b.a.d.NativeAdViewDelegate;
import b.a.b.a.d.h1;

public abstract class c extends FrameLayout
{
    private h1 b;
    private FrameLayout a;

    protected c(Context context)
    { super(context);
        // a must exist before addView, because the overridden addView brings it to the front.
        a = new FrameLayout(context);
        addView(a);
        b = new NativeAdViewDelegate();
    }

    public void setNativeAd(a_2 nativeAd)
    {  try {
        b.l((b.a.b.a.c.a_2) nativeAd.a());
    } catch (RemoteException remoteexception) {
        com.google.android.gms.ads.internal.util.client.b_2.b("Unable to call setNativeAd on delegate", remoteexception);
    }
    }

    @Override
    public void addView(View view, int index, ViewGroup.LayoutParams layoutparams)
    {   super.addView(view, index, layoutparams);
        super.bringChildToFront(a);
    }

    // The overlay frame always stays on top of the other children
    @Override
    public void bringChildToFront(View child)
    {   
        super.bringChildToFront(child);
        if (a != child)
            super.bringChildToFront(a);
    }

    @Override
    public void removeAllViews()
    {
        super.removeAllViews();
        // Re-adds the inner frame after clearing, so it is never left out of the hierarchy.
        super.addView(a);
    }

    @Override
    public void removeView(View view)
    {
        // Removing the inner frame through removeView is ignored.
        if (a == view)
            return;
        super.removeView(view);
    }
}
