package com.taltarex.recam.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Shows the recording service's notification; each one replaces the previous.
 */
public final class NotificationHelper {

    /**
     * Every notification uses this one ID, so a new one updates the one shown instead of adding
     * another.
     */
    private static final int NOTIFICATION_ID = 1;

    private NotificationHelper() {
    }

    @SuppressWarnings("deprecation")
    public static void showNotification(Context context, PendingIntent intent, String title, String text, String bigText, int icon, boolean autoCancel, boolean ongoing) {
        // ongoing keeps the user from swiping it away; autoCancel dismisses it when tapped.
        Notification.Builder builder = new Notification.Builder(context)
                .setContentIntent(intent)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(icon)
                .setAutoCancel(autoCancel)
                .setOngoing(ongoing);
        // Without bigText, only the one-line text is shown.
        if (bigText != null) {
            builder.setStyle(new Notification.BigTextStyle().bigText(bigText));
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
