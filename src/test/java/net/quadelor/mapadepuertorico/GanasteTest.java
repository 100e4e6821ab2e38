/*
 * Starts the ganaste screen under Robolectric and checks what it does on start: it loads
 * ganaste.htm, plays applause, vibrates for 2000 ms and stores a first-start time in seconds under
 * "fechainstal" when none is stored. Its "intent:juego" link releases the sound, finishes the
 * screen and opens MainActivity. That link shows an interstitial only when at least 25 whole hours
 * have passed since the stored time. setUp must call Pages.players() before any screen starts so
 * that each MediaPlayer is recorded.
 */
package net.quadelor.mapadepuertorico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GanasteTest {
    private List<MediaPlayer> players;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        players = Pages.players();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * setup() runs create, start and resume, so the returned screen is running.
     */
    private ganaste start() {
        return Robolectric.buildActivity(ganaste.class).setup().get();
    }

    @Test
    public void startShowsPagePlaysApplauseAndVibrates() throws Exception {
        ganaste win = start();
        assertEquals("file:///android_asset/ganaste.htm", shadowOf(Pages.webView(win)).getLastLoadedUrl());
        assertNotNull(win.getAssets().open("ganaste.htm"));
        Pages.assertPlaying(R.raw.aplausos, players.get(0));
        assertEquals(2000, shadowOf((Vibrator) win.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // The time is stored as a string of seconds, and the 5 s margin allows for the time the
        // start took.
        long stored = Long.parseLong(prefs.getString("fechainstal", ""));
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - stored) < 5);

        // Back is ignored, so the screen does not finish.
        win.onBackPressed();
        assertFalse(win.isFinishing());
    }

    @Test
    public void juegoGoesHomeAndShowsTheAdOnlyAfterMoreThan24WholeHours() throws Exception {
        // Starts at a new second, so that the screen reads the same second as this test.
        Thread.sleep(1000 - System.currentTimeMillis() % 1000);
        long now = System.currentTimeMillis() / 1000;
        // An age of 89999 s is 24 whole hours (89999 / 3600 = 24.99), which is too young for the
        // ad. The stored value is kept because the screen writes one only when none exists.
        prefs.edit().putString("fechainstal", String.valueOf(now - 89999)).commit();
        ganaste win = start();
        Pages.open(win, "intent:juego");
        // Player 0 is the applause started on start.
        Pages.assertReleased(players.get(0));
        assertTrue(win.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(win).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());

        // An age of 90000 s is exactly 25 whole hours, the first value at which the ad appears.
        prefs.edit().putString("fechainstal", String.valueOf(now - 90000)).commit();
        Pages.open(start(), "intent:juego");
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
    }
}
