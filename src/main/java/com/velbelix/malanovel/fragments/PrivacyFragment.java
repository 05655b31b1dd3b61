/*
 * Shows the privacy text: onCreateView sets the action bar title, reads the asset
 * privarcypolicy.txt in one go and renders it as HTML in tv_pp.
 */
package com.velbelix.malanovel.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velbelix.malanovel.R;

import app.remote.home.ApiClient;

import java.io.IOException;
import java.io.InputStream;

public class PrivacyFragment extends Fragment {

    @BindView(R.id.tv_pp)
    public TextView tv_pp;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.fragment_privacy, container, false);
        ButterKnife.bind(this, view);
        ApiClient.getActionBar(getActivity()).setTitle( getString(R.string.title_privacy));
        String textContent = "";
        try {
            // The name must match the asset exactly; a missing file raises IOException, which is
            // rethrown unchecked, so view creation fails instead of showing empty text.
            InputStream inputStream = getActivity().getAssets().open("privarcypolicy.txt");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            // The bytes are decoded with the platform default charset.
            textContent = new String(buffer);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        tv_pp.setText(Html.fromHtml(textContent));

        return view;
    }
}
