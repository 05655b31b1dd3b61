package appops;

import android.app.AppOpsManager;
import android.content.Context;

/** App-op checks for ParcelHelper.checkAppPermission, one nested class per API level. */
public final class AppOpsChecker {

    /** Notes the op for packageName on behalf of this app; the mode, without throwing. */
    public static int noteOp(Context context, String op, String packageName) {
        return context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
    }

    public static final class Api23 {
        public static String permissionToOp(String permission) {
            return AppOpsManager.permissionToOp(permission);
        }
    }

    public static final class Api29 {
        public static AppOpsManager getAppOpsManager(Context context) {
            return context.getSystemService(AppOpsManager.class);
        }

        public static int checkOp(AppOpsManager appOps, String op, int uid, String packageName) {
            return appOps.checkOpNoThrow(op, uid, packageName);
        }

        public static String getOpPackageName(Context context) {
            return context.getOpPackageName();
        }
    }
}
