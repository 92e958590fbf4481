/*
 * Receives Firebase Cloud Messaging pushes and turns their notification payload into a local
 * system notification that opens AppActivity when tapped. The messaging service calls
 * onMessageReceived and onNewToken, which only log besides showing the notification; getToken
 * fetches the current registration token and logs it. showNotification builds the pending intent,
 * the notification and, on newer Android versions, its channel in that order before posting.
 */
package com.cocos.game;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import wordle.free.puzzle.word.game.R;

public class FirebaseMessageReceiver extends FirebaseMessagingService {

    public void getToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                // On failure the exception is logged as a warning and no token is logged.
                if (!task.isSuccessful()) {
                    Log.w("WORDLE", "Fetching FCM registration token failed", task.getException());
                    return;
                }

                Log.d("WORDLE", task.getResult());
            }
        });
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.i("WORDLE", "Push notification received");
        FirebaseCrashlytics.getInstance().log("FirebaseMessageReceiver onMessageReceived");

        // Data-only messages have no notification part and produce nothing here.
        if (remoteMessage.getNotification() != null) {
            showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d("WORDLE", "Refreshed token: " + token);
        FirebaseCrashlytics.getInstance().log("FirebaseMessageReceiver onNewToken");
    }

    public void showNotification(String title, String message) {
        FirebaseCrashlytics.getInstance().log("FirebaseMessageReceiver showNotification");

        Intent intent = new Intent(this, AppActivity.class);
        // CLEAR_TOP removes activities above an existing AppActivity in the task when the
        // notification reopens it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE exists only from API 23, so older devices get ONE_SHOT alone; ONE_SHOT
        // lets the pending intent be used once.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_ONE_SHOT;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, flags);

        // The channel id given here matches the one created below, which Android O and later
        // require for the notification to show.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(getApplicationContext(), "notification_channel")
                        .setSmallIcon(R.drawable.icon)
                        .setAutoCancel(true)
                        .setVibrate(new long[] {1000, 1000, 1000, 1000, 1000})
                        .setOnlyAlertOnce(true)
                        .setContentIntent(pendingIntent)
                        .setContentTitle(title)
                        .setContentText(message);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId;
        // Channels exist only from API 26; creating one again with the same id on every message
        // does not make a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = "notification_channel";
            NotificationChannel channel = new NotificationChannel(channelId, "Wordle", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        // The id is always 0, so each new notification replaces the one shown before.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
