// Stand-in for the Google Mobile Ads SDK's logger: writes to the Android log.
package f4;

import android.util.Log;

public class h1_2 {
    public static void g(String message) {
        Log.w("Ads", message);
    }

    public static void k(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
