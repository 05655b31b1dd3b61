/*
 * ButterKnife binding for the About screen: it finds the version label and both cards in the
 * inflated view, casts them, and attaches listeners that call the fragment's call and email
 * methods. Each lookup is required, so a missing id throws while binding and the message names the
 * field or method.
 */
package com.velbelix.malanovel.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.velbelix.malanovel.R;

import butterknife.internal.Utils;

public class AboutFragment_ViewBinding implements Unbinder {
    public View callCardView;
    public View emailCardView;

    public AboutFragment_ViewBinding(AboutFragment target, View source) {
        target.textView_about_version = Utils.castView(Utils.findRequiredView(source, R.id.textView_about_version, "field 'textView_about_version'"), R.id.textView_about_version, "field 'textView_about_version'", TextView.class);
        callCardView = Utils.findRequiredView(source, R.id.call_card, "method 'call'");
        callCardView.setOnClickListener(new CallClickAction(target));
        emailCardView = Utils.findRequiredView(source, R.id.email_card, "method 'email'");
        emailCardView.setOnClickListener(new EmailClickAction(target));
        // Both cards are looked up again here and collected with listFilteringNull, which drops
        // null entries from the list.
        target.cardViews = Utils.listFilteringNull(new CardView[]{
                Utils.castView(Utils.findRequiredView(source, R.id.call_card, "field 'cardViews'"), R.id.call_card, "field 'cardViews'", CardView.class),
                Utils.castView(Utils.findRequiredView(source, R.id.email_card, "field 'cardViews'"), R.id.email_card, "field 'cardViews'", CardView.class)});
    }

    @Override
    public void unbind() {
    }
}
