/*
 * Hosts a web-based map game: a banner ad sits above a WebView that loads index.htm from the app's
 * assets, and the page signals the app by navigating to "intent:" URLs. GameWebViewClient catches
 * those URLs and matches keywords in them to play sounds, vibrate, speak text through
 * TextToSpeech, toggle background music, show interstitial ads, share or open links, restart the
 * activity or save a best time in shared preferences. Background music lives between onResume,
 * which creates and starts a looping player, and onPause, which releases it. The install time
 * saved on first launch decides whether the "adxb" signal may show an interstitial.
 */
package net.quadelor.mapadepuertorico;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

public class juego extends Activity {

    /**
     * Built and first loaded in onCreate, reloaded through loadAd each time it is closed, and
     * shown by the "ad2" and "adxb" signals.
     */
    InterstitialAd interstitialAd;

	/**
	 * Null until the first "minivib" message. It is replaced for each message, and the previous
	 * engine is shut down before the next one and in onDestroy.
	 */
	TextToSpeech speech;

    /**
     * musicPlayer is the looping background track. The others hold the latest instance of each
     * sound effect, each made fresh by MediaPlayer.create before it plays.
     */
    private MediaPlayer successSound,recordSound,winSound,yupiSound, musicPlayer;

    // Each sound effect gets a new player, which is released once it has played.
    private final MediaPlayer.OnCompletionListener releaseWhenDone = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer player) {
            player.release();
        }
    };


    /**
     * Best time as text. onCreate reads it from "maxrec" with "0" when absent, and the "ganaste"
     * branch rereads it with "60000" as the no-record default.
     */
    String maxRecord = "";
    /**
     * Numeric form of maxRecord, made by keeping only its digits, so "1:25" becomes 125.
     */
    int maxRecordTime = 0;
    /**
     * Set to a congratulation text only when a new record is saved. Its length then decides
     * whether applause plays.
     */
    String recordMessage = "";

    /**
     * Made while the activity is being constructed on the main thread, so posted runnables run on
     * the UI thread, where WebView and activity calls happen.
     */
    final Handler handler = new Handler();

    /**
     * Set to 1 once more than 24 whole hours have passed since first launch. Only the "adxb"
     * branch reads it.
     */
    int interstitialDue = 0;

    /**
     * Uses the one-argument vibrate call, which takes the duration in milliseconds.
     */
    private void vibrate(int milliseconds){
		Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		v.vibrate(milliseconds);
	}

    /**
     * Each call builds a new request and loads it into the same interstitial object.
     */
    private void loadAd() {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        // Showing how a test ad will appear
        adRequestBuilder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");

        AdRequest adRequest = adRequestBuilder.build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Releases the background player without making a new one, so onResume, "musicon" or
     * restartMusic must create the next player before music plays again.
     */
    public void stopMusic(){
        musicPlayer.release();
    }


    /**
     * Drops the current track and starts the same asset again from its beginning, looping.
     */
    public void restartMusic(){
        musicPlayer.release();
        musicPlayer = musicPlayer.create(juego.this, R.raw.fondo4);
        musicPlayer.setLooping(true);
        musicPlayer.start();
    }

    @Override
    public void onBackPressed() {
        // Finishes this screen and opens MainActivity explicitly, instead of returning to whatever
        // is below it in the back stack.
        finish();
        Intent ventana_principal = new Intent(this, MainActivity.class);
        startActivity(ventana_principal);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(this);

        SharedPreferences.Editor editor = prefs.edit();
        String fechaCom="";
        // "fechainstal" holds the first-launch time as a string of seconds. When it is missing on
        // first launch, the current time is saved and used, which gives a difference of zero.
        fechaCom = prefs.getString("fechainstal","");
        Long tsLong = System.currentTimeMillis()/1000;
        String fechaActual = tsLong.toString();

        if(fechaCom.equals("")){
            editor.putString("fechainstal",fechaActual);
            editor.apply();
            fechaCom=fechaActual;
        }

        Long fechaCom2 = Long.parseLong(fechaCom);
        Long diferentiaActual =  tsLong - fechaCom2;
        // Whole hours come from integer division. 90000 s gives 25 and passes the check below, but
        // 89999 s gives 24 and does not, so at least 25 whole hours are needed.
        Long diferentiaHoras = diferentiaActual / 3600;

        // More than a day since the first launch: "adxb" may show interstitials
        if(diferentiaHoras>24){
            interstitialDue =1;

        }

        maxRecord = prefs.getString("maxrec","");
        if(maxRecord.length()==0) { maxRecord="0"; }


        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // onAdClosed requests another ad through loadAd, so a fresh request follows each
        // time it fires.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAd();
            }
        });
        // First request. The listener above keeps requesting again after every close.
        loadAd();

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);


        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);

        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        // Request builder for the banner, with the emulator registered as a test device.
        AdRequest.Builder adRequestBuilder =
                new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR);


        // ****  INICIO CODIGO PARA LOS WEBVIEWS ****

        // determinando altura para el webview
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;

        // Leaves room for the banner: screens of 320 px or less lose 60 px, 321 to 480 px lose 75
        // px, and taller screens lose 150 px. An 800 px screen gives a 650 px WebView.
        int webViewHeight = screenHeight;

        if (screenHeight < 321) { webViewHeight = screenHeight -60;  }
        if (screenHeight < 481 && screenHeight >320 ) { webViewHeight = screenHeight -75;  }
        if (screenHeight > 480  ) { webViewHeight = screenHeight -150;  }


        final WebView webView;


        webView = new WebView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, webViewHeight);
        webView.setLayoutParams(params);

        // Sends every navigation of the page through shouldOverrideUrlLoading below.
        WebViewClient webViewClient = new GameWebViewClient();

        webView.setWebViewClient(webViewClient);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(true);


        // ****  FIN CODIFO DE LOS WEBVIEWS ****




        final Runnable r = new Runnable(){
            public void run(){

                webView.loadUrl("file:///android_asset/index.htm");


            }};
        // Loading the page is posted 400 ms later, so it happens after onCreate has attached the
        // layout with setContentView.
        handler.postDelayed(r, 400);



        // Added first, so the banner sits above the WebView in the vertical layout.
        layout.addView(adView);
        // Iniciando anuncio de banner
        adView.loadAd(adRequestBuilder.build());

        // Definiendo el layout principal que contiene el webvez y el adview
        layout.addView(webView);
        setContentView(layout);


        // Mostrando anuncio Interstitial
        if (interstitialAd.isLoaded()) {
            // Shows only if the request started by loadAd above has already finished by this
            // point. Otherwise nothing appears here.
            interstitialAd.show();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with onResume. The player is released whenever the activity leaves the foreground,
        // so the music stops with it.
        musicPlayer.release();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The speech engine exists only after a "minivib" message.
        if (speech != null) { speech.shutdown(); }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Makes a new player each time the activity comes to the front. This includes first
        // launch, since onResume follows onCreate.
        musicPlayer = musicPlayer.create(juego.this, R.raw.fondo4);
        musicPlayer.setLooping(true);
        musicPlayer.start();

    }




    /**
     * Every URL the page navigates to passes through here. Addresses that start with "intent:" are
     * treated as signals and never loaded, and all other addresses load into the same WebView. It
     * always returns true, so the WebView never handles the URL on its own.
     */
    private class GameWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(
                WebView view, String url) {

            // The keyword checks below run on a lower-cased copy and are independent of each
            // other, so one URL can set off several branches in order. Only "gosabro" and
            // "masapps" return early.
            if (url.toLowerCase().startsWith("intent:")) {

                try {

                    if (url.toLowerCase().contains("timeup") ) {

                        stopMusic();
                        Toast.makeText(getBaseContext(), "PERDISTE PORQUE SE ACABO EL TIEMPO !! Tienes que encontrar todas las bombas en menos de 3 minutos", Toast.LENGTH_LONG).show();

                        final Runnable r = new Runnable() {
                            public void run() {


                            }
                        };

                        handler.postDelayed(r, 4400);


                    }

                    if (url.toLowerCase().contains("termino") ) {

                        final Runnable r = new Runnable() {
                            public void run() {

                                Toast.makeText(getBaseContext(), "TH GAME HAS JUST STARTED AGAIN!!", Toast.LENGTH_LONG).show();

                                // Finishing and then starting this activity's own intent restarts
                                // the game from a fresh onCreate.
                                Intent reiniciar =  getIntent();
                                finish();
                                startActivity(reiniciar);

                            }
                        };

                        // The restart runs 1200 ms after the signal.
                        handler.postDelayed(r, 1200);


                    }


                    if (url.toLowerCase().contains("crosswon") ) {
                        stopMusic();

                        // All effect players share releaseWhenDone. The field keeps only the
                        // newest instance.
                        winSound = winSound.create(getBaseContext(), R.raw.aplausos);
                        winSound.setOnCompletionListener(releaseWhenDone);
                        winSound.start();
                    }

                    if (url.toLowerCase().contains("empate") ) {
                        stopMusic();

                        winSound = winSound.create(getBaseContext(), R.raw.empate);
                        winSound.setOnCompletionListener(releaseWhenDone);
                        winSound.start();
                    }




                    if (url.toLowerCase().contains("ad1") ) {
                        final Runnable r = new Runnable() {
                            public void run() {



                            }
                        };

                        handler.postDelayed(r, 100);


                    }

                    if (url.toLowerCase().contains("ad2") ) {

                        interstitialAd.show();
                    }

                    if (url.toLowerCase().contains("adxb") ) {

                        // Shows only after onCreate has set interstitialDue, that is, once a day
                        // has passed since first launch.
                        if(interstitialDue==1) {
                            interstitialAd.show();
                        }

                        }



                    if (url.toLowerCase().contains("undo") ) {

                        final Runnable r = new Runnable() {
                            public void run() {


                            }
                        };

                        handler.postDelayed(r, 100);


                    }

                    if (url.toLowerCase().contains("gohome") ) {

                        // Opens MainActivity without finishing this activity, unlike
                        // onBackPressed.
                        Intent homeIntent = new Intent(getBaseContext(), MainActivity.class);
                        startActivity(homeIntent);
                    }


                    if (url.toLowerCase().contains("musicon") ) {

                        // Releases the player and makes a new one rather than restarting the old
                        // one, as restartMusic does.
                        musicPlayer.release();
                        musicPlayer = musicPlayer.create(getBaseContext(), R.raw.fondo4);
                        musicPlayer.setLooping(true);
                        musicPlayer.start();
                    }

                    if (url.toLowerCase().contains("musicoff") ) {

                        stopMusic();

                    }


                    if (url.toLowerCase().contains("gosabro") ) {

                        Intent intent = new Intent(Intent.ACTION_VIEW,  Uri.parse("http://www.gamestudio.example"));
                        startActivity(intent);
                        // Returns at once, so later keywords in the same URL are not checked.
                        return true;
                    }


                    if (url.toLowerCase().contains("compartir") ) {

                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hola, te comparto un juego para Android que Permite aprenderse el Mapa de Puerto Rico con todas sus provincias, creo que te va a gustar, descargalo en este link: https://play.google.com/store/apps/details?id=net.gamestudio.mapadepuertorico");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "MAPA DE PUERTO RICO");
                        sendIntent.setType("text/plain");
                        // Opens the system chooser to share plain text.
                        startActivity(Intent.createChooser(sendIntent, "Share using"));

                    }


                    if (url.toLowerCase().contains("masapps")) {

                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/developer?id=gamestudio.example"));
                        startActivity(intent);
                        return true;
                    }


                    if (url.toLowerCase().contains("restart") ) {

                        Runnable r = new Runnable() {
                            public void run() {

                                Intent reiniciar =  getIntent();
                                finish();
                                startActivity(reiniciar);

                            }
                        };

                        // Same relaunch as "termino", but after 100 ms and with no toast.
                        handler.postDelayed(r, 100);

                    }


                    if (url.toLowerCase().contains("reset") ) {
                        // A "reset" signal restarts the background music from its beginning.
                        restartMusic();

                    }


                    if (url.toLowerCase().contains("sonidoyupi") ) {

                        yupiSound = yupiSound.create(getBaseContext(), R.raw.limpio3);
                        yupiSound.setOnCompletionListener(releaseWhenDone);
                        yupiSound.start();
                    }



                    if (url.toLowerCase().contains("minivib")) {

                        vibrate(200);

                        successSound = successSound.create(getBaseContext(), R.raw.exito);
                        successSound.setOnCompletionListener(releaseWhenDone);
                        successSound.start();

                        // These replacements are case-sensitive and work on the original URL,
                        // while the match above used a lower-cased copy. For example,
                        // "intent:minivib:el_oro" becomes "el oro" and is shown as "EL ORO". The
                        // later branches and checks see this changed text.
                        url = url.replace("intent:minivib:", "");
                        url = url.replace("_", " ");
                        url = url.replace("manabi", "manabí");
                        url = url.replace("canar", "Cañar");
                        url = url.replace("galapagos", "galápagos");
                        url = url.replace("bolivar", "bolívar");
                        url = url.replace("santo domingo de los tsachilas", "santo domingo de los sáchilas");

                        Toast.makeText(getBaseContext(), url.toUpperCase(), Toast.LENGTH_LONG).show();

                        final String text = url;



                        // A new engine is created for each message, and the one before it is shut
                        // down. The text is captured in a final local so the asynchronous onInit
                        // callback can still read it.
                        if (speech != null) { speech.shutdown(); }
                        speech = new TextToSpeech(getApplicationContext(),
                                new TextToSpeech.OnInitListener() {
                                    @Override
                                    public void onInit(int status) {
                                        // Any status other than ERROR counts as ready. Language,
                                        // pitch 1.5 and rate 0.6 are set before speaking.
                                        if (status != TextToSpeech.ERROR) {
                                            Locale spanish = new Locale("spa", "ESP");
                                            speech.setLanguage(spanish);

                                            speech.setPitch(1.5f);
                                            speech.setSpeechRate(0.6f);
                                            // The four-argument speak overload exists from
                                            // Lollipop on, and older versions use the
                                            // three-argument form. QUEUE_FLUSH drops anything
                                            // still queued.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                speech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
                                            }
                                            else {
                                                speech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                                            }
                                        }

                                    }
                                });






                    }


                    if (url.toLowerCase().contains("ganaste") ) {
                        stopMusic();
                        url = url.replace("intent:ganaste:", "");
                        // Keeps only the digits. "intent:ganaste:2:05" leaves "2:05" in url and
                        // gives a time of 205.
                        int time = Integer.parseInt(url.replaceAll("[^0-9]", ""));
                        recordMessage = "";

                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                        SharedPreferences.Editor editor = prefs.edit();

                        maxRecord = prefs.getString("maxrec","");
                        if(maxRecord.length()<1){
                            // With no saved record, "60000" makes any time with a smaller digit
                            // value a new record.
                            maxRecord="60000";
                        }
                        String maxRecordDigits = maxRecord.replaceAll("[^0-9]", "");
                        maxRecordTime = Integer.parseInt(maxRecordDigits);



                        // A smaller digit value means a faster time. With "2:05" saved (205), a
                        // result of "1:58" (158) replaces it.
                        if(time < maxRecordTime){

                                String seg1 = String.valueOf(time);

                            seg1 = seg1.replace(":","");
                                if(seg1.length()==1){
                                    seg1 ="00:0"+seg1;
                                }
                                if(seg1.length()==2){
                                    seg1 = "00:"+seg1;
                                }
                                if(seg1.length()>2){
                                    seg1 = seg1.substring(0,seg1.length()-3)+":"+seg1.substring(seg1.length()-2);
                                }

                            maxRecord = seg1;

                            // The stripped url text is what gets saved, so the next game compares
                            // against it again by its digits.
                            editor.putString("maxrec", url);
                            editor.apply();
                            recordMessage = "Felicitaciones Haz Hecho un Nuevo Record !! \n\n" ;
                            // maxRecord ends up holding the same text that was just saved under
                            // "maxrec".
                            maxRecord = url ;
                        }



                        // recordMessage stays empty unless the record branch above ran.
                        if(recordMessage.length()>1){
                            recordSound = recordSound.create(getBaseContext(), R.raw.aplausos);
                            recordSound.setOnCompletionListener(releaseWhenDone);
                            recordSound.start();
                        }

                        // Replaces the no-record default with placeholder text.
                        if(maxRecord.equals("60000")){ maxRecord="(Aun No Hay)";}

                        Toast.makeText(getBaseContext(),"Felicitaciones !!!, Completaste el Juego en: "+url+" minutos !!", Toast.LENGTH_LONG).show();

                        // Opens the ganaste activity. This activity is not finished.
                        startActivity(new Intent(getBaseContext(), ganaste.class));


                    }



                    url = url.replace("intent:?pal=", "");



                }  catch(Exception e) {

                    // Any exception, such as parseInt on a time with no digits, skips the
                    // remaining branches and is logged under "JSLogs". The URL is still consumed
                    // because true is returned.
                    Log.d("JSLogs", "Webview Error:" + e.getMessage());
                }

            }

            else {





                // Addresses that are not signals load in this WebView instead of another app.
                view.loadUrl(url);
            }

            return true;
        }
    }

}
