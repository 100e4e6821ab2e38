/*
 * Drives the juego screen under Robolectric by passing its page's "intent:" links to the
 * WebViewClient with Pages.open. Each test checks the results: sounds played and released, toasts,
 * vibration, speech, stored preferences, started activities and interstitial log lines under
 * "Ads". Players are indexed in creation order, so index 0 is always the looping background music
 * from start and each later command adds the next index. Delayed steps are reached by idling the
 * main looper for set durations.
 */
package net.quadelor.mapadepuertorico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JuegoTest {
    /**
     * Filled by Pages.players() before each screen starts; index n is the n-th MediaPlayer created
     * in the test.
     */
    private List<MediaPlayer> players;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        players = Pages.players();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private juego start() {
        return Robolectric.buildActivity(juego.class).setup().get();
    }

    /**
     * Stores the first-start time as now minus seconds, as a string; 90000 stores a time 25 hours
     * back.
     */
    private juego startFirstStartedSecondsAgo(long seconds) {
        prefs.edit().putString("fechainstal", String.valueOf(System.currentTimeMillis() / 1000 - seconds)).commit();
        return start();
    }

    /**
     * Each call takes the next queued intent, and null means nothing more was started.
     */
    private static String nextStarted(juego game) {
        Intent next = shadowOf(game).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void startLoadsPageLaterPlaysMusicAndLeavesRoomForBanner() throws Exception {
        juego game = start();
        WebView webView = Pages.webView(game);
        // Nothing is loaded right after start; 400 ms of main looper time is enough for the
        // delayed load.
        assertNull(shadowOf(webView).getLastLoadedUrl());
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals("file:///android_asset/index.htm", shadowOf(webView).getLastLoadedUrl());
        assertNotNull(game.getAssets().open("index.htm"));

        Pages.assertPlaying(R.raw.fondo4, players.get(0));
        assertTrue(players.get(0).isLooping());

        // The layout holds the banner first and the WebView after it.
        ViewGroup layout = (ViewGroup) webView.getParent();
        assertTrue(layout.getChildAt(0) instanceof AdView);
        // Robolectric's default screen is 470 px high: between 321 and 480, the banner takes 75.
        assertEquals(470, game.getResources().getDisplayMetrics().heightPixels);
        // The WebView's height is the screen's 470 px less the banner's 75, which is 395.
        assertEquals(395, webView.getLayoutParams().height);

        long stored = Long.parseLong(prefs.getString("fechainstal", ""));
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - stored) < 5);
    }

    @Test
    public void minivibVibratesPlaysShowsAndSpeaksTheName() {
        // The controller is kept so the screen can be paused, stopped and destroyed at the end.
        ActivityController<juego> controller = Robolectric.buildActivity(juego.class).setup();
        juego game = controller.get();
        // The name after "minivib:" uses underscores. The toast shows it upper-cased with spaces,
        // and speech says it lower-cased with spaces.
        Pages.open(game, "intent:minivib:san_juan");
        assertEquals(200, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // The answer sound is on player 1 because player 0 is the background music.
        Pages.assertPlaying(R.raw.exito, players.get(1));
        assertEquals("SAN JUAN", ShadowToast.getTextOfLatestToast());
        // The test completes the engine's initialization itself, after which the name is spoken.
        shadowOf(game.speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("san juan", shadowOf(game.speech).getLastSpokenText());

        // Each answer's sound is released once played, and each engine once a newer one or the end replaces it.
        TextToSpeech first = game.speech;
        Pages.open(game, "intent:minivib:ponce");
        // A second answer shuts the first engine down at once.
        assertTrue(shadowOf(first).isShutdown());
        // Every sound lasts 1000 ms under Pages.players(), so after this both answer sounds have
        // finished and been released.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        Pages.assertReleased(players.get(1));
        Pages.assertReleased(players.get(2));
        // Destroying the screen shuts down the latest engine too.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(game.speech).isShutdown());
    }

    @Test
    public void ganasteStoresANewBestTimeWithApplauseAndStartsWinScreen() {
        juego game = start();
        // With no best time stored yet, "01:23" becomes the stored best.
        Pages.open(game, "intent:ganaste:01:23");
        // The music is released before the applause starts on player 1.
        Pages.assertReleased(players.get(0));
        assertEquals("01:23", prefs.getString("maxrec", ""));
        Pages.assertPlaying(R.raw.aplausos, players.get(1));
        assertEquals("Felicitaciones !!!, Completaste el Juego en: 01:23 minutos !!", ShadowToast.getTextOfLatestToast());
        assertEquals(ganaste.class.getName(), nextStarted(game));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        Pages.assertReleased(players.get(1));
    }

    @Test
    public void ganasteKeepsABetterStoredTimeAndOnlyLogsACommandWithoutDigits() {
        // A stored "01:00" beats "01:23", so it stays and no applause player is created.
        prefs.edit().putString("maxrec", "01:00").commit();
        juego game = start();
        Pages.open(game, "intent:ganaste:01:23");
        assertEquals("01:00", prefs.getString("maxrec", ""));
        assertEquals(1, players.size());
        assertEquals(ganaste.class.getName(), nextStarted(game));

        // The empty time fails to parse: the error is logged under "JSLogs" and nothing is
        // started.
        Pages.open(game, "intent:ganaste:");
        // The earlier ganaste start was already taken by the previous call, so null means this
        // command started nothing.
        assertNull(nextStarted(game));
        assertEquals("Webview Error:For input string: \"\"", ShadowLog.getLogsForTag("JSLogs").get(0).msg);
    }

    @Test
    public void timeupStopsMusicThenTerminoAndRestartRelaunchTheGame() {
        juego game = start();
        Pages.open(game, "intent:timeup");
        Pages.assertReleased(players.get(0));
        // timeup releases the music and shows the loss toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("PERDISTE PORQUE SE ACABO EL TIEMPO"));

        Pages.open(game, "intent:termino");
        // At 1199 ms nothing has happened yet, and 1 ms more, reaching 1200 ms, triggers the
        // relaunch.
        ShadowLooper.idleMainLooper(1199, TimeUnit.MILLISECONDS);
        assertFalse(game.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals("TH GAME HAS JUST STARTED AGAIN!!", ShadowToast.getTextOfLatestToast());
        assertTrue(game.isFinishing());
        assertEquals(juego.class.getName(), nextStarted(game));

        juego again = start();
        Pages.open(again, "intent:restart");
        // restart relaunches within 100 ms.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(again.isFinishing());
        assertEquals(juego.class.getName(), nextStarted(again));
    }

    @Test
    public void musicCommandsStopAndRestartTheMusic() {
        juego game = start();
        // Each musicon releases the current music and starts new looping music. Here the music
        // moves from player 0 to player 1, which musicoff then releases.
        Pages.open(game, "intent:musicon");
        Pages.assertReleased(players.get(0));
        Pages.open(game, "intent:musicoff");
        Pages.assertReleased(players.get(1));
        Pages.open(game, "intent:musicon");
        Pages.assertPlaying(R.raw.fondo4, players.get(2));
        assertTrue(players.get(2).isLooping());
        // reset also replaces the music, releasing player 2 and playing fondo4 again on player 3.
        Pages.open(game, "intent:reset");
        Pages.assertReleased(players.get(2));
        Pages.assertPlaying(R.raw.fondo4, players.get(3));
        assertTrue(players.get(3).isLooping());
    }

    @Test
    public void soundCommandsPlayTheirSounds() {
        juego game = start();
        // crosswon releases the music before its applause. Each sound command gets a new player,
        // and all three are released after their 1000 ms.
        Pages.open(game, "intent:crosswon");
        Pages.assertReleased(players.get(0));
        Pages.assertPlaying(R.raw.aplausos, players.get(1));
        Pages.open(game, "intent:empate");
        Pages.assertPlaying(R.raw.empate, players.get(2));
        Pages.open(game, "intent:sonidoyupi");
        Pages.assertPlaying(R.raw.limpio3, players.get(3));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        Pages.assertReleased(players.get(1));
        Pages.assertReleased(players.get(2));
        Pages.assertReleased(players.get(3));
    }

    @Test
    public void ad2ShowsTheInterstitialAndAdxbOnlyAfterMoreThanADay() {
        // An age of 86400 s is exactly 24 hours, too young for adxb, while ad2 already shows the
        // interstitial at that age.
        juego game = startFirstStartedSecondsAgo(86400);
        Pages.open(game, "intent:adxb");
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
        Pages.open(game, "intent:ad2");
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());

        // An age of 90000 s, 25 whole hours, is old enough for adxb, which gives the second log
        // line.
        juego later = startFirstStartedSecondsAgo(90000);
        Pages.open(later, "intent:adxb");
        assertEquals(2, ShadowLog.getLogsForTag("Ads").size());
    }

    @Test
    public void linksStartOtherScreensAndApps() {
        juego game = start();
        Pages.open(game, "intent:gohome");
        assertEquals(MainActivity.class.getName(), nextStarted(game));
        assertFalse(game.isFinishing());

        // The text after "gosabro:" does not start a share; only the site view is started.
        Pages.open(game, "intent:gosabro:compartir");
        Intent site = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.gamestudio.example", site.getDataString());
        assertNull(nextStarted(game));

        // Sharing goes through a chooser that wraps an ACTION_SEND intent.
        Pages.open(game, "intent:compartir");
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        Pages.open(game, "intent:masapps");
        Intent apps = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, apps.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=gamestudio.example", apps.getDataString());
    }

    @Test
    public void backFinishesAndGoesHome() {
        juego game = start();
        // Here back finishes the screen and opens MainActivity.
        game.onBackPressed();
        assertTrue(game.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(game));
    }
}
