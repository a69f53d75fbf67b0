package gallanix.hacker;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Starts MainActivity from the manifest's launcher intent, as the launcher does. */
final class Launch {
    private Launch() {
    }

    static Intent launcherIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("gallanix.hacker");
    }

    /** Built, not yet created: the announcements are fetched from {@code dataUrl}. */
    static ActivityController<MainActivity> build(String dataUrl) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcherIntent());
        controller.get().dataUrl = dataUrl;
        return controller;
    }

    /** Started and shown, with the announcements server out of reach. */
    static MainActivity start() {
        return build(closedAddress()).setup().get();
    }

    /** An address on this machine where nothing listens. */
    static String closedAddress() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper as {@code millis} of its clock pass. */
    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** The drawer moves only as its scroller is computed: step the clock until it rests. */
    static void settle(DrawerLayout drawer) {
        for (int i = 0; i < 100; i++) {
            idle(10);
            drawer.computeScroll();
        }
    }

    /** Runs the main looper until {@code done}, for work that other threads post to it. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle(10);
            Thread.sleep(10);
        }
    }
}
