/*
 * Covers screens and helpers that need an Android context but no network. Each test builds what it
 * checks from the application context, then asserts on the values returned, including the
 * fallbacks for unknown or missing input.
 */
package com.dalteza.gamesmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.dalteza.gamesmania.Constatnts.AppConstants;
import com.dalteza.gamesmania.Utils.CommonUtility;
import com.dalteza.gamesmania.Utils.JsonParser;
import com.dalteza.gamesmania.Utils.SharedPreferenceUtil;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensAndUtilityTest {
    /**
     * A new instance, and so a fresh application, exists for each test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void webViewLoadsTheGamesSiteAndProfileOpens() {
        WebviewActivity games = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        WebView webView = games.findViewById(R.id.webview);
        // The shadow records the last URL passed to loadUrl; no page is fetched.
        assertEquals(AppConstants.APP_BASE_URL, shadowOf(webView).getLastLoadedUrl());
        // The profile screen is only checked to start without finishing.
        assertFalse(Robolectric.buildActivity(ProfileActivity.class).setup().get().isFinishing());
    }

    @Test
    public void dialCodeComesFromTheSimCountryOrFallsBack() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // "us" gives +1, while the unknown "zz" and an empty ISO code both fall back to +91.
        shadowOf(telephony).setSimCountryIso("us");
        assertEquals("+1", CommonUtility.getCountryDialCode(app));
        shadowOf(telephony).setSimCountryIso("zz");
        assertEquals("+91", CommonUtility.getCountryDialCode(app));
        shadowOf(telephony).setSimCountryIso("");
        assertEquals("+91", CommonUtility.getCountryDialCode(app));
    }

    @Test
    public void randomPointsCoverBothBoundsAndRefuseAnEmptyRange() {
        Set<Integer> seen = new HashSet<>();
        // With two possible values, 200 draws miss one of them with a chance of 2 × 0.5^200.
        // Seeing both 5 and 6 shows the upper bound is inclusive.
        for (int i = 0; i < 200; i++) {
            seen.add(CommonUtility.getRandomPointsInRange(5, 6));
        }
        assertEquals(Set.of(5, 6), seen);
        // Both an empty range (5, 5) and a reversed one (6, 5) are refused with an exception.
        assertThrows(IllegalArgumentException.class, () -> CommonUtility.getRandomPointsInRange(5, 5));
        assertThrows(IllegalArgumentException.class, () -> CommonUtility.getRandomPointsInRange(6, 5));
    }

    @Test
    public void addRequestNamesTheAppAndItsVersion() throws Exception {
        JSONObject request = CommonUtility.prepareAddJsonRequest(app);
        assertEquals("GamesMania_JMM", request.getString("appName"));
        assertEquals(BuildConfig.APPLICATION_ID, request.getString("packageName"));
        assertEquals("JMMGM001", request.getString("appVendorId"));
        assertEquals(BuildConfig.VERSION_NAME, request.getString("versionName"));
        // Version fields must match BuildConfig, with versionCode stored as an int.
        assertEquals(BuildConfig.VERSION_CODE, request.getInt("versionCode"));
    }

    @Test
    public void missingKeysGiveDefaultsAndAStoredUserIdLogsIn() throws Exception {
        JSONObject json = new JSONObject("{\"name\":\"x\",\"score\":2.5}");
        assertEquals("x", JsonParser.getkeyValue_Str(json, "name"));
        // A missing key gives null for strings and 0.0 for doubles. A delta of 0 makes the double
        // comparisons exact.
        assertNull(JsonParser.getkeyValue_Str(json, "missing"));
        assertEquals(2.5, JsonParser.getkeyValue_Double(json, "score"), 0);
        assertEquals(0.0, JsonParser.getkeyValue_Double(json, "missing"), 0);

        SharedPreferenceUtil prefs = new SharedPreferenceUtil(app);
        // This check turns true once only PREFS_USER_ID is stored, with no token.
        assertFalse(CommonUtility.isLoggedInUser(prefs));
        prefs.setValue(AppConstants.PREFS_USER_ID, "7");
        assertTrue(CommonUtility.isLoggedInUser(prefs));
    }
}
