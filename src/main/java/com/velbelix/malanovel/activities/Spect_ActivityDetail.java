/*
 * Shows one book's details passed in as Intent extras and lets the user favorite it, download its
 * file, read it or share its title. onCreate reads the extras and takes the local file name from
 * the last path segment of the url. It fills the four text views, loads the cover twice with Glide
 * (blurred background and plain main image) and sends the server a view count one higher than the
 * one received. Favorites and downloads are kept as id lists under the "fav_id" and "down_id"
 * keys, each id wrapped as ",id,". Reading, downloading and going back each call
 * InterstitialMaster.show_interstitial and do their work in its ActionAfterAd callback;
 * downloading runs BookDownloadTask, which writes the file and appends the id to "down_id".
 */
package com.velbelix.malanovel.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.velbelix.malanovel.AdsPackage.ActionOnAdClosedListener;
import com.velbelix.malanovel.AdsPackage.InterstitialMaster;
import com.velbelix.malanovel.R;

import ads.NativeAdMaster;

import base.BaseActivity;

import effects.BlurTransform;

import imageload.ImageLoadListener;
import imageload.ImageOptions;

import app.dialog.CancelNoOpListener;
import app.dialog.RemoveBookmarkListener;
import app.dialog.ToolbarOffsetListener;

import network.StatusCallback;

