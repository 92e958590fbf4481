/*
 * Initializes two analytics libraries each time the application process starts: Yandex Metrica is
 * activated with automatic activity tracking, then AppsFlyer is initialized and started with this
 * application.
 */
package com.cocos.game;

import com.appsflyer.AppsFlyerLib;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class Application extends android.app.Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // Yandex.Metrics
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_YANDEX_METRICA_API_KEY").build();
        YandexMetrica.activate(getApplicationContext(), config );
        YandexMetrica.enableActivityAutoTracking(this);

        // AppsFlyer
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, this);
        // start is called on the same AppsFlyer singleton after init; the null passed to init
        // means no conversion listener is registered.
        AppsFlyerLib.getInstance().start(this);
    }
};
