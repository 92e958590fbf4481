// Stand-in for the AppsFlyer attribution SDK: it logs what it is given.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private String devKey;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void init(String devKey, Object conversionListener, Context context) {
        this.devKey = devKey;
        Log.d("AppsFlyerLib", "init " + devKey);
    }

    public void start(Context context) {
        Log.d("AppsFlyerLib", "start " + devKey);
    }
}
