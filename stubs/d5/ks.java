// Stand-in for the Google Mobile Ads SDK's flag registry.
package d5;

import android.content.Context;

public class ks {
    public static final yr n3 = new yr("gads:init:enabled", false);

    public static void c(Context context) {
    }
}
