/*
 * ButterKnife binding for the book list screen: it assigns the list, shimmer, error panel, message
 * label, empty-list panel and retry button from the inflated view. Retry taps are wired through a
 * debouncing listener. Every lookup is required and cast to the field's widget type, so a missing
 * id or a wrong type throws while binding, with the field named in the message.
 */
package com.velbelix.malanovel.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velbelix.malanovel.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BookFragment_ViewBinding implements Unbinder {
    public View retryButtonView;

    public BookFragment_ViewBinding(final BookFragment target, View source) {
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.shimmer = Utils.castView(Utils.findRequiredView(source, R.id.shimmer, "field 'shimmer'"), R.id.shimmer, "field 'shimmer'", NestedScrollView.class);
        target.no_internet = Utils.castView(Utils.findRequiredView(source, R.id.no_internet, "field 'no_internet'"), R.id.no_internet, "field 'no_internet'", RelativeLayout.class);
        // The retry button is looked up once and used for both the Retrybtn field and the click
        // listener, and this binding keeps its view.
        View retryButtonView = Utils.findRequiredView(source, R.id.Retrybtn, "field 'Retrybtn' and method 'retry'");
        target.Retrybtn = Utils.castView(retryButtonView, R.id.Retrybtn, "field 'Retrybtn'", Button.class);
        this.retryButtonView = retryButtonView;
        retryButtonView.setOnClickListener(new RetryClickAction(target));
        target.txtErorMsg = Utils.castView(Utils.findRequiredView(source, R.id.txtErorMsg, "field 'txtErorMsg'"), R.id.txtErorMsg, "field 'txtErorMsg'", TextView.class);
        // emptyList is assigned here, and loadBooks in onCreateView can touch it for an empty
        // search. That call comes only after ButterKnife.bind has returned, so the field is
        // already set.
        target.emptyList = Utils.castView(Utils.findRequiredView(source, R.id.emptyList, "field 'emptyList'"), R.id.emptyList, "field 'emptyList'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }

    /**
     * Forwards each accepted tap to BookFragment.retry, which checks context and connectivity
     * before reloading.
     */
    public final static class RetryClickAction extends DebouncingOnClickListener {
        public final BookFragment target;

        public RetryClickAction(BookFragment target) {
            this.target = target;
        }

        @Override
        public void doClick(View v) {
            this.target.retry();
        }
    }
}
