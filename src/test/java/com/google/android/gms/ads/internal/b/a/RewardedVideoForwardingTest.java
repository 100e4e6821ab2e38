/*
 * Checks under Robolectric that f passes each of the seven b_2 callbacks on to its listener in
 * order and throws nothing when the listener is null. It also checks that d answers 0 and null for
 * a null reward item or for one whose calls throw RemoteException, with log lines under "Ads".
 */
package com.google.android.gms.ads.internal.b.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.RemoteException;

import com.google.android.gms.ads.m.b_2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoForwardingTest {
    /**
     * Records each callback by name, with b's error code appended, so one list comparison checks
     * both order and arguments.
     */
    private final List<String> calls = new ArrayList<>();
    private com.google.android.gms.ads.m.a_2 reward;

    private final b_2 listener = new b_2() {
        public void M() { calls.add("M"); }
        public void b(int errorCode) { calls.add("b" + errorCode); }
        // a stores its item instead of a name because the test reads the item's amount and type.
        public void a(com.google.android.gms.ads.m.a_2 item) { reward = item; }
        public void A() { calls.add("A"); }
        public void z() { calls.add("z"); }
        public void H() { calls.add("H"); }
        public void E() { calls.add("E"); }
    };

    /**
     * Builds an item that answers J with amount and F with type; item(5, "monedas") gives 5 and
     * "monedas".
     */
    private static a_2 item(int amount, String type) {
        return new a_2() {
            public int J() { return amount; }
            public String F() { return type; }
        };
    }

    /**
     * Calls all seven callbacks once in a fixed order, and the expected list follows that order. a
     * is absent from that list because it sets reward instead.
     */
    private static void callEach(f forwarder) {
        forwarder.M();
        forwarder.b(3);
        forwarder.a(item(5, "monedas"));
        forwarder.A();
        forwarder.z();
        forwarder.H();
        forwarder.E();
    }

    @Test
    public void fForwardsEachCallbackAndDropsThemWithoutListener() {
        callEach(new f(listener));
        assertEquals(List.of("M", "b3", "A", "z", "H", "E"), calls);
        assertEquals(5, reward.J());
        assertEquals("monedas", reward.F());

        // No assertion follows, so this passes as long as no call throws with a null listener.
        callEach(new f(null));
    }

    @Test
    public void dGivesZeroAndNullForANullOrFailingItem() {
        d none = new d(null);
        assertEquals(0, none.J());
        assertNull(none.F());

        d failing = new d(new a_2() {
            public int J() throws RemoteException { throw new RemoteException("gone"); }
            public String F() throws RemoteException { throw new RemoteException("gone"); }
        });
        assertEquals(0, failing.J());
        assertNull(failing.F());
        // Two log lines in all are expected after both pairs of calls.
        assertEquals(2, ShadowLog.getLogsForTag("Ads").size());
    }
}
