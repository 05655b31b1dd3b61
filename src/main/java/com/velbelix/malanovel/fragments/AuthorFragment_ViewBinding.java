package com.velbelix.malanovel.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velbelix.malanovel.R;

import h2.b_2;
import h2.d_2;

/**
 * Wires the author layout to AuthorFragment and routes Retrybtn clicks to retry().
 */
public class AuthorFragment_ViewBinding implements Unbinder {
    public View retryButtonView;

    public AuthorFragment_ViewBinding(final AuthorFragment target, View source) {
        target.recyclerView = d_2.a(d_2.b(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.item_shimmer = d_2.a(d_2.b(source, R.id.item_shimmer, "field 'item_shimmer'"), R.id.item_shimmer, "field 'item_shimmer'", LinearLayout.class);
        target.no_internet = d_2.a(d_2.b(source, R.id.no_internet, "field 'no_internet'"), R.id.no_internet, "field 'no_internet'", RelativeLayout.class);
        // One lookup serves both the Retrybtn field and its click listener.
        View retryButtonView = d_2.b(source, R.id.Retrybtn, "field 'Retrybtn' and method 'retry'");
        target.Retrybtn = d_2.a(retryButtonView, R.id.Retrybtn, "field 'Retrybtn'", Button.class);
        // This local shadows the field. The assignment keeps the view reachable from the binding
        // after construction.
        this.retryButtonView = retryButtonView;
        retryButtonView.setOnClickListener(new RetryClickAction(target));
        target.txtErorMsg = d_2.a(d_2.b(source, R.id.txtErorMsg, "field 'txtErorMsg'"), R.id.txtErorMsg, "field 'txtErorMsg'", TextView.class);
    }

    /**
     * Forwards a retry-button click to the target fragment's retry().
     */
    public final static class RetryClickAction extends b_2 {
        public final AuthorFragment target;

        public RetryClickAction(AuthorFragment target) {
            this.target = target;
        }

        @Override
        public void a() {
            this.target.retry();
        }
    }
}
