/*
 * Checks the messaging service. The token is logged at app start and on refresh, and a
 * notification payload becomes one high-importance notification that opens the game. A message
 * without a notification part shows nothing.
 */
package com.cocos.game;

import static com.cocos.game.AppActivityTest.launch;
import static com.cocos.game.AppActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import wordle.free.puzzle.word.game.R;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessageReceiverTest {
    /**
     * Built through Robolectric's service lifecycle so getSystemService works. JUnit makes a new
     * instance per test, so each test starts with no notifications.
     */
    private final FirebaseMessageReceiver receiver = Robolectric.buildService(FirebaseMessageReceiver.class).create().get();
    private final NotificationManager manager = (NotificationManager) receiver.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ShadowNotificationManager notifications = shadowOf(manager);

    @Test
    public void tokenIsLoggedAtStartAndWhenRefreshed() {
        launch();
        // Idles the main looper so whatever the start-up token request posted has run before the
        // log is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The FirebaseMessaging stub keeps one token for the whole process, so asking again gives
        // the same value that was logged.
        assertTrue(logged("WORDLE", FirebaseMessaging.getInstance().getToken().getResult()));

        receiver.onNewToken("new-token");
        assertTrue(logged("WORDLE", "Refreshed token: new-token"));
    }

    @Test
    public void notificationMessageIsShownAndReplacesThePrevious() {
        receiver.onMessageReceived(new RemoteMessage(new RemoteMessage.Notification("Old", "Older")));
        // Two messages leave one notification, so the receiver posts each under the same id, and
        // the second replaces the first.
        receiver.onMessageReceived(new RemoteMessage(new RemoteMessage.Notification("New word", "Play today")));

        assertEquals(1, notifications.size());
        Notification notification = notifications.getNotification(0);
        assertEquals("New word", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Play today", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.icon, notification.getSmallIcon().getResId());
        assertEquals("notification_channel", notification.getChannelId());
        // Masks out the other flags, so only auto-cancel, which removes the notification on tap,
        // is compared.
        assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("notification_channel").getImportance());
        // Tapping the notification starts AppActivity.
        assertEquals(AppActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dataOnlyMessageShowsNothing() {
        // A message with no notification part, as a data-only message would have.
        receiver.onMessageReceived(new RemoteMessage(null));
        assertEquals(0, notifications.size());
    }
}
