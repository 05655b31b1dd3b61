/*
 * Debounced click listener for the About screen's email card that forwards each accepted tap to
 * the fragment's email method.
 */
package com.velbelix.malanovel.fragments;

import butterknife.internal.DebouncingOnClickListener;

public final class EmailClickAction extends DebouncingOnClickListener {
    public final AboutFragment target;
    public EmailClickAction(AboutFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(android.view.View v) {
        this.target.email();
    }
}
