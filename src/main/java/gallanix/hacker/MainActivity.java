package gallanix.hacker;

import adrt.ADRTLogCatReader;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nearly every nested class reaches this activity's views, WebView and ad objects through the
 * enclosing instance, so they rely on onCreate having bound those fields first.
 */
public class MainActivity extends AppCompatActivity {

 /**
  * Created only after the announcement JSON has been parsed, so it is null until then.
  */
 moreappAdapter adapter;

 /**
  * Never assigned, so the storage permission request goes out with code 0.
  */
 private int REQUEST_CODE;
 EditText linkInput;
 Button btn;
 WebView webView;
 /**
  * Holds the captured download address; CopyTextClickListener copies whatever it shows.
  */
 TextView txt;
 Button copyButton;
 /**
  * Gets a new click listener each time the WebView starts a download, so a tap enqueues the most
  * recent request; onCreate gives it no listener.
  */
 Button downloadButton;
 Button shareButton ;
 Button rateButton ;
 Button websiteButton;
/**
 * The activity itself, used by CopyTextClickListener to reach the clipboard service.
 */
final Context context = this;

 /**
  * The "DOWNLOAD" extra of the launching intent; null when the intent carries no such extra.
  */
 String Dlme = "";
 Button facebookButton ;
 /**
  * The typed ID is appended as is, so a 33-character ID yields this prefix followed by those 33
  * characters as the page to load.
  */
 String gdriveLinkPrefix = "https://drive.google.com/uc?export=download&id=";
 /**
  * Hidden at start and whenever a decode begins; a reset timer shows it once a result address has
  * been captured.
  */
 LinearLayout resultHolder;
 ProgressBar progressBar;

 String myUrl="";
 /**
  * JSON source for the announcements grid, fetched once by getDataUpdate.
  */
 String dataUrl="https://pastebin.com/raw/EXAMPLE0";

 private AdView mAdView;
 /**
  * Offered after several button actions when loaded; its listener requests a new one each time it
  * closes.
  */
 private InterstitialAd mInterstitialAd;
 private GridView gridView;
 /**
  * Filled by AnnouncementResponseListener and handed to the adapter; nothing in this class removes
  * entries.
  */
 private ArrayList<List_data_Announcement> list_data;
 /**
  * Created in getDataUpdate and stopped in onDestroy.
  */
 private RequestQueue requestQueue;
 Button tutorialButton;

private Toolbar _toolbar;
/**
 * Checked by onBackPressed and opened by the tutorial button.
 */
private DrawerLayout _drawer;



