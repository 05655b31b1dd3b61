// Stand-in for Play Core's AppUpdateInfo: a is updateAvailability(); a(options) gives the
// update flow's intent when an update is available, else null.
package t6;

import android.content.Intent;

public class a_2 {
    public final int a;
    private final Intent updateIntent;

    public a_2(int availability, Intent updateIntent) {
        this.a = availability;
        this.updateIntent = updateIntent;
    }

    public Intent a(c_2 options) {
        return a == 2 ? updateIntent : null;
    }
}
