/*
 * Static helpers shared by the screens: a lazily built Retrofit service for the backend, a
 * connectivity check, short toasts, Glide image loading, the support action bar, one process-wide
 * progress dialog, and intents for the store pages and sharing. getService rebuilds its service
 * whenever baseUrl has changed since the last build, so a new address takes effect on the next
 * call. The progress dialog lives in one static field. showProgress replaces any open dialog,
 * while updateProgress and dismissProgress do nothing when none is open.
 */
package app.remote.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.velbelix.malanovel.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's shared helpers: the backend service, the network check, toasts, the progress dialog,
 * image loading, the action bar and the store links.
 */
public final class ApiClient {
    /** The backend's address: the system property "api.url", else the server on this machine. */
    public static String baseUrl = System.getProperty("api.url", "http://localhost:8080/");
    /**
     * The service built for serviceUrl. Both are replaced together, so the cached service always
     * matches the address it was built from.
     */
    private static ApiService service;
    private static String serviceUrl;
    private static ProgressDialog progressDialog;

    /**
     * Synchronized so two threads cannot build two services at once or see service and serviceUrl
     * out of step. Example: after baseUrl changes from A to B, the next call sees serviceUrl A,
     * rebuilds for B, and later calls reuse that service.
     */
    public static synchronized ApiService getService() {
        if (service == null || !baseUrl.equals(serviceUrl)) {
            serviceUrl = baseUrl;
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    // As on a device: callbacks run on the main thread.
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void loadImage(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    public static ActionBar getActionBar(Context context) {
        // The context must be an AppCompatActivity, or the cast throws ClassCastException. The
        // result is null when the activity has no action bar.
        return ((AppCompatActivity) context).getSupportActionBar();
    }

    public static void showProgress(Activity activity) {
        // Closes any dialog still open, so at most one is referenced at a time.
        dismissProgress();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // With a maximum of 100, updateProgress takes a percent directly; for example, 40 fills
        // two fifths of the bar.
        progressDialog.setMax(100);
        progressDialog.setMessage(activity.getString(R.string.downloading));
        // Not cancelable, so the user cannot close it; dismissProgress must be called when the
        // work ends.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void updateProgress(int percent, String message) {
        if (progressDialog != null) {
            progressDialog.setProgress(percent);
            progressDialog.setMessage(message);
        }
    }

    public static void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared so a later updateProgress does nothing instead of touching a dismissed
            // dialog.
            progressDialog = null;
        }
    }

    public static void rateApp(Context context) {
        openStore(context, "details?id=" + context.getPackageName());
    }

    public static void moreApps(Context context) {
        openStore(context, "developer?id=" + context.getString(R.string.developer_id));
    }

    private static void openStore(Context context, String page) {
        // Both store links share this prefix; rateApp, for example, opens the details page
        // followed by this package's name.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + page)));
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the share_text string, a space, then the store page of this package.
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_text)
                + " https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_via)));
    }
}
