/*
 * Starts the app the way Android does and checks that the application class logged activation of
 * both analytics SDKs before any activity exists. Its launch and logged helpers are imported by
 * the other test classes.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /** Starts the manifest's launcher activity, as the system does. */
    static ActivityController<AppActivity> launch() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start and resume, so every launch also triggers the resume-time
        // sign-in attempt.
        return Robolectric.buildActivity(AppActivity.class, intent).setup();
    }

    /**
     * True only if some log line under the tag equals the message exactly. A line that merely
     * starts with it does not count.
     */
    static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void startsFromManifest() {
        // The manifest names the package's own Application class, whose start-up code has already
        // run, with the configured keys, by the time the test body begins.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Application);
        assertTrue(logged("YandexMetrica", "activate YOUR_YANDEX_METRICA_API_KEY"));
        assertTrue(logged("AppsFlyerLib", "start YOUR_APPSFLYER_DEV_KEY"));

        AppActivity activity = launch().get();
        assertEquals(AppActivity.class, activity.getClass());
    }
}
