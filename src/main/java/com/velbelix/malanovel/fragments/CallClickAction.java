/*
 * Debounced click listener for the About screen's call card that forwards each accepted tap to the
 * fragment's call method.
 */
package com.velbelix.malanovel.fragments;

import butterknife.internal.DebouncingOnClickListener;

public final class CallClickAction extends DebouncingOnClickListener {
    public final AboutFragment target;

    public CallClickAction(AboutFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(android.view.View v) {
        this.target.call();
    }
}
