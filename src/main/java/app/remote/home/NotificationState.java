package app.remote.home;

/**
 * The data of the last opened push notification, until the main screen has shown it.
 */
public final class NotificationState {
    public static String notificationData;
}
