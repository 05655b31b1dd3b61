// Stand-in for the Google Mobile Ads SDK's main-thread handler.
package d5;

import android.os.Handler;
import android.os.Looper;

public class z90 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