    @Override
    protected void onCreate(Bundle _savedInstanceState) {

ADRTLogCatReader.onContext(this, "com.aide.ui");

        super.onCreate(_savedInstanceState);
        setContentView(R.layout.main);

        linkInput = findViewById(R.id.g_links_id);
        btn = findViewById(R.id.start_activity);
        txt = findViewById(R.id.text_result);
        copyButton = findViewById(R.id.button_copy);
        downloadButton = findViewById(R.id.button_download);
        shareButton = findViewById(R.id.button_share);
        rateButton = findViewById(R.id.button_rate);
        websiteButton = findViewById(R.id.button_website);
        facebookButton = findViewById(R.id.button_facebook);
        tutorialButton = findViewById(R.id.start_tutorial);
        resultHolder = findViewById(R.id.result_holder);
        progressBar = findViewById(R.id.my_progress);

        // The progress bar and result area both start hidden; GdriveLinkClickListener and the
        // reset timers switch them as a decode runs.
        progressBar.setVisibility (View.GONE);
        resultHolder.setVisibility (View.GONE);
 Dlme =getIntent().getStringExtra("DOWNLOAD");

       gridView=findViewById(R.id.gridViewAnnouncement) ;
       list_data=new ArrayList<>();

       // Starts the announcement fetch early; the response arrives asynchronously and fills the
       // grid later, so the rest of onCreate does not wait for it.
       getDataUpdate();


        btn.setOnClickListener(new GdriveLinkClickListener());

        copyButton.setOnClickListener(new CopyTextClickListener());

        shareButton.setOnClickListener(new ShareClickListener());

        rateButton.setOnClickListener(new RateAppClickListener());

        websiteButton.setOnClickListener(new WebsiteClickListener());

        facebookButton.setOnClickListener(new FacebookClickListener());

        tutorialButton.setOnClickListener(new DrawerOpenClickListener());

       webView = findViewById(R.id.webz);

        WebSettings webSettings = webView.getSettings ();
        webSettings.setLoadsImagesAutomatically (true);
        // JavaScript is needed because the script-click timers inject javascript: URLs into the
        // loaded page.
        webSettings.setJavaScriptEnabled (true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically (true);
        webView.setBackgroundColor (Color.TRANSPARENT);
        webView.setWebViewClient (new WebViewClient ());
        // Accepted cookies are later read back by the download listener and sent with the
        // DownloadManager request.
        CookieManager.getInstance().setAcceptCookie (true);

        // Replaces the plain client set above, since a WebView keeps only the last client set;
        // this one drives the scripted clicks, result capture and error recovery.
        webView.setWebViewClient (new MirrorWebViewClient());


        // A download started in the WebView is not saved at once; this listener prepares a request
        // and waits for the download button.
        webView.setDownloadListener (new ThirdDownloadStartListener());


        // Storage access is asked for up front because the download requests write into the public
        // Downloads directory.
        if (checkSelfPermission (Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Log.e ("Permission error", "You have permission");
        }
        else {
            // The user's answer arrives asynchronously; onCreate carries on without waiting for
            // it.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);}


     MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
     mAdView = findViewById(R.id.adView);

// The banner is requested now but kept hidden; BannerAdListener makes it visible only once an ad
// has loaded, so a failed load takes up no layout space.
AdRequest adRequest = new AdRequest.Builder().build();
mAdView.loadAd(adRequest);
    mAdView.setVisibility(View.GONE);
    mAdView.setAdListener(new BannerAdListener());

    mInterstitialAd = new InterstitialAd(this);
    mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
    // Loaded once here; after each close the listener loads the next one, because an interstitial
    // can be shown only once per load.
    mInterstitialAd.loadAd(new AdRequest.Builder().build());

mInterstitialAd.setAdListener(new InterstitialLogAdListener());

        
    
        // Must run after setContentView, since it looks up the toolbar and drawer in the inflated
        // layout.
        initialize(_savedInstanceState);
        
        initializeLogic();
    }
    
    /**
     * Makes the toolbar the action bar and ties the drawer to it; ActionBarDrawerToggle turns the
     * home icon into a drawer indicator, and syncState makes that indicator match whether the
     * drawer is open right now.
     */
    private void initialize(Bundle _savedInstanceState) {
        _toolbar = findViewById(R.id._toolbar);
        setSupportActionBar(_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        _toolbar.setNavigationOnClickListener(new NavigationClickListener());
        
        _drawer =  findViewById(R.id._drawer);
        ActionBarDrawerToggle _toggle = new ActionBarDrawerToggle(this, _drawer, _toolbar, R.string.app_name, R.string.app_name);
        _drawer.addDrawerListener(_toggle);
        _toggle.syncState();
        
        LinearLayout _nav_view =  findViewById(R.id._nav_view);
    }
    
    private void initializeLogic() {}

    @Override
    protected void onDestroy() {
        // requestQueue is set by getDataUpdate, which onCreate calls early, so it is non-null here
        // once onCreate got that far.
        requestQueue.stop();
        super.onDestroy();
    }
 






public void downloadMe(){


}




/**
 * Starts a decode only when the input holds exactly 33 characters; any other non-empty length is
 * rejected with a toast, and an empty field also gets an inline error. After any of these outcomes
 * the interstitial is shown if it has loaded, so even a rejected entry can bring up the ad.
 */
class GdriveLinkClickListener implements View.OnClickListener {
private final MainActivity activity = MainActivity.this;
@Override
    public void onClick(View v) {


        if(linkInput.getText ().toString ().equals ( "" ))
            {   Toast.makeText (activity.getApplicationContext() ,"Please Enter Google Drive link id ",Toast.LENGTH_LONG).show();
                linkInput.setError("Please Enter Google Drive link id ");
            }

        else if  (linkInput.getText ().length() == 33)
           { webView.loadUrl (gdriveLinkPrefix+linkInput.getText ().toString ());
            // Nothing else ends this state, so if neither a result address nor a main-frame error
            // arrives, the controls stay locked.
            progressBar.setVisibility(View.VISIBLE);
        btn.setEnabled(false);
        // btn and linkInput stay disabled until a reset timer finishes or the main page fails to load.
        btn.setText("Decoding gdrive Id....");
        // Hides the previous result until the address for the new ID has been captured.
        resultHolder.setVisibility (View.GONE);
                linkInput.setEnabled (false);

        }

    else { Toast.makeText (activity.getApplicationContext() , "Please Enter Valid Google Drive Link",Toast.LENGTH_LONG).show(); }

    if (mInterstitialAd.isLoaded()) {
      mInterstitialAd.show();
    } else {
      Log.d("TAG", "The interstitial wasn't loaded yet.");
    }
    
    


}
}




/**
 * Routes the toolbar navigation tap through onBackPressed, so it closes an open drawer or asks
 * whether to exit.
 */
class NavigationClickListener implements View.OnClickListener{
   private final MainActivity activity = MainActivity.this; 
   @Override
   public void onClick(View v) {
        activity.onBackPressed();
    }
}




@Override
protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
        super.onActivityResult(_requestCode, _resultCode, _data);
    }
    

public class GdriveWebViewClient extends WebViewClient {

@Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted (view, url, favicon);
         }

@Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished (view, url);
   // Every finished page, including the reset page and error.html, schedules the clicks three
   // seconds later; the one-second interval only drives onTick, which does nothing.
   new GdriveScriptClickTimer(3 * 1000, 1 * 1000).start();

        }


// Clicks the download buttons of the loaded page once the timer ends.
public class GdriveScriptClickTimer extends CountDownTimer{ 
    public GdriveScriptClickTimer(long startTime, long interval) {
        super(startTime, interval);}
           /**
            * Each click runs as its own javascript: URL, so a page lacking an element throws only
            * in that one script and the rest still run.
            */
           public void onFinish() {
 webView.loadUrl("javascript:(function() { var z = document.getElementsByClassName('download_link')[0].click(); })()");
        webView.loadUrl("javascript:(function() { var z = document.getElementsByClassName('btn alt')[0].click(); })()");
        webView.loadUrl("javascript:(function() { var z = document.getElementsByClassName('pangeaBtn')[0].click(); })()");
        webView.loadUrl("javascript:(function() { var z = document.getElementsByClassName('pangeaWrap')[0].click(); })()");
        webView.loadUrl("javascript:(function() { var z = document.getElementsByClassName('inset-box')[0].click(); })()");
        webView.loadUrl("javascript:(function() { var z = document.getElementById('uc-download-link').click(); })()");
    
            }
      public void onTick(long millisUntilFinished) { }
}

@Override
    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
    }
@Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only a failed main page shows error.html and gives back the locked controls; subresource
        // errors leave the page as it is.
        if (request.isForMainFrame()) {
            webView.loadUrl("file:///android_asset/error.html");
            progressBar.setVisibility(View.GONE);
            btn.setEnabled(true);
            linkInput.setEnabled (true);
        }
    }
  @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
      // Passes a null error on, which onReceivedError never reads.
      onReceivedError(view, request, null);
    }
   @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
    boolean result = false;
       if (url.startsWith("https://doc")) { result = false;
        txt.setText (url);
       // A 1000 ms timer with a 1000 ms interval fires onFinish once, one second later, when the
       // page is replaced and the UI restored.
       new GdriveResetPageTimer(1000, 1000 * 1 ).start();
      } else { result = super.shouldOverrideUrlLoading (view, url); }
        return result; }
    
    
 public class GdriveResetPageTimer extends CountDownTimer{ 
    public GdriveResetPageTimer(long startTime, long interval) {
        super(startTime, interval);
         }
        /**
         * Loading the site page moves the WebView off the Drive pages; the result is then shown
         * and the input unlocked for the next ID.
         */
        public void onFinish() {
    webView.loadUrl ("https://devsite.example/");
    progressBar.setVisibility(View.GONE);
    resultHolder.setVisibility (View.VISIBLE);
                btn.setEnabled(true);
    linkInput.setEnabled (true);
            }

      public void onTick(long millisUntilFinished) { }   
      
          /**
           * Opens the system downloads screen when it finishes.
           */
          public class GdriveOpenDownloadsTimer extends CountDownTimer{ 
    public GdriveOpenDownloadsTimer(long startTime, long interval) {
        super(startTime, interval);
         }
        public void onFinish() {
            Intent d = new  Intent ("android.intent.action.VIEW_DOWNLOADS");
            	startActivity (d);
    
           }

      public void onTick(long millisUntilFinished) { }   
    } 
}

}





