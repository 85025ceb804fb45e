/*
 * Each test boots the app through Robolectric and looks up the launcher activity through the
 * package manager instead of naming it. It then lets that activity's delayed hand-off run and
 * checks which screen was started. The screen chosen depends on whether a token is stored. A
 * separate test checks that the main process sets no WebView data-directory suffix.
 */
package com.dalteza.gamesmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dalteza.gamesmania.Application.MyApplication;
import com.dalteza.gamesmania.Constatnts.AppConstants;
import com.dalteza.gamesmania.Utils.SharedPreferenceUtil;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts as Android starts it: its manifest's application, then its launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Returns the class name of the activity the launcher screen started. Advancing the main
     * looper by 3000 ms runs anything posted with up to that delay. If nothing was started by
     * then, getNextStartedActivity gives null and the final line throws.
     */
    private String routeFromSplash() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void newUserIsSentToLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void storedUserIsSentToTheGames() throws Exception {
        // The token alone is stored before launch. The new-user test relies on Robolectric
        // starting each test with empty preferences.
        new SharedPreferenceUtil(RuntimeEnvironment.getApplication()).setValue(AppConstants.PREFS_TOKEN, "abc");
        assertEquals(WebviewActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void mainProcessKeepsTheDefaultWebViewDirectory() throws Exception {
        // Reaches the hidden WebViewFactory method through reflection. A null return means no
        // data-directory suffix was set.
        Method suffix = Class.forName("android.webkit.WebViewFactory").getDeclaredMethod("getDataDirectorySuffix");
        suffix.setAccessible(true);
        assertNull(suffix.invoke(null));
    }
}
