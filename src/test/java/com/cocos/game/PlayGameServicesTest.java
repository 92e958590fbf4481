/*
 * Drives Play Games sign-in through the sign-in stubs, which keep the last signed-in account in
 * preferences. It checks resume-time sign-in, the submission of a score saved before sign-in,
 * failure logging, sign-out and the leaderboard screen. The signIn helper acts as the sign-in
 * screen by answering request 9001 with a chosen intent.
 */
package com.cocos.game;

import static com.cocos.game.AppActivityTest.launch;
import static com.cocos.game.AppActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlayGameServicesTest {
    /**
     * The trailing space separates the leaderboard id from the score, so SUBMITTED + 80 matches a
     * submission of exactly 80.
     */
    private static final String SUBMITTED = "submitScore YOUR_LEADERBOARD_ID ";

    /**
     * With the games scope, the kept account passes the permission check that resume uses to
     * accept it at once. Without the scope, resume falls back to silent sign-in.
     */
    private static Intent account(String name, boolean gamesScope) {
        GoogleSignInAccount account = gamesScope
                ? new GoogleSignInAccount(name, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN.getScopeArray())
                : new GoogleSignInAccount(name);
        // This is the extra key the Auth stub reads as a successful answer.
        return new Intent().putExtra("googleSignInAccount", account);
    }

    /** Plays the sign-in screen's part: answers the screen that signIn() started with data. */
    private static void signIn(Activity activity, Intent data) {
        PlayGameServices.signIn();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9001, started.requestCode);
        // Delivers the answer to onActivityResult, which AppActivity forwards to the helper.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
        // The player load and the score submission that follow sign-in run as task callbacks, so
        // the looper must be idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long submissions() {
        // Counts submissions of any score, for checking how many times pending scores were sent.
        return ShadowLog.getLogsForTag("LeaderboardsClient").stream().filter(log -> log.msg.startsWith(SUBMITTED)).count();
    }

    @Test
    public void resumeSignsInWithKeptAccount() {
        signIn(launch().get(), account("Ann", true));

        // The second launch's resume finds the kept account with the games scope and logs Already
        // signed in without starting any task.
        launch();
        assertTrue(logged("WORDLE", "Already signed in"));
        assertTrue(PlayGameServices.isSignedIn());
    }

    @Test
    public void resumeSignsInThroughClientWithoutGamesScope() {
        signIn(launch().get(), account("Ann", false));

        launch();
        // Without the games scope, resume goes through the client's silent sign-in, whose result
        // arrives through the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("WORDLE", "Silent sign in: success"));
        assertTrue(PlayGameServices.isSignedIn());
    }

    @Test
    public void signInSubmitsLatestPendingScoreAndLoadsPlayer() {
        Activity activity = launch().get();
        // Both scores are given before sign-in. Only the last, 80, is sent once sign-in completes,
        // and 120 never is, so one submission in total.
        PlayGameServices.addScoreToLeaderboard(120);
        PlayGameServices.addScoreToLeaderboard(80);
        signIn(activity, account("Ann", true));

        assertTrue(PlayGameServices.isSignedIn());
        assertTrue(logged("LeaderboardsClient", SUBMITTED + 80));
        assertEquals(1, submissions());
        assertTrue(logged("WORDLE", "Player Name: Ann"));
        // The Player stub has no icon, so the line ends right after the label.
        assertTrue(logged("WORDLE", "Player Icon: "));

        // Once signed in, a score goes to the leaderboard straight away.
        PlayGameServices.addScoreToLeaderboard(95);
        assertTrue(logged("LeaderboardsClient", SUBMITTED + 95));
    }

    @Test
    public void pendingScoreIsSubmittedOnceAndOnlyAboveZero() {
        Activity activity = launch().get();
        // A pending score of 0 is not submitted when sign-in completes.
        PlayGameServices.addScoreToLeaderboard(0);
        signIn(activity, account("Ann", true));
        assertEquals(0, submissions());

        PlayGameServices.signOut();
        shadowOf(Looper.getMainLooper()).idle();
        // 30 is pending at the second sign-in and is sent then. The third sign-in sends nothing
        // more, so a pending score is submitted only once.
        PlayGameServices.addScoreToLeaderboard(30);
        signIn(activity, account("Ann", true));
        PlayGameServices.signOut();
        shadowOf(Looper.getMainLooper()).idle();
        signIn(activity, account("Ann", true));
        assertEquals(1, submissions());
    }

    @Test
    public void failedSignInLogsItsMessageOrUnknownError() {
        Activity activity = launch().get();
        signIn(activity, new Intent().putExtra("googleSignInStatus", new Status(CommonStatusCodes.CANCELED, "Cancelled")));
        assertTrue(logged("WORDLE", "Sign in: failure Cancelled"));

        // No data at all gives no sign-in result from the Auth stub, and the helper logs its
        // fallback message.
        signIn(activity, null);
        assertTrue(logged("WORDLE", "Sign in: failure Can't sign in. Unknown error"));
        assertFalse(PlayGameServices.isSignedIn());
    }

    @Test
    public void signOutForgetsAccountAndWarnsWhenNotSignedIn() {
        Activity activity = launch().get();
        signIn(activity, account("Ann", true));
        // Signing out while signed in forgets the kept account and logs no warning.
        PlayGameServices.signOut();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PlayGameServices.isSignedIn());
        assertFalse(logged("WORDLE", "Try to sign out, but was not signed in!"));

        // A second sign-out warns. The relaunch then finds no kept account, so silent sign-in
        // fails.
        PlayGameServices.signOut();
        assertTrue(logged("WORDLE", "Try to sign out, but was not signed in!"));
        launch();
        assertTrue(logged("WORDLE", "Silent sign in: failure"));
    }

    @Test
    public void leaderboardShowsOnlyWhenSignedIn() {
        Activity activity = launch().get();
        // Not signed in, so no leaderboard screen is started.
        PlayGameServices.showLeaderboard();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        signIn(activity, account("Ann", true));
        PlayGameServices.showLeaderboard();
        shadowOf(Looper.getMainLooper()).idle();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The leaderboard screen uses request code 9004 and names the configured leaderboard.
        assertEquals(9004, started.requestCode);
        assertEquals("YOUR_LEADERBOARD_ID", started.intent.getStringExtra("leaderboardId"));
    }
}