/**
 * Shares the typed ID from linkInput, not the captured address in txt, as plain text with a fixed
 * subject; if the chooser cannot start, an error toast appears, and either way the interstitial is
 * offered afterwards.
 */
class ShareClickListener implements View.OnClickListener {
private final MainActivity activity = MainActivity.this; 
@Override
public void onClick(View v) {
    try {

        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        String shareBody = linkInput.getText ().toString ();
        String shareSub = "GDrive Decoder";
        i.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        i.putExtra(Intent.EXTRA_TEXT, shareBody);
  startActivity(Intent.createChooser(i,"Share via"));

    }
    catch (Exception e) {
Toast.makeText (activity.getApplicationContext(), "Error:\n "+"", Toast.LENGTH_LONG).show();
        }
        
        
    if (mInterstitialAd.isLoaded()) {
      mInterstitialAd.show();
    } else {
      Log.d("TAG", "The interstitial wasn't loaded yet.");
    }




        }
        
   /**
    * Runs the same six click scripts as the other script-click timers against whatever page the
    * WebView holds when it finishes.
    */
   public class ShareScriptClickTimer extends CountDownTimer{ 
       public ShareScriptClickTimer(long startTime, long interval) {
        super(startTime, interval);
        
        
         }
        public void onFinish() {
    webView.loadUrl("javascript:(function() { var z = document.getElementsByClassName('download_link')[0].click(); })()");
        webView.loadUrl("javascript:(function() { var z = document.getElementsByClassName('btn alt')[0].click(); })()");
        webView.loadUrl("javascript:(function() { var z = document.getElementsByClassName('pangeaBtn')[0].click(); })()");
        webView.loadUrl("javascript:(function() { var z = document.getElementsByClassName('pangeaWrap')[0].click(); })()");
        webView.loadUrl("javascript:(function() { var z = document.getElementsByClassName('inset-box')[0].click(); })()");
        webView.loadUrl("javascript:(function() { var z = document.getElementById('uc-download-link').click(); })()");
    
            }
            
            
      public void onTick(long millisUntilFinished) { }      
}        
}





