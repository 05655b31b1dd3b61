// Stand-in for the OneSignal push SDK (no push host here): keeps the app id and the
// notification-opened handler, and lets a caller deliver an opened notification. Its handler
// receives the opened notification's data as text.
package com.onesignal;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class OneSignal {
    public static Context context;
    public static String appId;
    private static OSNotificationOpenedHandler notificationOpenedHandler;
    private static final List<String> opened = new ArrayList<>();

    /** Handler told when the user opens a notification; receives its data. */
    public interface OSNotificationOpenedHandler {
        void notificationOpened(String data);
    }

    public static void initWithContext(Context applicationContext) {
        context = applicationContext;
    }

    public static void setAppId(String id) {
        appId = id;
    }

    /** Sets the handler and hands it the notifications opened before it was set. */
    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        notificationOpenedHandler = handler;
        deliverOpened();
    }

    /** A notification carrying this data was opened. */
    public static void open(String data) {
        opened.add(data);
        deliverOpened();
    }

    private static void deliverOpened() {
        while (notificationOpenedHandler != null && !opened.isEmpty()) {
            notificationOpenedHandler.notificationOpened(opened.remove(0));
        }
    }
}
