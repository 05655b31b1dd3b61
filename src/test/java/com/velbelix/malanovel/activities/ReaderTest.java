/*
 * Exercises the book reader activity. It downloads a 5-page PDF from the local BackendServer into
 * the app's external downloads folder and opens it in pdfView at the page stored in
 * saved_pdf_pages_prefs under the file name. The tests cover go-to-page input, an offline start
 * with retry, Wi-Fi without a mobile radio, a truncated download, a file that is not a PDF, and
 * leaving before the book opens. Each test builds the activity through reader() with a title and
 * url extra. Because the download runs as an AsyncTask, results are awaited with Wait.until.
 */
package com.velbelix.malanovel.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;
import com.velbelix.malanovel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import app.remote.home.ApiClient;
import backend.BackendServer;
import testsupport.CutServer;
import testsupport.Wait;

/** The reader with the backend stand-in's book3.pdf (5 pages, 1853 bytes). */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    private BackendServer server;

    @Before
    public void startServer() throws IOException {
        server = BackendServer.start(0);
        ApiClient.baseUrl = server.url();
    }

    @After
    public void stopServer() {
        // Dismisses any progress dialog ApiClient still holds before the server goes away.
        ApiClient.dismissProgress();
        server.stop();
    }

    private ActivityController<Spect_BookReadActivity> reader() {
        // book3.pdf is both the name the download is saved under and the key in
        // saved_pdf_pages_prefs.
        return reader(server.url() + "files/book3.pdf");
    }

    private ActivityController<Spect_BookReadActivity> reader(String url) {
        Intent intent = new Intent().putExtra("title", "Dragon of the Rice Fields").putExtra("url", url);
        return Robolectric.buildActivity(Spect_BookReadActivity.class, intent);
    }

    private static void setMobile(boolean connected) {
        setNetwork(ConnectivityManager.TYPE_MOBILE, connected);
    }

    /**
     * Replaces the network info for one connection type with a connected or disconnected entry.
     * Subtype 0 and availability true are fixed.
     */
    private static void setNetwork(int type, boolean connected) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** Types a page into the go-to-page dialog and presses Go; returns the toast shown, if any. */
    private static String goTo(Spect_BookReadActivity activity, String page) {
        // Reset first so a toast from an earlier call is not read as this one's; a null result
        // means the page was accepted.
        ShadowToast.reset();
        activity.goToPageButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(page);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static int savedPage(Context context) {
        // -1 means no page has been saved for the book.
        return context.getSharedPreferences("saved_pdf_pages_prefs", Context.MODE_PRIVATE).getInt("book3.pdf", -1);
    }

    @Test
    public void downloadsTheBookOpensItAtTheSavedPageAndGoesToPages() {
        // commit() writes synchronously, so page index 2 is stored before the activity starts and
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("saved_pdf_pages_prefs", Context.MODE_PRIVATE)
                .edit().putInt("book3.pdf", 2).commit();
        Spect_BookReadActivity activity = reader().setup().get();
        assertEquals("Dragon of the Rice Fields", activity.getSupportActionBar().getTitle());
        Wait.until(() -> activity.pdfView.getPageCount() == 5);
        assertEquals(2, activity.pdfView.getCurrentPage());
        assertEquals(View.GONE, activity.ProgressBar.getVisibility());
        assertEquals(1853, activity.bookFile.length());

        // Input is one-based. Typing 5 moves to index 4 of the 5 pages and saves 4. An empty
        // field, 0, and 6 (past the last page) are each rejected with a toast and leave the page
        // at 4.
        assertEquals(null, goTo(activity, "5"));
        assertEquals(4, activity.pdfView.getCurrentPage());
        assertEquals(4, savedPage(activity));
        assertEquals("Please enter page number", goTo(activity, ""));
        assertEquals("Invalid page number", goTo(activity, "0"));
        assertEquals("Invalid page number", goTo(activity, "6"));
        assertEquals(4, activity.pdfView.getCurrentPage());
    }

    @Test
    public void offlineShowsTheNoInternetPanelAndRetryLoads() {
        setMobile(false);
        Spect_BookReadActivity activity = reader().setup().get();
        // With the mobile network down, the no-internet panel shows and no book file is created.
        assertEquals(View.VISIBLE, activity.no_internet.getVisibility());
        assertFalse(activity.bookFile.exists());

        setMobile(true);
        activity.Retrybtn.performClick();
        assertEquals(View.GONE, activity.no_internet.getVisibility());
        Wait.until(() -> activity.pdfView.getPageCount() == 5);
        // A book with no earlier position opens at index 0, and that index is saved.
        assertEquals(0, savedPage(activity));
    }

    @Test
    public void withoutAMobileRadioWifiStillDownloadsTheBook() {
        // With the mobile entry removed and Wi-Fi connected, the reader must still count as online
        // and download the book.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        setNetwork(ConnectivityManager.TYPE_WIFI, true);
        Spect_BookReadActivity activity = reader().setup().get();
        Wait.until(() -> activity.pdfView.getPageCount() == 5);
    }

    @Test
    public void aDownloadCutOffMidwayIsNeitherOpenedNorKept() throws IOException {
        // The transfer is cut off partway through. The reader finishes without setting fileReady,
        // and after destroy the partial file must be gone.
        HttpServer cut = CutServer.start();
        ActivityController<Spect_BookReadActivity> controller = reader(CutServer.url(cut)).setup();
        Spect_BookReadActivity activity = controller.get();
        Wait.until(() -> activity.downloadTask.getStatus() == AsyncTask.Status.FINISHED);
        // The cut server is stopped only once the task has finished reading from it.
        cut.stop(0);
        assertTrue(activity.isFinishing());
        assertFalse(activity.fileReady);
        controller.destroy();
        assertFalse(activity.bookFile.exists());
    }

    @Test
    public void aFileThatIsNotAPdfReachesTheErrorCallback() throws IOException {
        ActivityController<Spect_BookReadActivity> controller = reader();
        Spect_BookReadActivity activity = controller.get();
        // The HTML bytes are written under book3.pdf before setup(), so the file is already in
        // place when the reader looks for the book. pdfView's error callback must then hide the
        // progress bar and show the toast.
        Files.write(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toPath().resolve("book3.pdf"), "<html>".getBytes(StandardCharsets.UTF_8));
        controller.setup();
        assertEquals(0, activity.pdfView.getPageCount());
        assertEquals(View.GONE, activity.ProgressBar.getVisibility());
        assertEquals("Cannot open this book", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDownloadNotYetOpenedIsDeletedOnLeaving() throws InterruptedException {
        // Only create() runs, so the download starts but the screen never gets to open the book.
        // The loop waits up to 500 × 10 ms = 5 s for the file to appear.
        ActivityController<Spect_BookReadActivity> controller = reader().create();
        Spect_BookReadActivity activity = controller.get();
        for (int i = 0; i < 500 && !activity.bookFile.exists(); i++) {
            Thread.sleep(10);
        }
        assertTrue(activity.bookFile.exists());
        // Kept to show later that no new dialog, such as a retry's progress, appears after
        // destroy.
        Dialog progress = ShadowDialog.getLatestDialog();
        controller.destroy();
        assertFalse(activity.bookFile.exists());
        // The download is cancelled: nothing loads into the closed screen and no retry starts.
        Wait.until(() -> activity.downloadTask.getStatus() == AsyncTask.Status.FINISHED);
        // Three seconds of looper time gives any delayed retry the chance to fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertSame(progress, ShadowDialog.getLatestDialog());
    }
}
