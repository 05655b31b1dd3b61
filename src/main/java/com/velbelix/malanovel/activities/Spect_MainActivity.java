package com.velbelix.malanovel.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.m_2;
import androidx.fragment.app.x_2;
import androidx.fragment.app.y_2;

import butterknife.BindView;
import butterknife.ButterKnife;

import c0.v_2;

import c7.n_2;

import com.google.android.material.navigation.NavigationView;
import com.roughike.bottombar.BottomBar;
import com.velbelix.malanovel.R;
import com.velbelix.malanovel.fragments.BookFragment;
import com.velbelix.malanovel.fragments.CategoryFragment;
import com.velbelix.malanovel.fragments.DownloadFragment;
import com.velbelix.malanovel.fragments.HomeFragment;
import com.velbelix.malanovel.fragments.SettingsFragment;

import d5.c11;

import g.j_2;

import app.dialog.FinishActivityListener;
import app.dialog.NotificationPermissionDialogFragment;
import app.dialog.OkNoOpListener;
import app.remote.home.NotificationState;

import java.util.ArrayList;

import r8.i_2;

import t6.d_2;
import t6.h_2;

/**
 * Hosts the drawer, toolbar and bottom bar. Tab selection swaps fragments into
 * R.id.fragment_container.
 */
public class Spect_MainActivity extends j_2 implements NavigationView.a_2 {
    /**
     * Static so replaceFragment can reach it without an instance. It is reassigned on every
     * onCreate and holds the manager of the latest instance.
     */
    public static y_2 fragmentManager;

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
        ButterKnife.a(this);

        fragmentManager = (y_2) o();

        v_2 notificationManager = new v_2(Spect_MainActivity.this);
        int notify_check = notificationManager.b();
        // The notification dialog is considered only on API 33 (TIRAMISU) or later, and only when
        // notify_check is 0.
        if (notify_check == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationManager try_NotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (!try_NotificationManager.isNotificationPolicyAccessGranted()) {
                NotificationPermissionDialogFragment dialog = new NotificationPermissionDialogFragment();
                dialog.x0 = false;
                dialog.y0 = true;
                x_2 fragmentManager = o();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                transaction.d(0, dialog, "dialog", 1);
                transaction.h();
            }
        }
        Window window = getWindow();
        window.setNavigationBarColor(d0.a_2.b(this, R.color.colorPrimaryDark));

        Toolbar toolbar = this.toolbar;
        r().v(toolbar);
        navigationView.setNavigationItemSelectedListener(this);

        drawerLayout = findViewById(R.id.drawer_layout);
        g.c_2 actionBarDrawerToggle = new g.c_2(this, drawerLayout, toolbar);
        // Register the toggle as a drawer listener
        if (drawerLayout.L == null) {
            drawerLayout.L = new ArrayList<>();
        }
        drawerLayout.L.add(actionBarDrawerToggle);
        actionBarDrawerToggle.e(actionBarDrawerToggle.b.n() ? 1.0f : 0.0f);

