/*
 * Wraps UI actions the game triggers on its activity: opening the app's store page, a text share
 * chooser, the Play in-app review flow, and an update alert whose button leads to the store page.
 * The constructor stores the activity in a static field that every method reads, so an instance
 * must be built before any call, and a later construction replaces the activity for all instances.
 * The share, review and update methods post their work with runOnUiThread, so they can be called
 * from other threads; openPlayMarket runs on whatever thread calls it.
 */
package com.cocos.game;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

public class Dialogs {
    private static AppActivity activity = null;

    public Dialogs(AppActivity context) {
         activity = context;
    }

    public void openPlayMarket() {
        FirebaseCrashlytics.getInstance().log("Dialogs openPlayMarket()");

        String packageName = "wordle.free.puzzle.word.game";
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        final PackageManager pm = activity.getPackageManager();
        // Lists every activity that can handle the market: URI; the loop picks the Play Store app
        // among them, so no other store app is used.
        final List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo info: resInfo) {
            if (info.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                final ActivityInfo activityInfo = info.activityInfo;
                final ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                // These flags launch the store in a task of its own and clear anything above its
                // activity if that task already exists.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(name);
                activity.startActivity(intent);
                return;
            }
        }
        // Play Store app not found, fall back to the web page
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        activity.startActivity(intent);
    }

    /**
     * The chooser's title comes from message and the shared body from text.
     */
    public void share(final String title, final String text, final String message) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                activity.startActivity(Intent.createChooser(sendIntent, message));
            }
        });
    }

    public void showInAppReview() {
        FirebaseCrashlytics.getInstance().log("Dialogs showInAppReview()");

        activity.runOnUiThread(new Runnable() {
            public void run() {
                final ReviewManager manager = ReviewManagerFactory.create(activity);
                final Task<ReviewInfo> request = manager.requestReviewFlow();
                // requestReviewFlow completes asynchronously; only a successful request yields a
                // ReviewInfo that is passed to launchReviewFlow, so a failed request shows
                // nothing.
                request.addOnCompleteListener(r -> {
                    try {
                        FirebaseCrashlytics.getInstance().log("Dialogs showInAppReview()::addOnCompleteListener");
                        if (r.isSuccessful()) {
                            final ReviewInfo reviewInfo = r.getResult();
                            final Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                            // Completion of the flow is only logged; it does not tell whether a
                            // review was shown or submitted.
                            flow.addOnCompleteListener(s -> {
                                FirebaseCrashlytics.getInstance().log("Dialogs showInAppReview()::finished");
                            });
                        }
                    } catch (Exception e) {
                    }
                });
            }
        });
    }

    public void showUpdateDialog(final String title, final String message, final String buttonTitle) {
        FirebaseCrashlytics.getInstance().log("Dialogs showUpdateDialog()");

        activity.runOnUiThread(new Runnable() {
            public void run() {
                new AlertDialog.Builder(activity)
                      .setTitle(title)
                      .setMessage(message)
                      .setPositiveButton(buttonTitle, new DialogInterface.OnClickListener() {
                          public void onClick(DialogInterface dialog, int id) {
                              openPlayMarket();
                              dialog.cancel();
                          }
                      })
                      .show();
            }
        });
    }
}
