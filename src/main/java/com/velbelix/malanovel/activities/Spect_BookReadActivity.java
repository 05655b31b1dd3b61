/*
 * Shows a PDF book from a URL passed in the intent: it downloads the book into the app's external
 * downloads folder when no copy exists, then opens the local file. onCreate derives the local file
 * from the URL and calls checkNetworkAndLoad, which opens an existing file, starts DownloadTask,
 * or shows the offline panel. DownloadTask streams the bytes into bookFile while publishing
 * percent progress through ApiClient, then opens the file with loadPdf. fileReady is the shared
 * flag that marks a file loaded for display, and onDestroy deletes bookFile whenever that flag is
 * still false.
 */
package com.velbelix.malanovel.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.velbelix.malanovel.AdsPackage.InterstitialMaster;
import com.velbelix.malanovel.R;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.appcompat.app.AppCompatActivity;

import ads.NativeAdMaster;
import app.dialog.BookReadViewCallback;
import app.dialog.BookReadStateCallback;
import app.dialog.CancelDialogListener;
import app.dialog.GoToPageListener;
import app.dialog.PageChangeListener;
import app.remote.home.ApiClient;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;

public class Spect_BookReadActivity extends AppCompatActivity {
    /**
     * bookUrl comes from the "url" extra; bookFileName is its last path segment and is also the
     * key for the saved page in loadPdf.
     */
    public String bookUrl, bookFileName;
    /**
     * Set only when the URL is present and null otherwise, which onDestroy checks before deleting.
     */
    public File bookFile;
    public DownloadTask downloadTask = null;
    /**
     * Set to true only when the file is handed to loadPdf, either after a download or because it
     * was already on disk; while false, onDestroy deletes bookFile.
     */
    public boolean fileReady = false;
    /**
     * The streams are fields rather than locals so the catch block in doInBackground can close
     * whichever one was opened before the failure.
     */
    public BufferedInputStream inputStream = null;
    public FileOutputStream outputStream = null;

    @SuppressLint("StaticFieldLeak")
    public final class DownloadTask extends AsyncTask<String, String, String> {
        public final Spect_BookReadActivity activity = Spect_BookReadActivity.this;

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // Opens the progress display before any bytes arrive; the success path, the failure
            // path and onDestroy each dismiss it.
            ApiClient.showProgress(Spect_BookReadActivity.this);
        }

        @Override
        public final String doInBackground(String... urlData) {
            try {
                URL url = new URL(urlData[0]);
                URLConnection conn = url.openConnection();
                // The connect timeout is 1000 ms; the length is read from this connection, while
                // the bytes come from a second connection opened by url.openStream().
                conn.setConnectTimeout(1000);
                conn.connect();

                // A server that sends no length gives -1 (or 0), and then no progress is published.
                int lengthOfFile = conn.getContentLength();
                inputStream = new BufferedInputStream(url.openStream(), 1024);
                outputStream = new FileOutputStream(bookFile);

                byte[] data = new byte[1024];
                long total = 0;
                int count;
                while ((count = inputStream.read(data)) != -1) {
                    total += count;
                    // total is a long, so total * 100 cannot overflow. With a length of 2048, the
                    // first 1024-byte read gives 102400 / 2048 = 50, published as "50".
                    if (lengthOfFile > 0) publishProgress("" + (int) ((total * 100) / lengthOfFile));
                    outputStream.write(data, 0, count);
                }
                // The streams are flushed and closed here only on success; failures close them in
                // the catch.
                outputStream.flush();
                outputStream.close();
                inputStream.close();
            } catch (Exception e) {
                try {
                    if (outputStream != null) outputStream.close();
                    if (inputStream != null) inputStream.close();
                } catch (Exception ignored) {
                }
                ApiClient.dismissProgress();
                fileReady = false;
                // A failed download never reaches onPostExecute: the screen closes and onDestroy
                // deletes the partial file.
                cancel(false);
                finish();
            }
            return null;
        }

        @SuppressLint("DefaultLocale")
        @Override
        public final void onProgressUpdate(String... progress) {
            // The string from publishProgress is parsed back, so "50" becomes the value 50 and the
            // label "50%".
            String percentage = Integer.parseInt(progress[0]) + "%";
            ApiClient.updateProgress(Integer.parseInt(progress[0]), percentage);
        }

