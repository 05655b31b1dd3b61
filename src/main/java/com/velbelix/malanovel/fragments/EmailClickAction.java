package com.velbelix.malanovel.fragments;

import h2.b_2;

/**
 * Forwards a click on the email card to AboutFragment.email().
 */
public final class EmailClickAction extends b_2 {
    public final AboutFragment target;
    public EmailClickAction(AboutFragment target) {
        this.target = target;
    }

    @Override
    public void a() {
        this.target.email();
    }
}