/**
 * Opens this package's store page through a market: URI; with no app to handle it startActivity
 * throws and the catch shows an error toast.
 */
class RateAppClickListener implements View.OnClickListener  {
private final MainActivity activity = MainActivity.this; 
@Override
    public void onClick(View v) {
          try {
            Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData (Uri.parse ("market://details?id="+"gallanix.hacker"));

              startActivity(i);
        }
        catch (Exception e) {
       Toast.makeText (activity.getApplicationContext(), "Error:\n "+"", Toast.LENGTH_LONG).show();
        }
        
    }
}



  
/**
 * Opens the site through an ACTION_VIEW intent, handled by whichever app claims https links.
 */
class WebsiteClickListener implements View.OnClickListener  {
@Override
    public void onClick(View v) {

             Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData (Uri.parse ("https://devsite.example"));
            startActivity(i);

    }
}  

  
  

    
/**
 * Opens the page through ACTION_VIEW; its nested timers repeat the click scripts and the page
 * reset used by the WebView client.
 */
class FacebookClickListener implements View.OnClickListener  {
@Override
    public void onClick(View v) {

                          
             Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData (Uri.parse ("https://m.facebook.com/ExampleDeveloper"));
            startActivity(i);


        
    }
public class FacebookScriptClickTimer extends CountDownTimer{ 
    public FacebookScriptClickTimer(long startTime, long interval) {
        super(startTime, interval);}
           public void onFinish() {
 webView.loadUrl("javascript:(function() { var z = document.getElementsByClassName('download_link')[0].click(); })()");
        webView.loadUrl("javascript:(function() { var z = document.getElementsByClassName('btn alt')[0].click(); })()");
        webView.loadUrl("javascript:(function() { var z = document.getElementsByClassName('pangeaBtn')[0].click(); })()");
        webView.loadUrl("javascript:(function() { var z = document.getElementsByClassName('pangeaWrap')[0].click(); })()");
        webView.loadUrl("javascript:(function() { var z = document.getElementsByClassName('inset-box')[0].click(); })()");
        webView.loadUrl("javascript:(function() { var z = document.getElementById('uc-download-link').click(); })()");
        }
      public void onTick(long millisUntilFinished) { }
}

/**
 * Same reset as the client's reset timer: load the site page, show the result, unlock the input.
 */
public class FacebookResetPageTimer extends CountDownTimer{ 
    public FacebookResetPageTimer(long startTime, long interval) {
        super(startTime, interval);
         }
        public void onFinish() {
    webView.loadUrl ("https://devsite.example/");
    progressBar.setVisibility(View.GONE);
    resultHolder.setVisibility (View.VISIBLE);
                btn.setEnabled(true);
    linkInput.setEnabled (true);
            
            }

      public void onTick(long millisUntilFinished) { }   
    }
}


  
/**
 * Bound to the tutorial button; opens the drawer from the start edge, the same edge onBackPressed
 * checks.
 */
class DrawerOpenClickListener implements View.OnClickListener  {
@Override
    public void onClick(View v) {

        _drawer.openDrawer(Gravity.START);
      }

/**
 * Another copy of the six click scripts, run when the timer ends.
 */
public class DrawerScriptClickTimer extends CountDownTimer{ 
    public DrawerScriptClickTimer(long startTime, long interval) {
        super(startTime, interval);}
           public void onFinish() {
 webView.loadUrl("javascript:(function() { var z = document.getElementsByClassName('download_link')[0].click(); })()");
        webView.loadUrl("javascript:(function() { var z = document.getElementsByClassName('btn alt')[0].click(); })()");
        webView.loadUrl("javascript:(function() { var z = document.getElementsByClassName('pangeaBtn')[0].click(); })()");
        webView.loadUrl("javascript:(function() { var z = document.getElementsByClassName('pangeaWrap')[0].click(); })()");
        webView.loadUrl("javascript:(function() { var z = document.getElementsByClassName('inset-box')[0].click(); })()");
        webView.loadUrl("javascript:(function() { var z = document.getElementById('uc-download-link').click(); })()");
    
            }
      public void onTick(long millisUntilFinished) { }
}


/**
 * Another copy of the reset: site page loaded, result shown, input unlocked.
 */
public class DrawerResetPageTimer extends CountDownTimer{ 
    public DrawerResetPageTimer(long startTime, long interval) {
        super(startTime, interval);
      }
        public void onFinish() {
    webView.loadUrl ("https://devsite.example/");
    progressBar.setVisibility(View.GONE);
    resultHolder.setVisibility (View.VISIBLE);
                btn.setEnabled(true);
    linkInput.setEnabled (true);
      
            }

