// Stands in for the build tool's class of the app's empty tab-reselect listener: a
// com.roughike.bottombar.OnTabReselectListener that does nothing.
package r8;

import com.roughike.bottombar.OnTabReselectListener;

public interface i_2 extends OnTabReselectListener {
    @Override
    default void onTabReSelected(int tabId) {
    }
}
