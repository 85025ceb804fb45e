package com.dalteza.gamesmania.Application;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;
import com.dalteza.gamesmania.Constatnts.AppConstants;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

/**
 * Application entry point; extends the multidex base so secondary dex files load before any other
 * code runs.
 */
public class MyApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(AppConstants.APPMETRICA_KEY
        ).build();
        YandexMetrica.activate(getApplicationContext(), config);
        YandexMetrica.enableActivityAutoTracking(this);

        // Process name lookup and the WebView suffix need API 28, where data directories may not
        // be shared across processes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            Log.d("ProcessName", processName);

            // The main process, named after the package, keeps the default WebView directory; every
            // other process gets its own suffix, which must be set before any WebView is created.
            if (!getPackageName().equals(processName)) {
                // WebView data directories must not be shared between processes
                WebView.setDataDirectorySuffix(processName); // any unique suffix you want
            }
        }

        AudienceNetworkAds.initialize(getApplicationContext());
        AudienceNetworkAds.isInAdsProcess(getApplicationContext());
    }

    /**
     * Matches this process's pid against the running processes; returns null for a null context or
     * when no entry matches.
     */
    public String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {

            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }
}
