/*
 * Manages Google Play Games sign-in, leaderboard score submission and the leaderboard screen for
 * the game's AppActivity. The constructor records the activity and itself in static fields, so the
 * static entry points act on the most recently built instance and throw a NullPointerException if
 * none exists. onResume starts a silent sign-in and onActivityResult finishes the interactive
 * sign-in launched by startSignIn. A score given while signed out is held in highScore and
 * submitted once onSignedIn runs.
 */
package com.cocos.game;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import wordle.free.puzzle.word.game.R;

public class PlayGameServices {
    private final static String TAG = "WORDLE";

    /**
     * Request codes tag this class's activity launches; onActivityResult only handles RC_SIGN_IN,
     * and the leaderboard result is not examined.
     */
    private final static int RC_SIGN_IN = 9001;
    private final static int RC_LEADERBOARD_UI = 9004;

    private static AppActivity activity = null;
    private static PlayGameServices comp = null;

    private GoogleSignInClient mGoogleSignInClient = null;
    /**
     * A non-null account is what isSignedIn and the score path treat as signed in; it is set only
     * by onSignedIn and cleared on sign-in failure or sign-out.
     */
    private GoogleSignInAccount mGoogleSignInAccount = null;
    /**
     * Pending score, with -1 meaning none is waiting; only values above 0 are submitted after
     * sign-in.
     */
    private int highScore = -1;

