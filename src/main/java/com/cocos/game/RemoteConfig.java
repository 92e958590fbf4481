/*
 * Wraps Firebase Remote Config for the game: init stores where a script callback lives, registers
 * in-app defaults and starts a fetch-and-activate, and when that finishes the callback runs in the
 * Cocos script engine. The static getters read through the most recently built instance and need
 * init to have run first, since the config object is only set there. Until the fetch activates,
 * they return the registered defaults.
 */
package com.cocos.game;

import android.util.Log;

import androidx.annotation.NonNull;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import wordle.free.puzzle.word.game.R;

public class RemoteConfig {
    private static AppActivity activity = null;
    private static RemoteConfig comp = null;

    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private String componentName;
    private String nodeName;
    private String onFetchCompleteCallback;

    public RemoteConfig(AppActivity context) {
        activity = context;
        comp = this;
    }

    static public boolean getBoolean(String key) {
        return comp.mFirebaseRemoteConfig.getBoolean(key);
    }

    static public int getInt(String key) {
        // Values are read as long and the cast keeps only the low 32 bits, so 4294967297 becomes
        // 1.
        return (int)comp.mFirebaseRemoteConfig.getLong(key);
    }

    static public String getString(String key) {
        return comp.mFirebaseRemoteConfig.getString(key);
    }

    // Calls the JS callback on the component registered in init()
    private void onFetchComplete() {
        CocosHelper.runOnGameThread(new Runnable() {
            public void run() {
                // Builds a script call such as
                // cc.director.getScene().getChildByName("Main").getComponent("Game").onConfig(),
                // posted to the game thread that runs the script engine; the names are inserted
                // unescaped, so they must not contain quotes.
                CocosJavascriptJavaBridge.evalString(String.format("cc.director.getScene().getChildByName(\"%s\").getComponent(\"%s\").%s()", nodeName, componentName, onFetchCompleteCallback));
            }
        });
    }

    public void fetchAndActivate() {
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        // The callback runs whether the fetch succeeded or failed, so script code
                        // is always notified and must read values itself; after a failure the
                        // earlier activated or default values stay in effect.
                        if (task.isSuccessful()) {
                            Boolean updated = task.getResult();
                            Log.d("WORDLE", "Config params updated: " + String.valueOf(updated));
                        }
                        onFetchComplete();
                    }
                });
    }

    public void init(String node, String component, String callback) {
        onFetchCompleteCallback = callback;
        componentName = component;
        nodeName = node;
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseCrashlytics.getInstance().log("RemoteConfig init");
        Log.d("WORDLE", "RemoteConfig init");

        // Defaults are set asynchronously and not awaited before the fetch starts.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        fetchAndActivate();
    }
}