        @SuppressLint("NewApi")
        @Override
        public final void onPostExecute(String file_url) {
            // onPostExecute runs only when doInBackground was not cancelled, so an existing file
            // here means the stream ended without an exception.
            if (bookFile.exists()) {
                fileReady = true;
                ApiClient.dismissProgress();
                loadPdf();
            } else {
                ApiClient.dismissProgress();
                // When there is no file, the spinner shows and BookLoadRunnable is posted on the
                // main thread 1000 ms later with this task and the null result of doInBackground.
                ProgressBar.setVisibility(AVLoadingIndicatorView.VISIBLE);
                fileReady = false;
                if(bookFile.exists()){
                    bookFile.delete();
                }

                new Handler(Looper.getMainLooper()).postDelayed(
                        new BookLoadRunnable(this, file_url),
                        1000
                );
            }
        }
    }

    public final void loadPdf(){
        String fileName = bookFileName;
        // Opens at the page stored under the file name in "saved_pdf_pages_prefs", or at page 0
        // when none is stored; the same position is also given to PageChangeListener.
        int position = getSharedPreferences("saved_pdf_pages_prefs", MODE_PRIVATE).getInt(fileName, 0);

        Uri uri = Uri.fromFile(bookFile);
        // Sets vertical swiping and hands load, page-change and error events to the listener
        // objects; nothing is shown until load() is called.
        PDFView.Configurator conf = pdfView.fromUri(uri);
        conf.enableSwipe(true);
        conf.defaultPage(position);
        conf.swipeHorizontal(false);
        conf.onLoad(new BookReadStateCallback(this));
        conf.onPageChange(new PageChangeListener(this, position));
        conf.onError(new BookReadViewCallback(this));
        conf.load();
    }

    @BindView(R.id.pdfView)
    public PDFView pdfView;
    @BindView(R.id.ProgressBar)
    public AVLoadingIndicatorView ProgressBar;
    @BindView(R.id.no_internet)
    public RelativeLayout no_internet;
    @BindView(R.id.Retrybtn)
    public Button Retrybtn;
    @BindView(R.id.txtNoConnection)
    public TextView txtNoConnection;
    @BindView(R.id.cvNativeContainer)
    public CardView cvNativeContainer;
    @BindView(R.id.go_to_page_button)
    public Button goToPageButton;

    public static final int DEFAULT_INDEX = 0;

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_read);
        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        bookUrl = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");

        // The Wi-Fi branch of checkNetworkAndLoad runs this instance. The mobile branch builds its
        // own and keeps it here, so onDestroy cancels whichever runs.
        downloadTask = new DownloadTask();
        // Retry reruns the whole network check, so it can open a file that now exists or start a
        // download.
        Retrybtn.setOnClickListener(v -> checkNetworkAndLoad());

        goToPageButton.setOnClickListener(v -> {
            EditText input = new EditText(this);
            // The dialog allows numeric input only, and the EditText itself is handed to
            // GoToPageListener for the Go button.
            input.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Go to Page");
            builder.setMessage("Enter page number");
            builder.setView(input);
            builder.setPositiveButton("Go", new GoToPageListener(Spect_BookReadActivity.this, input));
            builder.setNegativeButton("Cancel", new CancelDialogListener());
            builder.show();
        });

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(title);
        }

        if (bookUrl != null) {
            // For a URL ending in "a/b/novel.pdf" this gives "novel.pdf"; when there is no slash,
            // lastIndexOf returns -1 and the whole string is kept.
            bookFileName = bookUrl.substring(bookUrl.lastIndexOf("/") + 1);
            bookFile = new File(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), bookFileName);
        } else {
            Toast.makeText(Spect_BookReadActivity.this, "URL is empty!!", Toast.LENGTH_SHORT).show();
            // Returns before any network check and leaves bookFile null; the screen stays open and
            // shows only the toast.
            return;
        }
        checkNetworkAndLoad();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        // An unfinished download is stopped and removed here so that only a fully loaded file is
        // kept and nothing is loaded into this destroyed screen.
        downloadTask.cancel(true);
        ApiClient.dismissProgress();
        if(!fileReady && bookFile != null){
            if(bookFile.exists()){
                bookFile.delete();
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, including a return from the background, and fills
        // cvNativeContainer.
        NativeAdMaster.INSTANCE.showNativeAd(this, false, cvNativeContainer, false);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Returns true so the toolbar up arrow counts as handled; the back handling runs as the
        // interstitial's callback.
        InterstitialMaster.show_interstitial(this, this, this::onBackPressed);
        return true;
    }

    @Override
    public final void onBackPressed() {
        // The default back behaviour runs only when the interstitial helper invokes this callback.
        InterstitialMaster.show_interstitial(this, this, () -> super.onBackPressed());
    }

    /**
     * Nothing happens when neither a Wi-Fi nor a mobile NetworkInfo exists. Wi-Fi is checked
     * first. A download starts only when bookFile is missing. The offline panel shows only when
     * neither network is connected and no file exists.
     */
    public final void checkNetworkAndLoad() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if (wifiInfo != null || mobileInfo != null) {
                if (wifiInfo != null && wifiInfo.isConnected()) {
                    no_internet.setVisibility(RelativeLayout.GONE);
                    if (!bookFile.exists()) {
                        // Returns right after starting the download; onPostExecute opens the file
                        // later.
                        downloadTask.execute(bookUrl);
                        return;
                    }
                } else if (mobileInfo != null && mobileInfo.isConnected()) {
                    no_internet.setVisibility(RelativeLayout.GONE);
                    if (!bookFile.exists()) {
                        downloadTask = new DownloadTask();
                        downloadTask.execute(bookUrl);
                        return;
                    }
                } else {
                    // With no connection, the offline panel shows only when nothing is on disk; an
                    // existing file falls through and opens offline.
                    if (!bookFile.exists()) {
                        no_internet.setVisibility(RelativeLayout.VISIBLE);
                        return;
                    }
                }
                // Reached only when bookFile already exists; marking it ready stops onDestroy from
                // deleting it.
                fileReady = true;
                loadPdf();
            }
        }
    }
}
