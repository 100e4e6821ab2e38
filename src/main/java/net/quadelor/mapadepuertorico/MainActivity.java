/*
 * Shows the intro screen from a local HTML asset in a full-screen WebView, plays background music
 * while the activity is in the foreground, and keeps an interstitial ad loading. The ad listener
 * starts a new request after each close. Links with the intent: scheme are routed through
 * MainUrlClient. One opens the juego screen and shows the interstitial, one opens a share chooser,
 * and one opens a browser page.
 */
package net.quadelor.mapadepuertorico;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {
    InterstitialAd interstitial;
    private MediaPlayer player;
    final Handler handler = new Handler();

    private void loadAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        AdRequest adRequest = builder.build();
        interstitial.loadAd(adRequest);
    }
    
    public void stopMusic() {
        player.release();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // The player is released on every pause and recreated in onResume, so the music starts
        // from the beginning when the screen returns.
        player.release();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        player = MediaPlayer.create(this, R.raw.fondo2);
        player.start();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Every time the ad is closed, a new request is issued, so the interstitial gets
        // reloaded.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAd();
            }
        });
        loadAd();
        
        WebView mainWebView;
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        mainWebView = new WebView(this);
        mainWebView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Routing link clicks through MainUrlClient lets the page trigger native actions.
        mainWebView.setWebViewClient(new MainUrlClient());
        WebSettings webSettings = mainWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true); 
        
        layout.addView(mainWebView);
        setContentView(layout);
        
        mainWebView.loadUrl("file:///android_asset/intro.htm");

        // Shown only when an ad is loaded at this point; otherwise this screen does not show it
        // on create.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    private class MainUrlClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // URLs are treated as commands only when they start with intent:, compared
            // case-insensitively. The keyword checks run in order, so a URL matching several
            // keywords runs each of their actions.
            if(url.toLowerCase().startsWith("intent:")) {
                try {
                    if(url.toLowerCase().contains("juego")) {
                        // Pending handler messages are cleared and the music is released before
                        // this activity finishes and the game screen starts. The interstitial is
                        // shown after that.
                        handler.removeCallbacksAndMessages(null);
                        stopMusic();
                        finish();             
                        Intent i = new Intent(getBaseContext(), juego.class);
                        startActivity(i);

                        interstitial.show();
                    }
                    if(url.toLowerCase().contains("compartir")) {
				        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				        sharingIntent.setType("text/plain");
				        String shareBody = "Hola, te comparto un juego para Android que Permite aprenderse el Mapa de Puerto Rico con todas sus provincias, creo que te va a gustar, descargalo en este link: https://play.google.com/store/apps/details?id=net.example.mapadepuertorico";
				        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "MAPA DE PUERTO RICO");
				        startActivity(Intent.createChooser(sharingIntent, "Share using"));
                    }
                    if(url.toLowerCase().contains("masapps")) {
				        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.developer.example/apps"));
						startActivity(browserIntent);
						return true;
                    }

                    url.replace("intent:?pal=", "");
                }
                catch (Exception e) {
                    // Any exception from these actions is logged, and the URL is still reported as
                    // handled.
                    Log.d("JSLogs", "Webview Error:" + e.getMessage());
                }
            }
            else
            {
                // Other URLs are loaded into the same WebView. Returning true keeps the WebView
                // from also handling them itself.
                view.loadUrl(url);
            }
            return true;
        }
    }
}
