package com.velbelix.malanovel.fragments;

import h2.b_2;

/**
 * Forwards a click on the call card to AboutFragment.call().
 */
public final class CallClickAction extends b_2 {
    public final AboutFragment target;

    public CallClickAction(AboutFragment target) {
        this.target = target;
    }

    @Override
    public void a() {
        this.target.call();
    }
}