import app.remote.home.ApiClient;
import utils.PrefsHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class Spect_ActivityDetail extends BaseActivity {
    public static final int DEFAULT_TYPE = 0;
    @BindView(R.id.appbar)
    public AppBarLayout appBarLayout;
    @BindView(R.id.btn_download_ll)
    public LinearLayout btn_download_ll;
    @BindView(R.id.btn_icon_fav)
    public ImageView btn_icon_fav;
    @BindView(R.id.bg_blur_img)
    public ImageView bg_blur_img;
    @BindView(R.id.btn_icon_fav_ll)
    public LinearLayout btn_icon_fav_ll;
    @BindView(R.id.btn_read_ll)
    public LinearLayout btn_read_ll;
    @BindView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Order matters: onCreate writes index 0 as the date, 1 as the description, 2 as the title and
     * 3 as the author name, matching the id order here.
     */
    @BindViews({R.id.textDate, R.id.tv_description, R.id.book_title, R.id.author_name})
    public List<TextView> bookDetailTV;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    public String title;
    public String imageUrl;
    public String date;
    public String authorName;
    public int views;
    public int bookId;
    public String description;
    @BindView(R.id.main_img)
    public ImageView main_img;
    /**
     * Held as fields so the download task's catch block can close whichever stream was opened
     * before the failure.
     */
    public BufferedInputStream inputStream = null;
    public FileOutputStream outputStream = null;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    public String bookUrl;
    public String bookIdText;
    /**
     * Both stay null when the "url" extra is missing, and the download path checks bookFile for
     * that case.
     */
    public String fileName;
    public File bookFile;
    @BindView(R.id.cvNativeContainer)
    public CardView cvNativeContainer;

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        date = intent.getStringExtra("date");
        authorName = intent.getStringExtra("author_name");
        // A missing "views" extra counts as 0, so the server is then told 1.
        views = intent.getIntExtra("views", 0);
        bookId = intent.getIntExtra("id", 0);
        description = intent.getStringExtra("description");
        imageUrl = intent.getStringExtra("image");
        bookUrl = intent.getStringExtra("url");
        if (this.bookUrl != null) {
            // The name is everything after the last slash, e.g. "a/b/novel.epub" gives
            // "novel.epub"; with no slash, lastIndexOf returns -1 and the whole url becomes the
            // name.
            this.fileName = this.bookUrl.substring(this.bookUrl.lastIndexOf("/") + 1);
            // The file sits in the app's own external downloads directory, and it is checked later
            // to decide whether a book is already on disk.
            this.bookFile = new File(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), this.fileName);
        } else {
            Toast.makeText(this, "URL is empty!!", Toast.LENGTH_SHORT).show();
        }
        // Both toolbars show no title text; the book title is shown in bookDetailTV instead.
        this.toolbar.setTitle(" ");
        this.collapsingToolbarLayout.setTitleEnabled(false);
        this.bookDetailTV.get(0).setText(this.date);
        this.bookDetailTV.get(1).setText(this.description);
        this.bookDetailTV.get(2).setText(this.title);
        this.bookDetailTV.get(3).setText(this.authorName);
        // The id as text is what the favorite and download lists are searched for.
        this.bookIdText = String.valueOf(this.bookId);
        if (Build.VERSION.SDK_INT >= 26) {
            // Mode 1 is inter-word justification, which the platform offers only from API 26.
            this.bookDetailTV.get(1).setJustificationMode(1);
        }
        String favStr = getSharedPreferences("PREFS", 0).getString("fav_id", null);
        int imageResource = R.drawable.ic_favorite_border;
        // Wrapping the id in commas keeps id 1 from matching a stored ",12,": that string contains
        // no ",1,".
        if (favStr == null || !favStr.contains("," + this.bookIdText + ",")) {
            this.btn_icon_fav.setImageResource(imageResource);
        } else {
            this.btn_icon_fav.setImageResource(R.drawable.ic_favorite);
        }
        // Fades from half to full opacity in 100 ms after a 200 ms delay; repeat mode 2 reverses
        // each pass, and a repeat count of 2 plays it three times in all.
        final Animation animationFB = new AlphaAnimation(0.5f, 1.0f);
        animationFB.setDuration(100);
        animationFB.setStartOffset(200);
        animationFB.setRepeatMode(2);
        animationFB.setRepeatCount(2);
        this.btn_icon_fav_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_icon_fav.startAnimation(animationFB);
                String fav_id = PrefsHelper.get(Spect_ActivityDetail.this, "fav_id");
                // Three cases: id already listed (remove it), list present without it (append it),
                // or no list yet (start one).
                if (fav_id != null) {
                    if (fav_id.contains("," + bookIdText + ",")) {
                        // Removing ",5," from ",3,,5," leaves ",3,"; the other ids keep their
                        // commas.
                        PrefsHelper.put(Spect_ActivityDetail.this, "fav_id", fav_id.replace("," + bookIdText + ",", ""));
                        btn_icon_fav.setImageResource(R.drawable.ic_favorite_border);
                        ApiClient.showToast(Spect_ActivityDetail.this, "Removed From Favorite");
                        return;
                    }
                    // Appending gives adjacent commas, e.g. ",3," becomes ",3,,5,", and each id
                    // stays wrapped on both sides.
                    PrefsHelper.put(Spect_ActivityDetail.this, "fav_id", fav_id + "," + bookIdText + ",");
                    btn_icon_fav.setImageResource(R.drawable.ic_favorite);
                    ApiClient.showToast(Spect_ActivityDetail.this, "Added To Favorite");
                    return;
                }
                // No list stored yet, so the list starts as just this id, e.g. ",5,".
                PrefsHelper.put(Spect_ActivityDetail.this, "fav_id", "," + bookIdText + ",");
                btn_icon_fav.setImageResource(R.drawable.ic_favorite);
                ApiClient.showToast(Spect_ActivityDetail.this, "Added To Favorite");
            }
        });
        RequestBuilder<Drawable> glideRequest = Glide.with(getApplicationContext()).load(this.imageUrl);
        glideRequest.listener(new ImageLoadListener<Drawable>() {

            @Override
            public void onLoaded(Object obj) {
                // The bar is hidden on success or failure, whichever of the two image requests
                // finishes first.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailed() {
                progressBar.setVisibility(View.GONE);
            }
        });
        // The blurred copy fills the background view, behind the main image.
        BlurTransform bot = new BlurTransform(20, 2);
        glideRequest.apply(new ImageOptions().transform(bot, true)).into(this.bg_blur_img);
        // A fresh builder is made so the main image gets no blur transform; it carries its own
        // listener for the same progress bar.
        glideRequest = Glide.with(getApplicationContext()).load(this.imageUrl);
        glideRequest.listener(new ImageLoadListener<Drawable>() {

            @Override
            public void onLoaded(Object obj) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailed() {
                progressBar.setVisibility(View.GONE);
            }
        });
        glideRequest.into(this.main_img);
        getDelegate().setSupportActionBar(toolbar);
        this.collapsingToolbarLayout.setContentScrimColor(getResources().getColor(R.color.white));
        this.collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.colorPrimary));
        this.collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.white));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The request is queued and runs off the main thread; StatusCallback handles the reply,
        // and nothing here waits for it.
        ApiClient.getService().updateStatus("update", "andromob", this.bookId, this.views + 1).enqueue(new StatusCallback());
    }

    @Override
    public void onBackPressed() {
        // Leaving the screen happens only inside the ad callback, through the superclass method,
        // so this override does not call itself again.
        InterstitialMaster.show_interstitial(this, this, new ActionOnAdClosedListener() {
            @Override
            public void ActionAfterAd() {
                Spect_ActivityDetail.super.onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Clearing first keeps a second inflation from adding duplicate items when the menu is
        // rebuilt.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_detail, menu);
        MenuItem shidItem = menu.findItem(R.id.share);
        shidItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                String texttoshare = title;
                String pkg = getResources().getString(R.string.app_name);
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The shared text is built from the book title, the app name from resources and a
                // store link to this app.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, texttoshare + "\n\n" + texttoshare +
                        "\n\nDownload " + pkg + "\nhttps://play.google.com/store/apps/details?id=com.velbelix.malanovel");
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
                // Returning false leaves the click unconsumed, so onOptionsItemSelected also
                // receives it; it matches neither branch there and just returns true.
                return false;
            }
        });

        // The listener gets the share icon so it can react to how far the app bar is collapsed.
        appBarLayout.addOnOffsetChangedListener(new ToolbarOffsetListener(this, shidItem.getIcon()));
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so it also passes through the interstitial
        // first.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == android.R.id.shareText) {
            ApiClient.shareApp(this);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The native ad is requested into its card on every start, including when the screen comes
        // back into view.
        NativeAdMaster.INSTANCE.showNativeAd(Spect_ActivityDetail.this, true, cvNativeContainer, true);
    }

    /**
     * The click is wired to btn_download_ll by Spect_ActivityDetail_ViewBinding, not by ids given
     * here.
     */
    @OnClick
    public void setBtn_download_ll() {
        InterstitialMaster.show_interstitial(this, this, new ActionOnAdClosedListener() {
            @Override
            public void ActionAfterAd() {
                // Without a "url" extra there is no file to fetch or record.
                if (bookFile == null) {
                    ApiClient.showToast(Spect_ActivityDetail.this, "URL is empty!!");
                    return;
                }
                // The outcome depends on whether a "down_id" list exists, whether it holds this
                // id, and whether the file is already on disk.
                String downIds = getSharedPreferences("PREFS", 0).getString("down_id", null);
                String dialog_ttl;
                // No list yet: a file already on disk is just recorded, e.g. "" plus ",5," gives
                // ",5,"; otherwise it is downloaded.
                if (downIds == null) {
                    if (bookFile.exists()) {
                        PrefsHelper.put(Spect_ActivityDetail.this, "down_id", getSharedPreferences("PREFS", 0).getString("down_id", "") + "," + bookIdText + ",");
                        ApiClient.showToast(Spect_ActivityDetail.this, getString(R.string.book_added_msg));
                        return;
                    }
                    new BookDownloadTask().execute(new String[]{bookUrl});
                } else if (downIds.contains("," + bookIdText + ",")) {
                    // An id that is already recorded offers removal; RemoveBookmarkListener
                    // receives the current list to act on, and "No" does nothing.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(Spect_ActivityDetail.this);
                    alertDialog.setTitle(Spect_ActivityDetail.this.getString(R.string.remove_download_title));
                    dialog_ttl = getString(R.string.remove_download_msg);
                    alertDialog.setMessage(dialog_ttl);
                    alertDialog.setPositiveButton("Yes", new RemoveBookmarkListener(Spect_ActivityDetail.this, downIds));
                    alertDialog.setNegativeButton("No", new CancelNoOpListener());
                    alertDialog.show();
                } else if (bookFile.exists()) {
                    // The file is on disk but its id is not listed, so the id is appended without
                    // downloading again; the list is known non-null on this branch.
                    PrefsHelper.put(Spect_ActivityDetail.this, "down_id", getSharedPreferences("PREFS", 0).getString("down_id", null) + "," + bookIdText + ",");
                    ApiClient.showToast(Spect_ActivityDetail.this, getString(R.string.book_added_msg));
                } else {
                    // Neither listed nor on disk, so the file is fetched.
                    new BookDownloadTask().execute(new String[]{bookUrl});
                }
            }
        });
    }

    /**
     * As an inner class it reads bookFile and bookIdText and uses the activity's stream fields.
     */
    @SuppressLint("StaticFieldLeak")
    public final class BookDownloadTask extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the progress display is up before
            // any bytes arrive.
            ApiClient.showProgress(Spect_ActivityDetail.this);
        }

        @Override
        public String doInBackground(String... f_url) {
            String result = null;
            try {
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                // Allows one second to connect; no read timeout is set.
                connection.setConnectTimeout(1000);
                connection.connect();
                // getContentLength returns -1 when the server does not send a length; then no
                // progress is published.
                int fileLength = connection.getContentLength();
                // Bytes are read through a stream opened by url.openStream, buffered 1024 bytes,
                // and copied to bookFile in 1024-byte chunks.
                inputStream = new BufferedInputStream(url.openStream(), 1024);
                outputStream = new FileOutputStream(bookFile);
                byte[] data = new byte[1024];
                long total = 0;
                while (true) {
                    int count = inputStream.read(data);
                    if (count != -1) {
                        total += count;
                        StringBuilder sb = new StringBuilder();
                        sb.append("");
                        // Percent is computed in long arithmetic, so large files do not overflow:
                        // 512 of 2048 bytes gives 512*100/2048 = 25. A length of 0 makes this
                        // division throw, and the catch block then treats the download as failed.
                        sb.append((int) ((total * 100) / ((long) fileLength)));
                        if (fileLength > 0) publishProgress(new String[]{sb.toString()});
                        outputStream.write(data, 0, count);
                    } else {
                        // End of stream: the file is flushed and both streams closed before
                        // returning, so onPostExecute sees the complete file.
                        outputStream.flush();
                        outputStream.close();
                        inputStream.close();
                        // result is null here as well; onPostExecute decides success by whether
                        // the file exists.
                        return result;
                    }
                }
            } catch (Exception e) {
                try {
                    if (outputStream != null) outputStream.close();
                    if (inputStream != null) inputStream.close();
                } catch (Exception ignored) {
                }
                // A partial file is no book: it is deleted, and the failure is reported here alone,
                // on the main thread, since a cancelled task skips onPostExecute.
                bookFile.delete();
                cancel(false);
                ApiClient.dismissProgress();
                runOnUiThread(() -> ApiClient.showToast(Spect_ActivityDetail.this, getString(R.string.book_add_failed_msg)));
                return null;
            }
        }

        @Override
        public void onProgressUpdate(String... progress) {
            String s = progress[0] + "%";
            // The percent travels as text and is parsed back to an int for the progress display,
            // with a "%" label such as "25%".
            ApiClient.updateProgress(Integer.parseInt(progress[0]), s);
        }

        @Override
        public void onPostExecute(String s) {
            // On success the id is appended to "down_id" and the progress display is closed; if no
            // file was written, the failure message is shown instead.
            if (bookFile.exists()) {
                StringBuilder sb = new StringBuilder();
                // The id is added to whatever list exists, e.g. no list gives ",5," and ",3,"
                // gives ",3,,5,".
                sb.append(getSharedPreferences("PREFS", 0).getString("down_id", "") + "," + bookIdText + ",");
                sb.append("");
                PrefsHelper.put(Spect_ActivityDetail.this, "down_id", sb.toString());
                ApiClient.showToast(Spect_ActivityDetail.this, getString(R.string.book_added_msg));
                ApiClient.dismissProgress();
                return;
            }

            ApiClient.dismissProgress();
            ApiClient.showToast(Spect_ActivityDetail.this, getString(R.string.book_add_failed_msg));
        }
    }

    @OnClick
    public void setbtn_read_ll() {
        InterstitialMaster.show_interstitial(this, this, new ActionOnAdClosedListener() {
            @Override
            public void ActionAfterAd() {
                // The reader gets only the title and the file url, not the local path.
                Intent intent = new Intent(Spect_ActivityDetail.this, Spect_BookReadActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("url", bookUrl);
                startActivity(intent);
            }
        });

    }
}
