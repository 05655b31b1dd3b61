/*
 * Launches Spect_ActivityDetail with intent extras describing book 3, against a fresh
 * BackendServer for each test. It checks the shown fields, cover loading, the view count the
 * screen sends, and the toolbar title as the app bar collapses and expands. It checks the
 * favourite and download toggles, which PrefsHelper stores under fav_id and down_id as
 * comma-wrapped ids. It checks a download that fails midway and one with no URL, and the reader
 * and share intents. Several effects finish on other threads or on the server, so those checks
 * wait on a condition before asserting. stopServer closes any progress ApiClient still holds and
 * then stops the server.
 */
package com.velbelix.malanovel.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.velbelix.malanovel.R;

import butterknife.internal.DebouncingOnClickListener;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.remote.home.ApiClient;
import backend.BackendServer;
import testsupport.CutServer;
import testsupport.Wait;
import utils.PrefsHelper;

/** The book detail screen against the backend stand-in's book 3 (book3.pdf, 1853 bytes). */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        // butterknife's click debounce is a static that another test may have left switched off
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        server = BackendServer.start(0);
        ApiClient.baseUrl = server.url();
    }

    @After
    public void stopServer() {
        // Any progress ApiClient still holds is dismissed before the server goes away, so it
        // cannot carry over into the next test.
        ApiClient.dismissProgress();
        server.stop();
    }

    private Spect_ActivityDetail launch() {
        // By default the download URL points at the server's book3.pdf, so download and read use
        // real data.
        return launch(server.url() + "files/book3.pdf");
    }

    private Spect_ActivityDetail launch(String url) {
        // The extras carry everything the screen shows. Views starts at 75, the value the later
        // count check builds on.
        Intent intent = new Intent().putExtra("id", 3).putExtra("title", "Dragon of the Rice Fields")
                .putExtra("author_name", "Citra Dewi").putExtra("date", "2024-03-21").putExtra("views", 75)
                .putExtra("description", "A dragon story.").putExtra("image", server.url() + "files/book3.png")
                .putExtra("url", url);
        return Robolectric.buildActivity(Spect_ActivityDetail.class, intent).setup().get();
    }

    private String text(int id, Spect_ActivityDetail activity) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads book 3's record directly from the server to see its stored view count. An IOException
     * is rethrown as AssertionError so the call can be used inside a wait condition.
     */
    private String booksJson() {
        try (InputStream in = new URL(server.url() + "api.php?type=books&ids=,3,").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void showsTheBookAndItsCoversCountsTheViewAndTitlesTheCollapsedToolbar() {
        Spect_ActivityDetail activity = launch();
        assertEquals("Dragon of the Rice Fields", text(R.id.book_title, activity));
        assertEquals("Citra Dewi", text(R.id.author_name, activity));
        assertEquals("2024-03-21", text(R.id.textDate, activity));
        assertEquals("A dragon story.", text(R.id.tv_description, activity));
        // Both images must load, and the progress bar must be hidden, before the test goes on.
        Wait.until(() -> activity.progressBar.getVisibility() == View.GONE
                && activity.main_img.getDrawable() != null && activity.bg_blur_img.getDrawable() != null);
        // The extras said 75, and the server must reach 76: opening the screen counts one view.
        Wait.until(() -> booksJson().contains("\"views\":76"));

        // Collapsing without animation must set the book title on the toolbar. Expanding again
        // must set it to a single space.
        activity.appBarLayout.setExpanded(false, false);
        Wait.until(() -> "Dragon of the Rice Fields".equals(String.valueOf(activity.toolbar.getTitle())));
        activity.appBarLayout.setExpanded(true, false);
        Wait.until(() -> " ".equals(String.valueOf(activity.toolbar.getTitle())));
    }

    @Test
    public void favouriteTogglesTheIdInFavIdWithItsIconAndToast() {
        Spect_ActivityDetail activity = launch();
        // fav_id has no entry for book 3 yet, so the outline icon shows.
        assertEquals(R.drawable.ic_favorite_border, shadowOf(activity.btn_icon_fav.getDrawable()).getCreatedFromResId());
        activity.btn_icon_fav_ll.performClick();
        assertEquals(",3,", PrefsHelper.get(activity, "fav_id"));
        assertEquals("Added To Favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_favorite, shadowOf(activity.btn_icon_fav.getDrawable()).getCreatedFromResId());
        activity.btn_icon_fav_ll.performClick();
        // Removing the only id leaves an empty string, not a null value.
        assertEquals("", PrefsHelper.get(activity, "fav_id"));
        assertEquals("Removed From Favorite", ShadowToast.getTextOfLatestToast());
        // With ",1," already stored, adding appends ",3,", so each id keeps its own pair of
        // commas: ",1,,3,".
        PrefsHelper.put(activity, "fav_id", ",1,");
        activity.btn_icon_fav_ll.performClick();
        assertEquals(",1,,3,", PrefsHelper.get(activity, "fav_id"));

        // A new launch reads fav_id, so the filled icon shows from the start.
        Spect_ActivityDetail again = launch();
        assertEquals(R.drawable.ic_favorite, shadowOf(again.btn_icon_fav.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void downloadFetchesTheMissingPdfIntoDownloadsAndRecordsIt() {
        Spect_ActivityDetail activity = launch();
        assertFalse(activity.bookFile.exists());
        activity.btn_download_ll.performClick();
        // down_id is written only once the download has finished, so the test waits for it.
        Wait.until(() -> PrefsHelper.get(activity, "down_id") != null);
        assertEquals(",3,", PrefsHelper.get(activity, "down_id"));
        // The saved file has book3.pdf's full size and sits in the app's external Downloads
        // directory.
        assertEquals(1853, activity.bookFile.length());
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), activity.bookFile.getParentFile());
        assertEquals(activity.getString(R.string.book_added_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDownloadCutOffMidwayOrWithoutAUrlRecordsNothing() throws IOException {
        HttpServer cut = CutServer.start();
        // The download URL points at CutServer instead of the book server.
        Spect_ActivityDetail activity = launch(CutServer.url(cut));
        activity.btn_download_ll.performClick();
        Wait.until(() -> activity.getString(R.string.book_add_failed_msg).equals(ShadowToast.getTextOfLatestToast()));
        // The server is stopped and the main looper drained, so any work posted after the failure
        // runs before the test checks that no id was recorded and no file was left behind.
        cut.stop(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(PrefsHelper.get(activity, "down_id"));
        assertFalse(activity.bookFile.exists());

        Spect_ActivityDetail noUrl = launch(null);
        // Toasts are reset after launch, so the wait can only match a toast raised by this click.
        ShadowToast.reset();
        noUrl.btn_download_ll.performClick();
        Wait.until(() -> "URL is empty!!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(PrefsHelper.get(noUrl, "down_id"));
    }

    @Test
    public void fileOnDiskIsRecordedWithoutDownloadAndARecordedIdAsksToRemove() throws IOException {
        Spect_ActivityDetail activity = launch();
        // The four-byte file written here is already on disk. Clicking records the id without
        // downloading, so the length stays at 4.
        Files.write(activity.bookFile.toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        activity.btn_download_ll.performClick();
        Wait.until(() -> PrefsHelper.get(activity, "down_id") != null);
        assertEquals(",3,", PrefsHelper.get(activity, "down_id"));
        assertEquals(4, activity.bookFile.length());

        // Once the id is recorded, clicking asks whether to remove it. The negative button keeps
        // the record, and the positive button clears it to an empty string.
        activity.btn_download_ll.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.remove_download_title), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Drains the main looper so the dialog button's work has finished before down_id is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(",3,", PrefsHelper.get(activity, "down_id"));
        activity.btn_download_ll.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", PrefsHelper.get(activity, "down_id"));
        assertEquals(activity.getString(R.string.book_removed), ShadowToast.getTextOfLatestToast());

        // After removal, this click records the id again at once; no wait is needed.
        activity.btn_download_ll.performClick();
        assertEquals(",3,", PrefsHelper.get(activity, "down_id"));
        assertEquals(activity.getString(R.string.book_added_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readOpensTheReaderAndShareSendsTheTitle() {
        Spect_ActivityDetail activity = launch();
        activity.btn_read_ll.performClick();
        // The reader is started asynchronously, so the test waits until an intent is queued.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent read = shadowOf(activity).getNextStartedActivity();
        assertEquals(Spect_BookReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("Dragon of the Rice Fields", read.getStringExtra("title"));
        assertEquals(server.url() + "files/book3.pdf", read.getStringExtra("url"));

        // The share item must be handled, which gives true. Its chooser wraps an ACTION_SEND whose
        // text starts with the title and a newline.
        assertTrue(activity.toolbar.getMenu().performIdentifierAction(R.id.share, 0));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Dragon of the Rice Fields\n"));
    }
}
