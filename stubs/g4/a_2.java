// Stand-in for the Google Mobile Ads SDK's InterstitialAd (no ads host here): a load answers
// "no fill" to its callback later, on the main looper, as the SDK does when it has no ad.
package g4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import x3.f_2;
import x3.k_2;
import x3.l_2;

public abstract class a_2 {
    public static void a(Context context, String adUnitId, f_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onAdFailedToLoad(new l_2(3, "No fill.", "com.google.android.gms.ads")));
    }

    /** setFullScreenContentCallback */
    public abstract void b(k_2 callback);

    /** show */
    public abstract void d(Activity activity);
}
