/*
 * Checks that c keeps the overlay child it creates, found at index 0 on a fresh view, as its last
 * child whatever views are added, reordered or removed. It also checks that setting a native ad
 * hands the ad's wrapper to the delegate, which shows up as one log line under "Ads".
 */
package com.google.android.gms.ads.j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NativeAdViewTest {
    @Test
    public void overlayStaysLastAndInPlaceAndTheAdReachesTheDelegate() {
        c adView = new c(RuntimeEnvironment.getApplication()) { };
        View overlay = adView.getChildAt(0);
        View first = new View(adView.getContext());
        View second = new View(adView.getContext());

        adView.addView(first);
        adView.addView(second);
        // After two additions the overlay has moved from index 0 to index 2, behind first and
        // second.
        assertSame(overlay, adView.getChildAt(2));
        adView.bringChildToFront(first);
        // Bringing first to the front puts it just below the overlay, at index 1, not at the end.
        assertSame(first, adView.getChildAt(1));
        assertSame(overlay, adView.getChildAt(2));

        // Removing the overlay leaves it where it was.
        adView.removeView(overlay);
        assertSame(overlay, adView.getChildAt(2));
        // Only the added views go, so the overlay remains as the single child.
        adView.removeAllViews();
        assertEquals(1, adView.getChildCount());
        assertSame(overlay, adView.getChildAt(0));

        adView.setNativeAd(new a_2() {
            @Override
            public Object a() {
                return new b.a.b.a.c.a_2() { };
            }
        });
        // The delegate logs the wrapper returned by the ad's a().
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
    }
}
