/*
 * Exercises the four dialog entry points through AppActivity's static methods. Each test checks
 * what is left behind: a started intent, a chooser or a shown dialog for the store page, sharing,
 * in-app review and the update prompt.
 */
package com.cocos.game;

import static com.cocos.game.AppActivityTest.launch;
import static com.cocos.game.AppActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private static final String MARKET = "market://details?id=wordle.free.puzzle.word.game";
    private static final String WEB = "https://play.google.com/store/apps/details?id=wordle.free.puzzle.word.game";
    /**
     * Expected only on the intent aimed at the store app: a new task, reset if needed, with any
     * activities above the target cleared.
     */
    private static final int STORE_FLAGS = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TOP;

    @Test
    public void storePageOpensInPlayStoreAppOrOnTheWeb() {
        // Nothing is registered to handle the market: URI yet, so openPlayMarket falls back to the
        // web page and sets no flags.
        Activity activity = launch().get();
        AppActivity.openPlayMarket();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse(WEB), web.getData());
        assertEquals(0, web.getFlags());

        // Registering a store activity for exactly the market intent makes that intent resolvable,
        // so the second call targets the store activity directly and adds STORE_FLAGS.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET)), store);
        AppActivity.openPlayMarket();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse(MARKET), market.getData());
        assertEquals("com.android.vending.AssetBrowserActivity", market.getComponent().getClassName());
        assertEquals(STORE_FLAGS, market.getFlags());
    }

    @Test
    public void shareStartsChooserAroundPlainText() {
        Activity activity = launch().get();
        // The text becomes the sent extra and the message becomes the chooser's title. The first
        // argument shows up in neither checked value.
        AppActivity.share("title", "My score", "Share with");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("My score", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void inAppReviewFlowRunsToItsEnd() {
        launch();
        AppActivity.showInAppReview();
        // The review stub's task calls its listeners through the main looper, so idling it runs
        // both the request step and the launch step.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("ReviewManager", "launchReviewFlow"));
        // This Crashlytics line marks that the flow reached its final listener, not just the
        // launch.
        assertTrue(logged("FirebaseCrashlytics", "Dialogs showInAppReview()::finished"));
    }

    @Test
    public void updateDialogButtonOpensStorePageAndCloses() {
        Activity activity = launch().get();
        AppActivity.showUpdateDialog("Update", "A new version is out", "Get it");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update", shadowOf(dialog).getTitle());
        assertEquals("A new version is out", shadowOf(dialog).getMessage());
        assertEquals("Get it", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        // Clicking the positive button opens the store page and dismisses the dialog. No store app
        // is registered here, so the page is the web one.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Uri.parse(WEB), shadowOf(activity).getNextStartedActivity().getData());
        assertFalse(dialog.isShowing());
    }
}
