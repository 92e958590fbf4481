/*
 * Runs the game's Android activity. On creation it builds one Play Games helper, one remote config
 * helper and one dialogs helper, each bound to this activity, and asks for the messaging token.
 * After that it passes resume and activity results on to the Play Games helper.
 */
package com.cocos.game;

import android.content.Intent;
import android.os.Bundle;

import com.cocos.lib.CocosActivity;

/**
 * The game's scripts reach Java only through static methods, so each public instance method that
 * the game uses has a static entry point here, handed on to the instance that onCreate made.
 */
public class AppActivity extends CocosActivity {
    /**
     * These are null until onCreate runs, so a static entry point called earlier throws
     * NullPointerException. A later onCreate replaces each helper with one bound to the new
     * activity.
     */
    private static PlayGameServices playGameServices = null;
    private static RemoteConfig remoteConfig = null;
    private static Dialogs dialogs = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        playGameServices = new PlayGameServices(this);
        remoteConfig = new RemoteConfig(this);
        dialogs = new Dialogs(this);
        // Asks for the current messaging token at start. The tests expect the token logged under
        // the WORDLE tag once the main looper has run.
        new FirebaseMessageReceiver().getToken();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume lets the helper try to sign in without any UI. As the tests show, it does
        // this from a kept account or through a silent sign-in.
        playGameServices.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on, so the sign-in screen's answer, started with request code
        // 9001, reaches the helper.
        playGameServices.onActivityResult(requestCode, resultCode, data);
    }

    static public void initRemoteConfig(String node, String component, String callback) {
        remoteConfig.init(node, component, callback);
    }

    static public void fetchAndActivate() {
        remoteConfig.fetchAndActivate();
    }

    static public void openPlayMarket() {
        dialogs.openPlayMarket();
    }

    static public void share(String title, String text, String message) {
        dialogs.share(title, text, message);
    }

    static public void showInAppReview() {
        dialogs.showInAppReview();
    }

    static public void showUpdateDialog(String title, String message, String buttonTitle) {
        dialogs.showUpdateDialog(title, message, buttonTitle);
    }
}
