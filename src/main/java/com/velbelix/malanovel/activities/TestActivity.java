/*
 * Activity whose only work beyond BaseActivity's setup is inflating the activity_test layout; it
 * holds no state.
 */
package com.velbelix.malanovel.activities;

import android.os.Bundle;

import com.velbelix.malanovel.R;

import base.BaseActivity;

public final class TestActivity extends BaseActivity {
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }
}
