/*
 * The tests run LoginActivity against a local HTTPS login server, started once before the class
 * and stopped after it. The SIM country is set to "in" so the country-code field is pre-filled.
 * One test follows a successful login to what it stores, logs and opens. The other feeds invalid
 * input and checks the refusal messages, and that nothing is stored or opened.
 */
package com.dalteza.gamesmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.dalteza.gamesmania.Constatnts.AppConstants;
import com.dalteza.gamesmania.Utils.SharedPreferenceUtil;

import backend.example.LoginServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The login screen against the login server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * One server serves every test in the class, so user ids it hands out persist from test to
     * test.
     */
    private static LoginServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // If the keystore cannot be read, start throws and every test in the class fails.
        server = LoginServer.start("target/stub.jks", "changeit");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private LoginActivity open() {
        Context app = RuntimeEnvironment.getApplication();
        // Must be set before setup(), because the field is already filled when the activity is
        // created, as the "+91" check shows.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("in");
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Enters the fields, presses Continue and waits for the dialog that a request shows to close. */
    private void submit(LoginActivity login, String countryCode, String mobile) throws Exception {
        ((EditText) login.findViewById(R.id.editCountryCode)).setText(countryCode);
        ((EditText) login.findViewById(R.id.edit_mobile)).setText(mobile);
        login.findViewById(R.id.continue_button).performClick();
        // Polls up to 200 times at 50 ms each, about 10 s, because the request runs on a real
        // background thread. Each pass idles the main looper so onPostExecute and the dialog
        // dismissal can run. If no dialog is showing, for example when input is refused before
        // sending, the loop ends at once.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String stored(String key) {
        return new SharedPreferenceUtil(RuntimeEnvironment.getApplication()).getStringValue(key, null);
    }

    @Test
    public void goodNumberLogsInAndOpensTheGames() throws Exception {
        LoginActivity login = open();
        assertEquals("+91", ((EditText) login.findViewById(R.id.editCountryCode)).getText().toString());
        submit(login, "+91", "9876543210");

        assertEquals("Login successful", ShadowToast.getTextOfLatestToast());
        assertEquals("9876543210", stored(AppConstants.PREFS_MOBILE));
        // A successful login stores the same user id under both keys.
        assertEquals(stored(AppConstants.PREFS_USER_ID), stored(AppConstants.PREFS_USER_ID_FORGOT_PASSWORD));
        // The token changes with each login, so the test checks only that one was stored.
        assertFalse(stored(AppConstants.PREFS_TOKEN).isEmpty());
        // The registration event is checked through the log lines written under the AppMetrica
        // tag.
        assertTrue(ShadowLog.getLogsForTag("AppMetrica").stream()
                .anyMatch(log -> log.msg.startsWith("New Registration")));
        assertEquals(WebviewActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void refusalsKeepTheUserOnTheScreen() throws Exception {
        LoginActivity login = open();
        submit(login, "", "9876543210");
        assertEquals("Country code is required", ShadowToast.getTextOfLatestToast());

        submit(login, "+91", "98765");
        assertEquals("Please enter 10 digit long mobile number", ShadowToast.getTextOfLatestToast());
        // Neither of the first two submissions opened a dialog, so both were refused on the
        // screen.
        assertNull("nothing is sent", ShadowDialog.getLatestDialog());

        submit(login, "+91", "98765abcde");
        // This text matches the login server's refusal for a number that is not ten digits.
        assertEquals("The mobile number must be 10 digits", ShadowToast.getTextOfLatestToast());
        // A refused login stores no token, opens no screen and leaves the activity running.
        assertNull(stored(AppConstants.PREFS_TOKEN));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
