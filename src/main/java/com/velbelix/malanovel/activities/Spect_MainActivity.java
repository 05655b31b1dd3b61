/*
 * Hosts the main screen, where a drawer, a toolbar and a bottom tab bar swap fragments in
 * R.id.fragment_container. onCreate stores the fragment manager in a static field, wires the
 * drawer toggle and the tab listener, may show a notification-permission dialog, and starts an
 * in-app update check. The home tab reads NotificationState.notificationData, set by the
 * opened-notification handler in Spect_MyApplication, to show a BookFragment once in place of the
 * home screen. Drawer items go through InterstitialMaster before their listener acts, and back
 * handling closes the drawer, pops the back stack, or asks before exiting.
 */
package com.velbelix.malanovel.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import com.google.android.material.navigation.NavigationView;
import com.roughike.bottombar.BottomBar;
import com.velbelix.malanovel.AdsPackage.InterstitialMaster;
import com.velbelix.malanovel.R;
import com.velbelix.malanovel.fragments.BookFragment;
import com.velbelix.malanovel.fragments.CategoryFragment;
import com.velbelix.malanovel.fragments.DownloadFragment;
import com.velbelix.malanovel.fragments.HomeFragment;
import com.velbelix.malanovel.fragments.SettingsFragment;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.AboutFragmentAdListener;
import app.dialog.AuthorFragmentAdListener;
import app.dialog.BookFragmentAdListener;
import app.dialog.CategoryFragmentAdListener;
import app.dialog.FavoriteFragmentAdListener;
import app.dialog.FinishActivityListener;
import app.dialog.HomeFragmentAdListener;
import app.dialog.NotificationPermissionDialogFragment;
import app.dialog.OkNoOpListener;
import app.dialog.PrivacyFragmentAdListener;
import app.remote.home.NotificationState;



