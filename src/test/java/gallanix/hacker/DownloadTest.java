/*
 * Feeds the WebView's download listener directly, as a page download would, then clicks the
 * download button. It checks the request handed to DownloadManager, the toast, and the downloads
 * screen opened later on the looper clock. The fields run for each test instance, so every test
 * gets a fresh activity, listener and shadow download manager.
 */
package gallanix.hacker;

import android.app.DownloadManager;
import android.os.Environment;
import android.util.Pair;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private static final String URL = "https://doc-0c-docs.example/download/abc";
    private static final String DISPOSITION = "attachment; filename=\"report.pdf\"";

    private final MainActivity activity = Launch.start();
    private final DownloadListener listener = shadowOf((WebView) activity.findViewById(R.id.webz)).getDownloadListener();
    private final ShadowDownloadManager downloads = shadowOf(activity.getSystemService(DownloadManager.class));

    @Test
    public void downloadButtonEnqueuesTheStartedDownloadAndOpensTheDownloadsScreen() {
        // The cookie stored for URL is expected to travel as a request header.
        CookieManager.getInstance().setCookie(URL, "session=42");
        listener.onDownloadStart(URL, "TestAgent/1.0", DISPOSITION, "application/pdf", 2048);
        activity.findViewById(R.id.button_download).performClick();

        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(URL, request.getUri().toString());
        assertEquals("application/pdf", request.getMimeType());
        // List equality is order-sensitive: the cookie header comes before User-Agent.
        assertEquals(Arrays.asList(Pair.create("cookie", "session=42"), Pair.create("User-Agent", "TestAgent/1.0")),
                request.getRequestHeaders());
        // The title is the filename taken from the Content-Disposition value.
        assertEquals("report.pdf", request.getTitle());
        assertEquals("Downloading file...", request.getDescription());
        String destination = request.getDestination().getPath();
        // Only the tail is fixed; the storage root before it depends on the environment.
        assertTrue(destination, destination.endsWith("/" + Environment.DIRECTORY_DOWNLOADS + "/report.pdf"));
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, request.getNotificationVisibility());
        assertEquals("Downloading File", ShadowToast.getTextOfLatestToast());

        // The downloads screen opens between 1900 and 2000 ms of looper time. peek leaves the
        // intent queued, and get consumes it.
        Launch.idle(1900);
        assertNotEquals("android.intent.action.VIEW_DOWNLOADS", shadowOf(activity).peekNextStartedActivity().getAction());
        Launch.idle(100);
        assertEquals("android.intent.action.VIEW_DOWNLOADS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aSecondStartReplacesTheFirst() {
        // Two starts before one click: only the later download is enqueued.
        listener.onDownloadStart(URL, "TestAgent/1.0", DISPOSITION, "application/pdf", 2048);
        listener.onDownloadStart(URL + "2", "TestAgent/1.0", "attachment; filename=\"movie.mp4\"", "video/mp4", 4096);
        activity.findViewById(R.id.button_download).performClick();

        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(URL + "2", request.getUri().toString());
        assertEquals("movie.mp4", request.getTitle());
    }
}