    public PlayGameServices(AppActivity context) {
        activity = context;
        comp = this;

        // DEFAULT_GAMES_SIGN_IN asks for the scopes Play Games needs; signInSilently checks the
        // account against the same scopes.
        mGoogleSignInClient = GoogleSignIn.getClient(activity, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
    }

    /**
     * Example: while signed out, addScoreToLeaderboard(120) stores 120; a later sign-in calls
     * setHighScore(120) and resets highScore to -1. Only the latest unsent score is kept, not the
     * largest.
     */
    static public void addScoreToLeaderboard(int score) {
        if (comp.mGoogleSignInAccount != null) {
            comp.setHighScore(score);
        } else {
            // Submitted once the player signs in
            comp.highScore = score;
        }
    }

    static public boolean isSignedIn() {
        if (comp.mGoogleSignInAccount != null) {
            return true;
        } else {
            return false;
        }
    }

    private void loadPlayerInfo() {
        if (mGoogleSignInAccount == null) {
            return;
        }

        Games.getPlayersClient(activity, mGoogleSignInAccount)
                .getCurrentPlayer()
                .addOnCompleteListener(new OnCompleteListener<Player>() {
                    @Override
                    public void onComplete(@NonNull Task<Player> task) {
                        if (task.isSuccessful()) {
                            Player player = task.getResult();
                            String playerName = player.getDisplayName();
                            // The icon path is empty when the player has no icon; name and icon
                            // are only logged.
                            String playerIcon = player.hasIconImage() ? player.getIconImageUri().getPath() : "";
                            Log.d(TAG, "Player Name: " + playerName);
                            Log.d(TAG, "Player Icon: " + playerIcon);
                        } else {
                            Log.d(TAG, "Get Player: failure", task.getException());
                        }
                    }
                });
    }

    private void onSignedIn(GoogleSignInAccount account) {
        mGoogleSignInAccount = account;
        loadPlayerInfo();

        // A queued score of 0 or the -1 marker is not submitted.
        if (highScore > 0) {
            setHighScore(highScore);
        }
    }

    private void setHighScore(int score) {
        // The submission is not awaited, and the pending score is cleared right after the call
        // whether or not it later succeeds.
        Games.getLeaderboardsClient(activity, mGoogleSignInAccount)
             .submitScore(activity.getString(R.string.leaderboard_top_players), score);
        highScore = -1;
    }

    static public void showLeaderboard() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                comp.startShowLeaderboard();
            }
        });
    }

    static public void signIn() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                comp.startSignIn();
            }
        });
    }

    private void signInSilently() {
        Log.d(TAG, "Silent sign in");
        FirebaseCrashlytics.getInstance().log("PlayGameServices Silent sign in");

        GoogleSignInOptions signInOptions = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        // hasPermissions is false for a null account, so a first launch falls through to
        // silentSignIn.
        if (GoogleSignIn.hasPermissions(account, signInOptions.getScopeArray())) {
            Log.d(TAG, "Already signed in");
            FirebaseCrashlytics.getInstance().log("PlayGameServices Already signed in");
            // onSignedIn sets mGoogleSignInAccount first, which the posted setViewForPopups call
            // then uses; the view lookup is posted to the UI thread.
            onSignedIn(account);
            activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Games.getGamesClient(activity, mGoogleSignInAccount).setViewForPopups(activity.findViewById(android.R.id.content));
                    }
                });
        } else {
            // Passing the activity ties the listener to its lifecycle, so it is removed if the
            // activity stops before the task completes.
            mGoogleSignInClient.silentSignIn().addOnCompleteListener(activity, new OnCompleteListener<GoogleSignInAccount>() {
                @Override
                public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
                    if (task.isSuccessful()) {
                        Log.d(TAG, "Silent sign in: success");
                        FirebaseCrashlytics.getInstance().log("PlayGameServices Silent sign in: success");

                        onSignedIn(task.getResult());

                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                Games.getGamesClient(activity, mGoogleSignInAccount).setViewForPopups(activity.findViewById(android.R.id.content));
                            }
                        });
                    } else {
                        Log.d(TAG, "Silent sign in: failure", task.getException());
                        FirebaseCrashlytics.getInstance().log("PlayGameServices Silent sign in: failure");
                        // Clearing the cached account makes a session lost since the last check
                        // read as signed out.
                        mGoogleSignInAccount = null;
                    }
                }
            });
        }
    }

    static public void signOut() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                comp.startSignOut();
            }
        });
    }

    /**
     * Unlike the other static entry points this runs on the caller's thread; its UI work is posted
     * separately.
     */
    static public void silentSignIn() {
        comp.signInSilently();
    }

    private void startShowLeaderboard() {
        if (mGoogleSignInAccount == null) {
            return;
        }
        FirebaseCrashlytics.getInstance().log("PlayGameServices Show leaderboard");

        // The leaderboard id comes from the same string resource that setHighScore uses, so both
        // work on the same board.
        Games.getLeaderboardsClient(activity, mGoogleSignInAccount).getLeaderboardIntent(activity.getString(R.string.leaderboard_top_players))
             .addOnSuccessListener(new OnSuccessListener<Intent>() {
                  @Override
                  public void onSuccess(Intent intent) {
                      // Launched for a result with RC_LEADERBOARD_UI; nothing here reacts to that
                      // result.
                      activity.startActivityForResult(intent, RC_LEADERBOARD_UI);
                  }
              })
             .addOnFailureListener(new OnFailureListener() {
                  @Override
                  public void onFailure(@NonNull Exception e) {
                      Log.d(TAG, "Show leaderboard: failure", e);
                  }
             });
    }

    private void startSignIn() {
        Log.d(TAG, "Try to sign in");
        FirebaseCrashlytics.getInstance().log("PlayGameServices Show sign in dialog");
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        activity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void startSignOut() {
        Log.d(TAG, "Try to sign out");

        // The last account stored by GoogleSignIn, not the cached field, decides whether a
        // sign-out request is sent.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        if (account == null) {
            Log.w(TAG, "Try to sign out, but was not signed in!");
            mGoogleSignInAccount = null;
            return;
        }

        mGoogleSignInClient.signOut().addOnCompleteListener(activity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                Log.d(TAG, "Sign out: " + (task.isSuccessful() ? "success" : "failed"));
                // The cached account is cleared whether sign-out succeeded or failed.
                mGoogleSignInAccount = null;
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A missing result or a failed status both take the failure branch.
            if (result != null && result.isSuccess()) {
                Log.d(TAG, "Sign in: success");
                GoogleSignInAccount signedInAccount = result.getSignInAccount();
                onSignedIn(signedInAccount);
            } else {
                mGoogleSignInAccount = null;
                String message = result == null ? null : result.getStatus().getStatusMessage();
                // If there is no result, or its status message is null or empty, this fixed text
                // is logged instead.
                if (message == null || message.isEmpty()) {
                    message = "Can't sign in. Unknown error";
                }

                Log.d(TAG, "Sign in: failure " + message);
                FirebaseCrashlytics.getInstance().log("Sign in: failure " + message);
            }
        }
    }

    public void onResume() {
        // Each resume reruns silent sign-in, which also submits any score queued while signed out.
        signInSilently();
    }
}