public class Spect_MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Static so that replaceFragment and the tab listener can reach it; it is null until onCreate
     * runs, and each new instance of this activity overwrites it.
     */
    public static FragmentManager fragmentManager;

    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    public NavigationView navigationView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.bottombar)
    public BottomBar bottomBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        fragmentManager = getSupportFragmentManager();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(Spect_MainActivity.this);
        int notify_check = notificationManager.getImportance();
        // When notification importance reads 0 on API 33 or later and notification policy access
        // is not granted, the permission dialog is shown.
        if (notify_check == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationManager try_NotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (!try_NotificationManager.isNotificationPolicyAccessGranted()) {
                NotificationPermissionDialogFragment dialog = new NotificationPermissionDialogFragment();
                dialog.show(getSupportFragmentManager(), "dialog");
            }
        }
        Window window = getWindow();
        window.setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        Toolbar toolbar = this.toolbar;
        setSupportActionBar(toolbar);
        navigationView.setNavigationItemSelectedListener(this);

        // Overwrites the bound field with the same view looked up again by id.
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.main_drawer_open, R.string.main_drawer_close);
        // Register the toggle as a drawer listener
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // syncState makes the toolbar icon match the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();
        Menu menu = navigationView.getMenu();
        MenuItem menuItem = menu.findItem(R.id.nav_home);
        // The drawer menu starts with Home checked.
        menuItem.setChecked(true);
        bottomBar.setOnTabSelectListener(tabId -> {
            if (tabId == R.id.tab_home) {
                // Any value that is non-null, non-empty and not "false" counts as pending
                // notification data. For example, "" or "false" opens HomeFragment, while any
                // other text opens BookFragment with that text under the "notification" argument.
                if(NotificationState.notificationData == null ||
                        NotificationState.notificationData.isEmpty() ||
                        NotificationState.notificationData.equals("false")) {
                    replaceFragment(Spect_MainActivity.this, new HomeFragment());
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("notification", NotificationState.notificationData);
                    Fragment fragment = new BookFragment();
                    fragment.setArguments(bundle);

                    FragmentManager fragmentManager = Spect_MainActivity.fragmentManager;
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    transaction.replace(R.id.fragment_container, fragment);
                    transaction.commit();

                    // Cleared after use so the next selection of the home tab shows HomeFragment
                    // again.
                    NotificationState.notificationData = null;
                }
            }
            // Each of the other tabs replaces the container with a new fragment instance every
            // time it is selected.
            if (tabId == R.id.tab_category) {
                replaceFragment(Spect_MainActivity.this, new CategoryFragment());
            }
            if (tabId == R.id.tab_library) {
                replaceFragment(Spect_MainActivity.this, new DownloadFragment());
            }
            if (tabId == R.id.tab_setting) {
                replaceFragment(Spect_MainActivity.this, new SettingsFragment());
            }
        });

        // Reselecting the current tab does nothing.
        bottomBar.setOnTabReselectListener(tabId -> {
        });
        requestInAppUpdate();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1000 is the request code passed to startUpdateFlowForResult in requestInAppUpdate. Any
        // result other than RESULT_OK raises a dialog that cannot be dismissed by tapping outside
        // it.
        if (requestCode == 1000) {
            if (resultCode != RESULT_OK) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Update Required");
                builder.setIcon(R.drawable.ic_google_play_store);
                builder.setMessage("Cool features and bug fixes are added in new version. Update is required");
                builder.setCancelable(false);
                // Cancel finishes this activity and every activity below it in the task; Ok starts
                // the update check again.
                builder.setNegativeButton("Cancel", (dialog, which) -> finishAffinity());
                builder.setPositiveButton("Ok", (dialog, which) -> requestInAppUpdate());
                builder.show();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Order matters: an open drawer closes first, then back-stack entries are popped, and the
        // exit confirmation shows only when the back stack is empty.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            if (fragmentManager.getBackStackEntryCount() > 0) {
                FragmentManager manager = fragmentManager;
                manager.popBackStack();
            } else {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle(R.string.app_name);
                dialog.setIcon(R.drawable.app_icon);
                String message = getString(R.string.sure_quit);
                dialog.setMessage(message);
                FinishActivityListener exitListener = new FinishActivityListener(Spect_MainActivity.this);
                dialog.setPositiveButton(R.string.exit, exitListener);
                dialog.setNegativeButton(getString(R.string.cancel), new OkNoOpListener());
                dialog.show();
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each drawer item goes through the interstitial; its listener opens the screen after it.
        switch (item.getItemId()) {
            case R.id.nav_home:
                InterstitialMaster.show_interstitial(this, this, new HomeFragmentAdListener(this));
                break;
            case R.id.nav_books:
                InterstitialMaster.show_interstitial(this, this, new BookFragmentAdListener(this));
                break;
            case R.id.nav_category:
                InterstitialMaster.show_interstitial(this, this, new CategoryFragmentAdListener(this));
                break;
            case R.id.nav_author:
                InterstitialMaster.show_interstitial(this, this, new AuthorFragmentAdListener(this));
                break;
            case R.id.nav_favorite:
                InterstitialMaster.show_interstitial(this, this, new FavoriteFragmentAdListener(this));
                break;
            case R.id.nav_about:
                InterstitialMaster.show_interstitial(this, this, new AboutFragmentAdListener(this));
                break;
            case R.id.nav_privacy:
                InterstitialMaster.show_interstitial(this, this, new PrivacyFragmentAdListener(this));
                break;
            default:
                break;
        }
        // The drawer closes at once, before any interstitial finishes; returning true marks the
        // tapped item as selected.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Asks the store for an update; with an immediate update available, its flow starts for
     * request 1000.
     */
    public final void requestInAppUpdate() {
        // Creates a new AppUpdateManager on each call; the check is asynchronous, so this method
        // returns before any result arrives.
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        OnSuccessListener<AppUpdateInfo> successListener = new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public final void onSuccess(AppUpdateInfo appUpdateInfo) {
                // The flow starts only for an available update that allows the IMMEDIATE type; a
                // failed task is ignored, because only a success listener is added.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        // The outcome comes back to onActivityResult with request code 1000.
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, Spect_MainActivity.this, 1000);
                    } catch (IntentSender.SendIntentException e) {
                        // A failure to launch the flow is only printed, and no retry follows.
                        e.printStackTrace();
                    }
                }
            }
        };
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
    }

    /**
     * Uses the static fragmentManager, so onCreate must have run first. The replace is not added
     * to the back stack, so back after a tab switch goes to the exit dialog rather than to the
     * previous fragment.
     */
    public static void replaceFragment(Spect_MainActivity mainActivity, Fragment fragment) {
        FragmentManager fragmentManager = Spect_MainActivity.fragmentManager;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }
}
