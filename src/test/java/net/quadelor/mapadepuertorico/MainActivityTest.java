package net.quadelor.mapadepuertorico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final List<MediaPlayer> players = new ArrayList<>();
    private MainActivity activity;
    private WebView webView;

    /** Starts the app as the launcher does, from the manifest's launcher entry. */
    @Before
    public void startFromLauncher() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        activity = (MainActivity) Robolectric.buildActivity(launcher.asSubclass(MainActivity.class), launch).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        webView = (WebView) layout.getChildAt(0);
    }

    private boolean command(String url) {
        ShadowWebView shadow = shadowOf(webView);
        return shadow.getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    @Test
    public void startsWithHomePageAndMusic() throws Exception {
        assertEquals("file:///android_asset/intro.htm", shadowOf(webView).getLastLoadedUrl());
        assertNotNull(activity.getAssets().open("intro.htm"));
        assertEquals(1, players.size());
        assertEquals(R.raw.fondo2, shadowOf(players.get(0)).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
    }

    @Test
    public void juegoStopsMusicStartsGameAndShowsAd() {
        assertTrue(command("intent:juego"));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertTrue(activity.isFinishing());
        assertEquals(juego.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
    }

    @Test
    public void compartirAndMasappsStartOtherApps() {
        command("intent:compartir");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hola, te comparto un juego"));
        assertEquals("MAPA DE PUERTO RICO", share.getStringExtra(Intent.EXTRA_SUBJECT));

        command("intent:masapps");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.developer.example/apps", view.getDataString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void otherUrlsLoadHereAndBackDoesNothing() {
        assertTrue(command("https://example.org/page"));
        assertEquals("https://example.org/page", shadowOf(webView).getLastLoadedUrl());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