      public void onTick(long millisUntilFinished) { }   
    }
}




class MirrorWebViewClient extends WebViewClient {

@Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted (view, url, favicon);
         }

@Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished (view, url);

        // Started for every finished page, including the site page the reset loads and error.html,
        // where the missing elements make each script fail on its own.
        new MirrorScriptClickTimer(3 * 1000, 1 * 1000).start();


        }


// Clicks the download buttons of the loaded page once the timer ends.
public class MirrorScriptClickTimer extends CountDownTimer{
    public MirrorScriptClickTimer(long startTime, long interval) {
        super(startTime, interval);}
           /**
            * Six separate javascript: loads, so a missing element stops only its own script;
            * getElementsByClassName('btn alt') matches elements that carry both classes.
            */
           public void onFinish() {
 webView.loadUrl("javascript:(function() { var z = document.getElementsByClassName('download_link')[0].click(); })()");
        webView.loadUrl("javascript:(function() { var z = document.getElementsByClassName('btn alt')[0].click(); })()");
        webView.loadUrl("javascript:(function() { var z = document.getElementsByClassName('pangeaBtn')[0].click(); })()");
        webView.loadUrl("javascript:(function() { var z = document.getElementsByClassName('pangeaWrap')[0].click(); })()");
        webView.loadUrl("javascript:(function() { var z = document.getElementsByClassName('inset-box')[0].click(); })()");
        webView.loadUrl("javascript:(function() { var z = document.getElementById('uc-download-link').click(); })()");

            }
      public void onTick(long millisUntilFinished) { }
}

/**
 * The older callback is left empty; recovery happens only in the request-based overload below.
 */
@Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
    }
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Since API 23 this is called for subresources as well as the main page; only a failed
        // main page is replaced with error.html, and the controls that GdriveLinkClickListener
        // locked are given back.
        if (request.isForMainFrame()) {
            webView.loadUrl("file:///android_asset/error.html");
            progressBar.setVisibility(View.GONE);
            btn.setEnabled(true);
            linkInput.setEnabled (true);
        }
    }
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // This is called for any response with an HTTP error status, including subresources, and
        // is handled as in onReceivedError above.
        onReceivedError(view, request, null);
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean result = false;
        if (url.startsWith("https://doc")) { result = false;
            txt.setText (url);
            // Fires once after one second, since the total time and the interval are both 1000 ms.
            new MirrorResetPageTimer(1000, 1000 * 1 ).start();
        } else { result = super.shouldOverrideUrlLoading (view, url); }
        return result; }


    public class MirrorResetPageTimer extends CountDownTimer{
        public MirrorResetPageTimer(long startTime, long interval) {
            super(startTime, interval);
        }
        /**
         * Restores what GdriveLinkClickListener locked and shows resultHolder with the address
         * already in txt.
         */
        public void onFinish() {
            webView.loadUrl ("https://devsite.example/");
            progressBar.setVisibility(View.GONE);
            resultHolder.setVisibility (View.VISIBLE);
            btn.setEnabled(true);
            linkInput.setEnabled (true);
        }

        public void onTick(long millisUntilFinished) { }
    }
}


/**
 * Keeps the banner visible only while an ad has loaded: shown on load, hidden again on failure.
 */
class BannerAdListener extends AdListener {

    @Override
    public void onAdLoaded() {
      // Code to be executed when an ad finishes loading.
        Log.i("Ads", "onAdLoaded");
mAdView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
      // Code to be executed when an ad request fails.
        Log.i("Ads", "onAdFailedToLoad");
mAdView.setVisibility(View.GONE);
    }

    @Override
    public void onAdOpened() {
      // Code to be executed when an ad opens an overlay that
      // covers the screen.
        Log.i("Ads", "onAdOpened");
    }

    @Override
    public void onAdLeftApplication() {
      // Code to be executed when the user has left the app.
        
    }

