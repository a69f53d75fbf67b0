/*
 * Fetches the announcement list over HTTP and checks how MainActivity shows it, against a local
 * HttpServer that each test starts through serve() and stop() shuts down. The activity is pointed
 * at the server through Launch.build before setup. The server's thread records every requested
 * path in asked, and the test thread polls that set. Fetch results reach the main looper from
 * other threads, so each check first waits with Launch.waitFor.
 */
package gallanix.hacker;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementsTest {
    /**
     * Concurrent set, because the server's handler thread adds paths while the test thread reads
     * them.
     */
    private final Set<String> asked = ConcurrentHashMap.newKeySet();
    private HttpServer server;
    private String base;

    /** Serves {@code json} at /data and a few bytes at any other path, noting each path asked. */
    private void serve(String json) throws IOException {
        // Port 0 lets the system pick a free port. Backlog 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Set after binding, so the served JSON can name the real port.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(path);
            // Each "BASE" in the JSON becomes this server's address, so image URLs come back here
            // and land in asked.
            byte[] body = (path.equals("/data") ? json.replace("BASE", base) : "image").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Values are pasted in without JSON escaping, so callers pass plain text with no quotes or
     * backslashes.
     */
    private static String item(String text, String url, String image) {
        return "{\"annText\":\"" + text + "\",\"annUrl\":\"" + url + "\",\"imageurl\":\"" + image + "\",\"annType\":\"app\"}";
    }

    @Test
    public void fetchedAnnouncementsFillTheGridAndACellOpensItsLink() throws Exception {
        serve("{\"data\":[" + item("First app", "https://first.example/", "BASE/one.png") + ","
                + item("Second app", "https://second.example/", "BASE/two.png") + "]}");
        MainActivity activity = Launch.build(base + "/data").setup().get();
        GridView grid = activity.findViewById(R.id.gridViewAnnouncement);
        // Runs the looper in 10 ms steps, up to 500 of them, until the fetch has set an adapter.
        Launch.waitFor(() -> grid.getAdapter() != null);

        ListAdapter adapter = grid.getAdapter();
        assertEquals(2, adapter.getCount());
        View first = adapter.getView(0, null, grid);
        View second = adapter.getView(1, null, grid);
        assertEquals("First app", ((TextView) first.findViewById(R.id.description)).getText().toString());
        assertEquals("Second app", ((TextView) second.findViewById(R.id.description)).getText().toString());
        // Images load asynchronously after the views are built, so the test waits for both paths.
        Launch.waitFor(() -> asked.contains("/one.png") && asked.contains("/two.png"));
        assertTrue(asked.toString(), asked.contains("/one.png") && asked.contains("/two.png"));

        second.performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://second.example/", open.getDataString());
        // Masks the flags so only the presence of FLAG_ACTIVITY_NEW_TASK is checked.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void anAnswerOfAnotherShapeOrNoAnswerSetsNoAdapter() throws Exception {
        // The second object has only annText. The test expects one entry kept and no adapter set.
        serve("{\"data\":[" + item("First app", "https://first.example/", "BASE/one.png")
                + ",{\"annText\":\"No link\"}]}");
        MainActivity activity = Launch.build(base + "/data").setup().get();
        // list_data is read by reflection. The list object is captured once so waitFor can watch
        // it fill.
        Field field = MainActivity.class.getDeclaredField("list_data");
        field.setAccessible(true);
        List<?> parsed = (List<?>) field.get(activity);
        Launch.waitFor(() -> !parsed.isEmpty());
        assertEquals(1, parsed.size());
        assertNull(((GridView) activity.findViewById(R.id.gridViewAnnouncement)).getAdapter());

        // Launch.start targets a closed port. waitFor(() -> false) runs all 500 rounds, giving the
        // failed fetch time to finish before the check.
        MainActivity unreached = Launch.start();
        Launch.waitFor(() -> false);
        assertNull(((GridView) unreached.findViewById(R.id.gridViewAnnouncement)).getAdapter());
    }
}
