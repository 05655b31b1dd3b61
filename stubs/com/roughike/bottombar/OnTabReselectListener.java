// Stand-in for com.roughike:bottom-bar's OnTabReselectListener (not served).
package com.roughike.bottombar;

public interface OnTabReselectListener {
    void onTabReSelected(int tabId);
}
