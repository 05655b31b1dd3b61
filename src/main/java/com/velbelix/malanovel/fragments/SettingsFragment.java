/*
 * Shows a settings list of four rows. onCreateView binds them, sets the title and gives each row
 * the same click listener, which picks an action by the tapped view's id. Rows ll_1 to ll_3 call
 * ApiClient to rate, share or show more apps; ll_4 opens AboutFragment in fragment_container with
 * a back-stack entry.
 */
package com.velbelix.malanovel.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.velbelix.malanovel.R;
import com.velbelix.malanovel.activities.Spect_MainActivity;

import app.remote.home.ApiClient;

import java.util.List;

public class SettingsFragment extends Fragment {

    @BindViews({R.id.ll_1,
            R.id.ll_2,
            R.id.ll_3,
            R.id.ll_4})
    public List<LinearLayout> settingsll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, view);
        ApiClient.getActionBar(getActivity()).setTitle( getString(R.string.title_settings));

        // clickListener is a field initialized when the fragment is constructed, so it is already
        // set when this loop runs.
        int size = settingsll.size();
        for(int i = 0; i < size; i++) {
            settingsll.get(i).setOnClickListener(clickListener);
        }
        return view;
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any id other than the four rows falls through to default and does nothing.
            switch (v.getId()) {
                case R.id.ll_1:
                    ApiClient.rateApp(getContext());
                    break;
                case R.id.ll_2:
                    ApiClient.shareApp(getContext());
                    break;
                case R.id.ll_3:
                    ApiClient.moreApps(getContext());
                    break;
                // Replaces fragment_container and adds to the back stack so Back returns to
                // settings; unlike the home screen's navigation, no transition is set.
                case R.id.ll_4:
                    AboutFragment fragment = new AboutFragment();
                    FragmentTransaction ft = Spect_MainActivity.fragmentManager.beginTransaction();
                    ft.replace(R.id.fragment_container, fragment);
                    ft.addToBackStack(null);
                    ft.commit();
                    break;
                default:
                    break;
            }
        }
    };
}
