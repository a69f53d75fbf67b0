/*
 * Drives the main screen of a freshly started MainActivity whose announcement fetch points at a
 * closed port. It clicks buttons, calls the WebView's client callbacks by hand, presses back and
 * moves the drawer. Delayed work is reached by advancing the main looper clock through Launch.
 * What the WebView did is read from its shadow's last loaded URL.
 */
package gallanix.hacker;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * 33 characters, which decode accepts. The same id minus its first character, 32 characters,
     * is rejected.
     */
    private static final String ID = "1AbCdEfGhIjKlMnOpQrStUvWxYz012345";
    /**
     * The page loaded after a main-frame failure.
     */
    private static final String ERROR_PAGE = "file:///android_asset/error.html";

    private final MainActivity activity = Launch.start();
    private final EditText field = activity.findViewById(R.id.g_links_id);
    private final Button decode = activity.findViewById(R.id.start_activity);
    private final WebView webView = activity.findViewById(R.id.webz);
    private final DrawerLayout drawer = activity.findViewById(R.id._drawer);
    private final View navView = activity.findViewById(R.id._nav_view);

    @Test
    public void decodeLoadsTheDownloadAddressAndLocksTheControls() {
        field.setText(ID);
        decode.performClick();

        // The download address is a fixed prefix with the typed id appended.
        assertEquals("https://drive.google.com/uc?export=download&id=" + ID, shadowOf(webView).getLastLoadedUrl());
        // While decoding, progress shows, results hide, and both the button and the field stay
        // disabled until a result or an error.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_progress).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.result_holder).getVisibility());
        assertEquals("Decoding gdrive Id....", decode.getText().toString());
        assertFalse(decode.isEnabled());
        assertFalse(field.isEnabled());
    }

    @Test
    public void decodeRejectsAnEmptyOrMisSizedId() {
        // An empty field gives the same text as a toast and as the field's error.
        decode.performClick();
        assertEquals("Please Enter Google Drive link id ", ShadowToast.getTextOfLatestToast());
        assertEquals("Please Enter Google Drive link id ", field.getError().toString());

        // One character short: a different toast, nothing loaded, and the button stays enabled.
        field.setText(ID.substring(1));
        decode.performClick();
        assertEquals("Please Enter Valid Google Drive Link", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(webView).getLastLoadedUrl());
        assertTrue(decode.isEnabled());
    }

    @Test
    public void resolvedLinkIsShownAndTheScreenResetsASecondLater() {
        field.setText(ID);
        decode.performClick();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        String resolved = "https://doc-0c-docs.example/download/file.zip";

        // Returning false lets the WebView load the URL itself. The URL passed in also becomes the
        // result text.
        assertFalse(client.shouldOverrideUrlLoading(webView, resolved));
        assertEquals(resolved, ((TextView) activity.findViewById(R.id.text_result)).getText().toString());
        assertFalse(decode.isEnabled());

        // After 1000 ms the screen resets: the site page loads, progress hides, results show, and
        // the controls re-enable.
        Launch.idle(1000);
        assertEquals("https://devsite.example/", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.my_progress).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.result_holder).getVisibility());
        assertTrue(decode.isEnabled());
        assertTrue(field.isEnabled());

        // Finishing that page schedules a script that clicks the 'uc-download-link' element 3000
        // ms later, so at 2900 ms the URL is unchanged.
        client.onPageFinished(webView, "https://devsite.example/");
        Launch.idle(2900);
        assertEquals("https://devsite.example/", shadowOf(webView).getLastLoadedUrl());
        Launch.idle(100);
        assertEquals("javascript:(function() { var z = document.getElementById('uc-download-link').click(); })()",
                shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void failedMainPageShowsTheErrorPageAndUnlocksTheControls() throws Exception {
        field.setText(ID);
        decode.performClick();
        String link = shadowOf(webView).getLastLoadedUrl();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Errors for subresources (isForMainFrame false) are ignored: the URL stays the same and
        // the button stays disabled.
        client.onReceivedError(webView, request(false), null);
        client.onReceivedHttpError(webView, request(false), new WebResourceResponse("text/html", "utf-8", null));
        assertEquals(link, shadowOf(webView).getLastLoadedUrl());
        assertFalse(decode.isEnabled());

        // A main-frame error loads the error page, hides progress and unlocks the field.
        client.onReceivedError(webView, request(true), null);
        assertEquals(ERROR_PAGE, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.my_progress).getVisibility());
        assertTrue(field.isEnabled());

        // An HTTP error on the main frame of a new decode takes the same path and re-enables the
        // button.
        decode.performClick();
        client.onReceivedHttpError(webView, request(true), new WebResourceResponse("text/html", "utf-8", null));
        assertEquals(ERROR_PAGE, shadowOf(webView).getLastLoadedUrl());
        assertTrue(decode.isEnabled());

        // The error asset must exist and hold an HTML page.
        try (InputStream page = activity.getAssets().open("error.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<html>"));
        }
    }

    /**
     * Every method of the proxy returns mainFrame, so only methods returning a boolean, such as
     * isForMainFrame, can be called on it.
     */
    private static WebResourceRequest request(boolean mainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> mainFrame);
    }

    @Test
    public void copyPutsTheResultOnTheClipboard() {
        ((TextView) activity.findViewById(R.id.text_result)).setText("https://doc-0c-docs.example/file.zip");
        // The copied text is whatever the result view shows.
        activity.findViewById(R.id.button_copy).performClick();

        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("https://doc-0c-docs.example/file.zip", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareSendsTheTypedIdThroughAChooser() {
        field.setText(ID);
        activity.findViewById(R.id.button_share).performClick();

        // The share is wrapped in a chooser; the inner send intent carries the typed id as plain
        // text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(ID, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("GDrive Decoder", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void linksOpenTheirPagesAndRateFailsWithAToast() {
        // Parallel arrays: clicking buttons[i] must open pages[i].
        int[] buttons = {R.id.button_rate, R.id.button_website, R.id.button_facebook};
        String[] pages = {"market://details?id=gallanix.hacker", "https://devsite.example",
                "https://m.facebook.com/ExampleDeveloper"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(pages[i], view.getDataString());
        }

        // From here startActivity throws when no activity resolves the intent. No market handler
        // exists, so rate shows the error toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.button_rate).performClick();
        assertEquals("Error:\n ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerOpensFromTutorialAndToolbarAndBackClosesIt() {
        Toolbar toolbar = activity.findViewById(R.id._toolbar);
        DrawerArrowDrawable arrow = (DrawerArrowDrawable) toolbar.getNavigationIcon();

        activity.findViewById(R.id.start_tutorial).performClick();
        // settle steps the clock and the drawer's scroller 100 times so the slide completes.
        Launch.settle(drawer);
        assertTrue(drawer.isDrawerOpen(navView));
        // The toolbar arrow follows the drawer: progress 1 when open, 0 when closed.
        assertEquals(1f, arrow.getProgress(), 0f);

        activity.onBackPressed();
        Launch.settle(drawer);
        assertFalse(drawer.isDrawerOpen(navView));
        assertEquals(0f, arrow.getProgress(), 0f);
        // Back with the drawer open only closes it; no exit dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The navigation button is found by scanning the toolbar's children. The last ImageButton
        // wins.
        ImageButton navigation = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                navigation = (ImageButton) toolbar.getChildAt(i);
            }
        }
        // Each click on the navigation button toggles the drawer.
        navigation.performClick();
        Launch.settle(drawer);
        assertTrue(drawer.isDrawerOpen(navView));
        navigation.performClick();
        Launch.settle(drawer);
        assertFalse(drawer.isDrawerOpen(navView));
    }

    @Test
    public void backWithTheDrawerClosedAsksBeforeExiting() {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit? ", shadowOf(dialog).getMessage().toString());
        // idle(0) runs the work the dialog posts. Cancelling keeps the activity alive; confirming
        // finishes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Launch.idle(0);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.idle(0);
        assertTrue(activity.isFinishing());
    }
}