    @Override
    public void onAdClosed() {
      // Code to be executed when the user is about to return
      // to the app after tapping on an ad.
        Log.i("Ads", "onAdClosed");
    }
  }

  /**
   * Logs ad events and requests a new interstitial on close; InterstitialLogAdListener, the one
   * onCreate attaches, does the same.
   */
  class InterstitialReloadAdListener extends AdListener {

    @Override
    public void onAdLoaded() {
      // Code to be executed when an ad finishes loading.
        Log.i("Ads", "onAdLoaded");
        
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
      // Code to be executed when an ad request fails.
        Log.i("Ads", "onAdFailedToLoad");

    }

    @Override
    public void onAdOpened() {
      // Code to be executed when an ad opens an overlay that
      // covers the screen.
        Log.i("Ads", "onAdOpened");
    }

    @Override
    public void onAdLeftApplication() {
      // Code to be executed when the user has left the app.
        Log.i("Ads", "onAdLeftApplication");
    }

    @Override
    public void onAdClosed() {
      // Code to be executed when the user is about to return
      // to the app after tapping on an ad.
        Log.i("Ads", "onAdClosed");
        // A shown interstitial cannot be shown again, so the next one is requested as soon as this
        // one closes, ready for the next isLoaded check.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        
    }
  }



class InterstitialLogAdListener extends AdListener {

    @Override
    public void onAdLoaded() {
      // Code to be executed when an ad finishes loading.
        Log.i("Ads", "onAdLoaded");
        
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
      // Code to be executed when an ad request fails.
        Log.i("Ads", "onAdFailedToLoad");

    }

    @Override
    public void onAdOpened() {
      // Code to be executed when an ad opens an overlay that
      // covers the screen.
        Log.i("Ads", "onAdOpened");
    }

    @Override
    public void onAdLeftApplication() {
      // Code to be executed when the user has left the app.
        Log.i("Ads", "onAdLeftApplication");
    }

    @Override
    public void onAdClosed() {
      // Code to be executed when the user is about to return
      // to the app after tapping on an ad.
        Log.i("Ads", "onAdClosed");
        // Requests the next interstitial on close, since each loaded one can be shown only once.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        
    }
  }


    /**
     * An open drawer takes the back press; only with the drawer closed does back ask for
     * confirmation.
     */
    @Override
    public void onBackPressed() {
        if(_drawer.isDrawerOpen(GravityCompat.START)) {
            _drawer.closeDrawer(GravityCompat.START);
        }else {
        
//Alert dialog to prompt the user before quitting. The user can select either "Yes" or "No" to quit or not respectively.
        AlertDialog.Builder dialog=new AlertDialog.Builder(this);
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Are you sure you want to exit? ");
        dialog.setPositiveButton("Yes",new ExitYesClickListener()
        );
        
        dialog.setNegativeButton("No",new ExitNoClickListener()
        );

        dialog.show();
    }
}

/**
 * Ends the activity directly through finish, without calling super.onBackPressed.
 */
private class ExitYesClickListener implements DialogInterface.OnClickListener {
	private final MainActivity activity = MainActivity.this;
	@Override
        public void onClick(DialogInterface dialog, int which) {
			activity.finish();
		}
	}

/**
 * Does nothing; the dialog dismisses itself after a button tap and the activity stays as it was.
 */
private class ExitNoClickListener implements DialogInterface.OnClickListener {
	@Override
        public void onClick(DialogInterface dialog, int which) {
			}
	}
	
	@Deprecated
    public void showMessage(String _s) {
        Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Returns the view's left edge in window coordinates, measured from the window's top-left
     * corner rather than the screen's.
     */
    @Deprecated
    public int getLocationX(View _v) {
        int _location[] = new int[2];
        _v.getLocationInWindow(_location);
        return _location[0];
    }
    
    @Deprecated
    public int getLocationY(View _v) {
        int _location[] = new int[2];
        _v.getLocationInWindow(_location);
        return _location[1];
    }
    
    /**
     * Both ends are inclusive: for _min 3 and _max 5, nextInt(3) gives 0 to 2, so the result is 3
     * to 5. _max must be at least _min, since nextInt rejects a bound of zero or less.
     */
    @Deprecated
    public int getRandom(int _min, int _max) {
        Random random = new Random();
        return random.nextInt(_max - _min + 1) + _min;
    }
    
    /**
     * Collects positions whose flag is true, as doubles; the sparse array can hold false entries
     * for unchecked items, which the loop skips. The list needs a choice mode other than none,
     * because getCheckedItemPositions returns null in that mode.
     */
    @Deprecated
    public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
        ArrayList<Double> _result = new ArrayList<Double>();
        SparseBooleanArray _arr = _list.getCheckedItemPositions();
        for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
            if (_arr.valueAt(_iIdx))
            _result.add((double)_arr.keyAt(_iIdx));
        }
        return _result;
    }
    
    /**
     * Converts dp to pixels with the display density, e.g. 16 at density 2.0 gives 32.0.
     */
    @Deprecated
    public float getDip(int _input){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
    }
    
    @Deprecated
    public int getDisplayWidthPixels(){
        return getResources().getDisplayMetrics().widthPixels;
    }
    
    @Deprecated
    public int getDisplayHeightPixels(){
        return getResources().getDisplayMetrics().heightPixels;
    }


