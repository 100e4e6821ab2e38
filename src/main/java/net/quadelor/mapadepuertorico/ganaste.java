/*
 * Shows the win screen from a local HTML asset, plays applause while the activity is in the
 * foreground, and vibrates for two seconds on creation. On first creation it stores the current
 * time in seconds in shared preferences. On every creation it computes the whole hours elapsed
 * since that time, and past 24 hours the adDue flag allows the interstitial. GanasteUrlClient
 * handles intent: links by returning to MainActivity and showing the ad when adDue is set.
 */
package net.quadelor.mapadepuertorico;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ganaste extends Activity {
    InterstitialAd interstitial;
    private MediaPlayer player;
    final Handler handler = new Handler();
	int adDue = 0;

    private void vibrate(int milliseconds) {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate( milliseconds );
    }
    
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
        player.release();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Applause is recreated on each resume because onPause releases the player.
        player = MediaPlayer.create(this, R.raw.aplausos);
        player.start();
    }

    @Override
    public void onBackPressed() {

    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The interstitial is only shown once more than 24 hours have passed since the first launch
  		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
    	SharedPreferences.Editor editor = settings.edit();
  		// An empty string means no time has been stored yet. The current time is then saved and
  		// used, which gives 0 elapsed hours.
  		String fechainstal = settings.getString("fechainstal", "");
  		// Seconds, not milliseconds, are stored and compared.
  		Long fechavs = System.currentTimeMillis() / 1000;
  		String sitisnow = fechavs.toString();
  		if (fechainstal.equals("")) {
    		editor.putString("fechainstal", sitisnow);
    		editor.apply();
    		fechainstal = sitisnow;
  		}
  		// A stored value that is not a decimal number would make parseLong throw here.
  		Long installed = Long.parseLong(fechainstal);
  		Long tiempoTr = fechavs - installed;
  		// Integer division truncates: 90000 seconds elapsed gives 25 hours, which sets adDue,
  		// while 86400 gives exactly 24, which does not.
  		Long horasTr = tiempoTr/3600;
  		if (horasTr > 24) {
			adDue = 1;
  		}
        
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Each close requests a fresh ad, so a later show has a new request behind it.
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
        mainWebView.setWebViewClient(new GanasteUrlClient());
        WebSettings webSettings = mainWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true); 
        
        layout.addView(mainWebView);
        setContentView(layout);
        
        mainWebView.loadUrl("file:///android_asset/ganaste.htm");
        // The device vibrates for 2000 ms each time this screen is created.
        vibrate(2000);
    }
    
    private class GanasteUrlClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only intent: URLs containing juego trigger an action. Handler messages are cleared,
            // the music is released, this activity finishes and MainActivity starts.
            if(url.toLowerCase().startsWith("intent:")) {
                try {
                    if(url.toLowerCase().contains("juego")) {
                        handler.removeCallbacksAndMessages(null);
                        stopMusic();
                        finish();
                        Intent i = new Intent(getBaseContext(), MainActivity.class);
                        startActivity(i);

                        if (adDue == 1) {
                            interstitial.show();
                        }
                    }

                    url.replace("intent:?pal=", "");
                }
                catch (Exception e) {
                    // Exceptions are logged and the URL still counts as handled. Other URLs load
                    // in the same view.
                    Log.d("JSLogs", "Webview Error:" + e.getMessage());
                }
            }
            else
            {
                view.loadUrl(url);
            }
            return true;
        }
    }
    
}
