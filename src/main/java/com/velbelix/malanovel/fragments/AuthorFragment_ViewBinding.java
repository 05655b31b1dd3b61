/*
 * ButterKnife binding for the author screen: it fills the fragment's grid, shimmer, error panel,
 * message label and retry button from the inflated view. Taps on the retry button go through a
 * debouncing listener to the fragment's retry method. Every lookup is required and cast to the
 * field's widget type, so a missing id or a wrong type throws while binding.
 */
package com.velbelix.malanovel.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velbelix.malanovel.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuthorFragment_ViewBinding implements Unbinder {
    public View retryButtonView;

    public AuthorFragment_ViewBinding(final AuthorFragment target, View source) {
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.item_shimmer = Utils.castView(Utils.findRequiredView(source, R.id.item_shimmer, "field 'item_shimmer'"), R.id.item_shimmer, "field 'item_shimmer'", LinearLayout.class);
        target.no_internet = Utils.castView(Utils.findRequiredView(source, R.id.no_internet, "field 'no_internet'"), R.id.no_internet, "field 'no_internet'", RelativeLayout.class);
        // One lookup serves both the Retrybtn field and the click listener, and this binding also
        // keeps the view in its own field.
        View retryButtonView = Utils.findRequiredView(source, R.id.Retrybtn, "field 'Retrybtn' and method 'retry'");
        target.Retrybtn = Utils.castView(retryButtonView, R.id.Retrybtn, "field 'Retrybtn'", Button.class);
        this.retryButtonView = retryButtonView;
        retryButtonView.setOnClickListener(new RetryClickAction(target));
        target.txtErorMsg = Utils.castView(Utils.findRequiredView(source, R.id.txtErorMsg, "field 'txtErorMsg'"), R.id.txtErorMsg, "field 'txtErorMsg'", TextView.class);
    }

    @Override
    public void unbind() {
    }

    /**
     * ButterKnife's debouncing base ignores clicks until its re-enable is posted back to the main
     * thread, so a fast double tap runs retry once.
     */
    public final static class RetryClickAction extends DebouncingOnClickListener {
        public final AuthorFragment target;

        public RetryClickAction(AuthorFragment target) {
            this.target = target;
        }

        @Override
        public void doClick(View v) {
            this.target.retry();
        }
    }
}