/**
 * The download listener onCreate installs. It does not start the transfer itself: it builds a
 * DownloadManager request for the URL and binds it to the download button, replacing any request
 * bound by an earlier download.
 */
class ThirdDownloadStartListener implements DownloadListener {
private final MainActivity activity = MainActivity.this; 
@Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setMimeType(mimeType);
            // Sends the WebView's cookies for this URL with the request, since the DownloadManager
            // makes its own connection and has none of the WebView's state; the WebView's user
            // agent goes along for the same reason.
            String cookies = CookieManager.getInstance().getCookie(url);
request.addRequestHeader("cookie", cookies);
            request.addRequestHeader("User-Agent", userAgent);
            request.setDescription("Downloading file...");
            // The file name is guessed from the URL, Content-Disposition and MIME type, and the
            // same guess names both the notification title and the file saved in the public
            // Downloads directory.
            request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
            request.allowScanningByMediaScanner();
            // The notification stays while the file downloads and after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));
// Setting a new listener replaces the old one, so a tap only ever enqueues the latest request.
downloadButton.setOnClickListener(new ThirdDownloadButtonClickListener(request));
        

 }
/**
 * Holds one prepared request; every tap enqueues it again, so two taps start two downloads of the
 * same file.
 */
class ThirdDownloadButtonClickListener implements View.OnClickListener {
        private final ThirdDownloadStartListener starter = ThirdDownloadStartListener.this; 
        private final DownloadManager.Request request;
            ThirdDownloadButtonClickListener(DownloadManager.Request request) {
            this.request = request;
        }
@Override
        public void onClick(View v) {
	   	DownloadManager manager = (DownloadManager) starter.activity.getSystemService (Context.DOWNLOAD_SERVICE);
		 manager.enqueue(request);
	    Toast.makeText (starter.activity.getApplicationContext() ,"Downloading File",Toast.LENGTH_LONG).show();
	
// The ad is offered right after enqueueing; the downloads screen follows two seconds later through
// the timer.
if (mInterstitialAd.isLoaded()) {
      mInterstitialAd.show();
    } else {
      Log.d("TAG", "The interstitial wasn't loaded yet.");
    }
	// 2000 ms in total with 1000 ms ticks, so onFinish runs once, after two seconds.
	new ThirdOpenDownloadsTimer(2 * 1000, 1 * 1000).start();
        }
		
