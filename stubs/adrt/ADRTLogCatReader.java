// Stand-in for the log bridge of the IDE the app was written in, which forwards the app's log to
// that IDE. The IDE is not here, so this does nothing.
package adrt;

import android.content.Context;

public class ADRTLogCatReader {
    public static void onContext(Context context, String ideId) {
    }
}