        i.e_2 drawerArrowDrawable = actionBarDrawerToggle.c;
        int contentId = actionBarDrawerToggle.b.n() ? actionBarDrawerToggle.e : actionBarDrawerToggle.d;
        if (!actionBarDrawerToggle.f && !actionBarDrawerToggle.a.b()) {
            Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You " +
                    "may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            actionBarDrawerToggle.f = true;
        }
        actionBarDrawerToggle.a.a(drawerArrowDrawable, contentId);
        Menu menu = navigationView.getMenu();
        MenuItem menuItem = menu.findItem(R.id.nav_home);
        menuItem.setChecked(true);
        bottomBar.setOnTabSelectListener(tabId -> {
            if (tabId == R.id.tab_home) {
                // Null, empty or the string "false" all mean there is no pending notification.
                // Otherwise Home opens BookFragment with that data once and then clears it, so the
                // next Home selection shows HomeFragment.
                if(NotificationState.notificationData == null ||
                        NotificationState.notificationData.isEmpty() ||
                        NotificationState.notificationData.equals("false")) {
                    replaceFragment(Spect_MainActivity.this, new HomeFragment());
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("notification", NotificationState.notificationData);
                    m_2 fragment = new BookFragment();
                    fragment.e0(bundle);

                    y_2 fragmentManager = Spect_MainActivity.fragmentManager;
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                    // These are the same transaction steps as replaceFragment, repeated here so
                    // the fragment can carry its bundle.
                    transaction.f();
                    transaction.e(R.id.fragment_container, fragment);
                    transaction.h();

                    NotificationState.notificationData = null;
                }
            }
            // The tab checks are separate ifs. An id not listed replaces nothing.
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

        bottomBar.setOnTabReselectListener(new i_2() {
        });
        requestInAppUpdate();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // For request 1000, any result other than RESULT_OK shows the update dialog. Cancel closes
        // every activity in the task through finishAffinity. Ok runs the update check again.
        if (requestCode == 1000) {
            if (resultCode != RESULT_OK) {
                androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(this);
                AlertController.b_2 params = builder.a;
                params.e = "Update Required";
                params.c = R.drawable.ic_google_play_store;
                params.g = "Cool features and bug fixes are added in new version. Update is required";
                params.l = false;
                builder.b("Cancel", (dialog, which) -> finishAffinity());
                builder.c("Ok", (dialog, which) -> requestInAppUpdate());
                builder.d();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back closes the drawer first, then pops one back-stack entry. Only with an empty stack
        // does it ask before exiting.
        if (drawerLayout.n()) {
            drawerLayout.b();
        } else {
            ArrayList<androidx.fragment.app.a_2> backStack = fragmentManager.d;
            // A null back-stack list counts as empty.
            if ((backStack != null ? backStack.size() : 0) > 0) {
                x_2 manager = fragmentManager;
                manager.x(manager.new n_2(-1, 0), false);
            } else {
                androidx.appcompat.app.b_2.a_2 dialog = new androidx.appcompat.app.b_2.a_2(this);
                AlertController.b_2 params = dialog.a;
                params.e = params.a.getText(R.string.app_name);
                dialog.a.c = R.drawable.app_icon;
                String message = getString(R.string.sure_quit);
                params.g = message;
                FinishActivityListener exitListener = new FinishActivityListener(Spect_MainActivity.this);
                params.h = params.a.getText(R.string.exit);
                dialog.a.i = exitListener;
                dialog.b(getString(R.string.cancel), new OkNoOpListener());
                dialog.d();
            }
        }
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
     * The shared component is built once under the d_2 class lock, so concurrent callers get the
     * same instance. The application context is used unless it is null, in which case this
     * activity is used.
     */
    public final void requestInAppUpdate() {
        t6.e_2 component;
        // Lazily create the shared app update component
        synchronized (d_2.class) {
            if (d_2.s == null) {
                c11 componentBuilder = new c11();
                Context applicationContext;
                h_2 module = new h_2((applicationContext = getApplicationContext()) == null ? this : applicationContext);
                componentBuilder.s = module;
                d_2.s = new t6.e_2(module);
            }
            component = d_2.s;
        }
        t6.b_2 appUpdateManager = (t6.b_2) component.b.zza_2();
        n_2 appUpdateInfoTask = appUpdateManager.b();

        c7.b_2 successListener = new c7.b_2() {
            @Override
            public final void a(Object result) {
                t6.a_2 appUpdateInfo = (t6.a_2) result;
                if (appUpdateInfo.a == 2 && appUpdateInfo.a(t6.c_2.c()) != null) {
                    try {
                        appUpdateManager.a(appUpdateInfo, Spect_MainActivity.this);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        appUpdateInfoTask.a(c7.d_2.a, successListener);
    }

    /**
     * Uses the static fragmentManager, so onCreate must have run before this is called.
     */
    public static void replaceFragment(Spect_MainActivity mainActivity, m_2 fragment) {
        y_2 fragmentManager = Spect_MainActivity.fragmentManager;
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        transaction.f();
        transaction.e(R.id.fragment_container, fragment);
        transaction.h();
    }
}
