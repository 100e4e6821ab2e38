/*
 * Starts the launcher screen the way the launcher does and checks its page links through the
 * WebViewClient. On start it loads intro.htm and plays fondo2. "intent:juego" releases the music,
 * finishes the screen, starts juego and shows an interstitial. "intent:compartir" and
 * "intent:masapps" start a share chooser and a view intent without finishing the screen. Any other
 * URL loads in the same WebView, and back is ignored.
 */
package net.quadelor.mapadepuertorico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Filled by Pages.players() before the screen starts, so index 0 is the music from start.
     */
    private List<MediaPlayer> players;
    private MainActivity activity;

    /** Starts the app as the launcher does, from the manifest's launcher entry. */
    @Before
    public void startFromLauncher() throws Exception {
        players = Pages.players();
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the package manager, and its component names the class to
        // build.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        // asSubclass fails setup unless the launcher class is a MainActivity, and passing launch
        // gives the screen the intent the launcher would send.
        activity = Robolectric.buildActivity(launcher.asSubclass(MainActivity.class), launch).setup().get();
    }

    @Test
    public void startsWithHomePageAndMusic() throws Exception {
        assertEquals("file:///android_asset/intro.htm", shadowOf(Pages.webView(activity)).getLastLoadedUrl());
        assertNotNull(activity.getAssets().open("intro.htm"));
        // Start creates only the music player.
        assertEquals(1, players.size());
        Pages.assertPlaying(R.raw.fondo2, players.get(0));
    }

    @Test
    public void juegoStopsMusicStartsGameAndShowsAd() {
        // true means the WebViewClient handled the link itself.
        assertTrue(Pages.open(activity, "intent:juego"));
        Pages.assertReleased(players.get(0));
        assertTrue(activity.isFinishing());
        assertEquals(juego.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The ad appears with no first-start time stored beforehand.
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
    }

    @Test
    public void compartirAndMasappsStartOtherApps() {
        Pages.open(activity, "intent:compartir");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is checked by its opening words and the subject in full.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hola, te comparto un juego"));
        assertEquals("MAPA DE PUERTO RICO", share.getStringExtra(Intent.EXTRA_SUBJECT));

        Pages.open(activity, "intent:masapps");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.developer.example/apps", view.getDataString());
        // Neither link finishes the screen.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void otherUrlsLoadHereAndBackDoesNothing() {
        // An ordinary URL also returns true, but it is loaded in the screen's own WebView.
        assertTrue(Pages.open(activity, "https://example.org/page"));
        assertEquals("https://example.org/page", shadowOf(Pages.webView(activity)).getLastLoadedUrl());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
