/*
 * Checks that the remote config helper calls back into the game's script once after init and once
 * after each fetch. It also checks that its static getters give false, 0 or an empty string for
 * keys with no value.
 */
package com.cocos.game;

import static com.cocos.game.AppActivityTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private static long callbacks() {
        // The script the JS bridge stub logs is built from init's three arguments: a node found by
        // name in the scene, a component on it by name, then the callback method.
        String script = "cc.director.getScene().getChildByName(\"Game\").getComponent(\"Config\").onFetched()";
        return ShadowLog.getLogsForTag("CocosJavascriptJavaBridge").stream().filter(log -> log.msg.equals(script)).count();
    }

    @Test
    public void initAndEachFetchCallTheGameBack() {
        launch();
        AppActivity.initRemoteConfig("Game", "Config", "onFetched");
        shadowOf(Looper.getMainLooper()).idle();
        // init alone already fetches and calls back once.
        assertEquals(1, callbacks());

        AppActivity.fetchAndActivate();
        shadowOf(Looper.getMainLooper()).idle();
        // Each further fetch adds exactly one callback.
        assertEquals(2, callbacks());
    }

    @Test
    public void gettersAnswerEmptyForKeysWithoutValue() {
        launch();
        AppActivity.initRemoteConfig("Game", "Config", "onFetched");
        assertFalse(RemoteConfig.getBoolean("missing"));
        assertEquals(0, RemoteConfig.getInt("missing"));
        assertEquals("", RemoteConfig.getString("missing"));
    }
}
