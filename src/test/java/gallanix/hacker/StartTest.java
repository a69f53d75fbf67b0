/*
 * Checks that the launcher intent resolves to MainActivity, then inspects the first screen. It
 * verifies the title on both the action bar and the toolbar, the hidden progress, result and ad
 * views, the visible WebView, and the storage permission requested at start.
 */
package gallanix.hacker;

import android.Manifest;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainScreen() {
        assertEquals(MainActivity.class.getName(), Launch.launcherIntent().getComponent().getClassName());
        MainActivity activity = Launch.start();

        Toolbar toolbar = activity.findViewById(R.id._toolbar);
        assertEquals("GDrive Decoder", activity.getSupportActionBar().getTitle());
        assertEquals("GDrive Decoder", toolbar.getTitle());
        assertEquals(View.GONE, activity.findViewById(R.id.my_progress).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.result_holder).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webz).getVisibility());
        // The webView field holds the very view inflated as webz, not a copy.
        assertSame(activity.webView, activity.findViewById(R.id.webz));
        // Only write access to external storage is requested.
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
