package network;

import android.util.Log;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs the backend's answer to a view-count update; the screen does not wait for it.
 */
public final class StatusCallback implements Callback<ResponseBody> {
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Log.d("Status", "view count update: " + response.code());
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Log.w("Status", "view count update failed", t);
    }
}
