/*
 * About screen: it inflates its layout, has ButterKnife fill the version label and the two cards,
 * shows a fixed version string and sets the action-bar title. A tap on the call card opens the
 * dialer with the contact number from resources. A tap on the email card opens a compose screen
 * addressed to the email from resources, with the app name as subject.
 */
package com.velbelix.malanovel.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbelix.malanovel.R;

import app.remote.home.ApiClient;

import java.util.List;

public class AboutFragment extends Fragment {
    @BindViews({R.id.call_card, R.id.email_card})
    public List<CardView> cardViews;

    @BindView(R.id.textView_about_version)
    public TextView textView_about_version;

    /**
     * Reached through CallClickAction, which the view binding attaches to the call card.
     * ACTION_DIAL only fills in the number, so the user still has to place the call.
     */
    @OnClick
    public void call() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + getContext().getString(R.string.about_us_contact_text)));
        startActivity(intent);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_about, container, false);
        // The label field is null until ButterKnife fills it, so binding has to come before
        // setText.
        ButterKnife.bind(this, view);
        textView_about_version.setText("1.7");
        ApiClient.getActionBar(getActivity()).setTitle(getString(R.string.title_about));
        return view;
    }

    @OnClick
    public void email() {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        // The intent is limited to this one package. If nothing in that package handles it,
        // startActivity throws ActivityNotFoundException.
        intent.setPackage("com.google.android.gm");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.about_us_email_text)});
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        startActivity(intent);
    }
}