	public class ThirdOpenDownloadsTimer extends CountDownTimer{ 
    public ThirdOpenDownloadsTimer(long startTime, long interval) {
        super(startTime, interval);
         }
        public void onFinish() {
            // This action string is the value of DownloadManager.ACTION_VIEW_DOWNLOADS and opens
            // the system list of downloads.
            Intent d = new  Intent ("android.intent.action.VIEW_DOWNLOADS");
            	starter.activity.startActivity (d);
        }
        public void onTick(long millisUntilFinished) { }   
      } 	
	}
	
}

 /**
  * Builds the same request as ThirdDownloadStartListener, but its button only enqueues and shows a
  * toast, with no ad and no downloads screen.
  */
 class FirstDownloadStartListener implements DownloadListener {
   private final MainActivity activity = MainActivity.this;
   
 @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setMimeType(mimeType);
            String cookies = CookieManager.getInstance().getCookie(url);
            request.addRequestHeader("cookie", cookies);
            request.addRequestHeader("User-Agent", userAgent);
            request.setDescription("Downloading file...");
            request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));
      downloadButton.setOnClickListener(new FirstDownloadButtonClickListener(request));
        }
		
		class FirstDownloadButtonClickListener implements View.OnClickListener {
        private final FirstDownloadStartListener starter = FirstDownloadStartListener.this; 
        private final DownloadManager.Request request;
            FirstDownloadButtonClickListener(DownloadManager.Request request) {
            this.request = request;
        }
@Override
        public void onClick(View v) {
	   	DownloadManager manager = (DownloadManager) starter.activity.getSystemService (Context.DOWNLOAD_SERVICE);
		 manager.enqueue(request);
	    Toast.makeText (starter.activity.getApplicationContext() ,"Downloading File",Toast.LENGTH_LONG).show();
	

	
        }
		
	}
	
}

 /**
  * Same request and button behaviour as ThirdDownloadStartListener, including the ad and the
  * downloads screen two seconds after enqueueing.
  */
 class SecondDownloadStartListener implements DownloadListener {
 private final MainActivity activity = MainActivity.this;
 
 @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setMimeType(mimeType);
            String cookies = CookieManager.getInstance().getCookie(url);
            request.addRequestHeader("cookie", cookies);
            request.addRequestHeader("User-Agent", userAgent);
            request.setDescription("Downloading file...");
            request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));
      downloadButton.setOnClickListener(new SecondDownloadButtonClickListener(request));
        }
		
		class SecondDownloadButtonClickListener implements View.OnClickListener {
        private final SecondDownloadStartListener starter = SecondDownloadStartListener.this; 
        private final DownloadManager.Request request;
            SecondDownloadButtonClickListener(DownloadManager.Request request) {
            this.request = request;
        }
@Override
        public void onClick(View v) {
	   	DownloadManager manager = (DownloadManager) starter.activity.getSystemService (Context.DOWNLOAD_SERVICE);
		 manager.enqueue(request);
	    Toast.makeText (starter.activity.getApplicationContext() ,"Downloading File",Toast.LENGTH_LONG).show();
	
if (mInterstitialAd.isLoaded()) {
      mInterstitialAd.show();
    } else {
      Log.d("TAG", "The interstitial wasn't loaded yet.");
    }
	new SecondOpenDownloadsTimer(2 * 1000, 1 * 1000).start();
        }
		
	public class SecondOpenDownloadsTimer extends CountDownTimer{ 
    public SecondOpenDownloadsTimer(long startTime, long interval) {
        super(startTime, interval);
         }
        public void onFinish() {
            Intent d = new  Intent ("android.intent.action.VIEW_DOWNLOADS");
            	starter.activity.startActivity (d);
        }
        public void onTick(long millisUntilFinished) { }  }
		}	
		}


     
    /**
     * Copies the captured address shown in txt, not the typed ID; below API 11 the older text
     * clipboard is used because ClipData does not exist there, and afterwards the interstitial is
     * offered.
     */
    class CopyTextClickListener implements View.OnClickListener {
 private final MainActivity activity = MainActivity.this;
@Override
        public void onClick(View v) {
          
           if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
 android.text.ClipboardManager clipboard = (android.text.ClipboardManager) activity.context.getSystemService(Context.CLIPBOARD_SERVICE);
 clipboard.setText(txt.getText().toString());
} else {
  android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.context.getSystemService(Context.CLIPBOARD_SERVICE);
// "Copied Text" is only the clip's label; what gets pasted is txt's text.
clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", txt.getText().toString()));
}

if (mInterstitialAd.isLoaded()) {
      mInterstitialAd.show();
    } else {
      Log.d("TAG", "The interstitial wasn't loaded yet.");
    }

        }    
     }     



// Loads the announcements shown in the grid.
private void getDataUpdate(){
	// Volley delivers the response and error callbacks on the main thread, so the response
	// listener can update the grid directly.
	StringRequest stringRequest = new StringRequest(Request.Method.GET, dataUrl, new AnnouncementResponseListener(), new AnnouncementErrorListener());
// Each call creates its own request queue. getDataUpdate runs once, from onCreate, and onDestroy
// stops the queue.
requestQueue = Volley.newRequestQueue(this);
requestQueue.add(stringRequest);
	
	
}
	
	/**
	 * Expects an object whose "data" array holds entries with annText, annUrl, imageurl and
	 * annType strings. A missing key or malformed body throws JSONException and ends parsing:
	 * entries added before it stay in list_data, but no adapter is set, so the grid shows nothing.
	 * For a "data" array with two complete entries, list_data gains two items and the grid gets an
	 * adapter over them.
	 */
	class AnnouncementResponseListener implements Response.Listener<String> {
	 	private final MainActivity activity = MainActivity.this;	
	 	@Override
        public void onResponse(String response) {
			try {

JSONObject jsonobject = new JSONObject(response);

JSONArray jsonarray = jsonobject.getJSONArray("data");

for (int i = 0; i < jsonarray.length(); i++) {
JSONObject entry = jsonarray.getJSONObject(i);
String annText=entry.getString("annText");
String annUrl=entry.getString("annUrl");
String imageurl=entry.getString("imageurl");
String annType=entry.getString("annType");


List_data_Announcement listData=new List_data_Announcement(annText, annUrl, imageurl, annType);

activity.list_data.add(listData);
}
adapter=new moreappAdapter(activity.getApplicationContext(),R.layout.moreapps_item,activity.list_data);
gridView.setAdapter(adapter);
}catch (JSONException e) {

e.printStackTrace();

}
		}
	}
	
	/**
	 * Errors are dropped without a message; the grid then stays empty.
	 */
	class AnnouncementErrorListener implements Response.ErrorListener {
		
		@Override
        public void onErrorResponse(VolleyError error) {
			
			
		}
	}
	
    
    }
