// Stand-in for the OneSignal push SDK (no push host here): keeps the app id and the
// notification-opened handler, and lets a caller deliver an opened notification.
package com.onesignal;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class c3_2 {
    public static Context context;
    public static String appId;
    public static s_2 n;
    public static boolean o;
    private static final List<String> opened = new ArrayList<>();

    /** Handler told when the user opens a notification; receives its additional data. */
    public interface s_2 {
        void a(String data);
    }

    public static void z(Context applicationContext) {
        context = applicationContext;
    }

    public static void P(String id) {
        appId = id;
        o = !opened.isEmpty();
    }

    /** Hands the notifications opened before a handler was set to the handler. */
    public static void h() {
        while (n != null && !opened.isEmpty()) {
            n.a(opened.remove(0));
        }
        o = !opened.isEmpty();
    }

    /** A notification carrying this data was opened. */
    public static void open(String data) {
        opened.add(data);
        o = true;
        h();
    }
}
