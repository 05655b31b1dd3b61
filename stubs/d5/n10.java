// Stand-in for the Google Mobile Ads SDK's process-wide context holder.
package d5;

import android.content.Context;

public class n10 {
    public static n10 b;
    public Context a;

    public void a(Context context, String appId) {
        this.a = context;
    }
}
