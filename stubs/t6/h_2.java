// Stand-in for Play Core's in-app update module (no Play Store here): holds the context.
package t6;

import android.content.Context;

public class h_2 {
    public final Context a;

    public h_2(Context context) {
        this.a = context;
    }
}
