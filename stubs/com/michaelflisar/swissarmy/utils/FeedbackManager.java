// Stand-in for the maker's swissarmy library: feedback mails (with device data) and error notifications.
package com.michaelflisar.swissarmy.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * {@code c(activity, withDeviceInfo)} opens the mail app with a feedback mail about this app;
 * {@code d(context, throwable, channelId, notificationId, text)} shows a notification for an error that opens such a
 * mail with the stack trace when tapped.
 */
public final class FeedbackManager {

    private FeedbackManager() {
    }

    public static void c(Activity activity, boolean withDeviceInfo) {
        Intent mail = createMailIntent(activity, null, withDeviceInfo);
        activity.startActivity(Intent.createChooser(mail, appName(activity)));
    }

    public static void d(Context context, Throwable throwable, String channelId, int notificationId, String text) {
        Intent mail = Intent.createChooser(createMailIntent(context, throwable, true), appName(context));
        mail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent pending = PendingIntent.getActivity(context, notificationId, mail, flags);
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(android.R.drawable.stat_notify_error)
                .setContentTitle(appName(context))
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null)
            manager.notify(notificationId, notification);
    }

    private static Intent createMailIntent(Context context, Throwable throwable, boolean withDeviceInfo) {
        StringBuilder body = new StringBuilder();
        if (withDeviceInfo) {
            body.append("\n\n-----\n")
                    .append("App: ").append(context.getPackageName())
                    .append(" ").append(Tools.f(context)).append(" (").append(Tools.e(context)).append(")\n")
                    .append("Device: ").append(Build.MANUFACTURER).append(" ").append(Build.MODEL).append("\n")
                    .append("Android: ").append(Build.VERSION.RELEASE).append(" (API ").append(Build.VERSION.SDK_INT).append(")\n");
        }
        if (throwable != null) {
            StringWriter trace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(trace));
            body.append("\n").append(trace);
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, (throwable != null ? "Error report: " : "Feedback: ") + appName(context) + " " + Tools.f(context));
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        return intent;
    }

    private static String appName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info == null ? null : context.getPackageManager().getApplicationLabel(info);
        return label == null ? context.getPackageName() : label.toString();
    }
}
