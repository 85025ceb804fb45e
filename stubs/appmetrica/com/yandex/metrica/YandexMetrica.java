package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for AppMetrica's analytics client: it sends nothing, and logs what the app tells it
 * under the tag AppMetrica.
 */
public final class YandexMetrica {
    private static final String TAG = "AppMetrica";

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        Log.i(TAG, "activated for " + context.getPackageName());
    }

    public static void enableActivityAutoTracking(Application application) {
        Log.i(TAG, "activity auto tracking enabled");
    }

    /**
     * This only logs; AppMetrica's own reportEvent sends the event.
     */
    public static void reportEvent(String eventName, String attributesJson) {
        Log.i(TAG, eventName + " " + attributesJson);
    }
}
