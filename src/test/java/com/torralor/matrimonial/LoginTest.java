/*
 * Drives the login screen against the test backend. Before each test, one member is registered
 * with a fresh mobile and the password "secret1". Each test builds the screen with
 * Backend.loginScreen and checks where it leads: on to Home with the session written to the
 * "MyPrefsFile" preferences, to a server error dialog that keeps the user on the screen, or to a
 * field error with nothing shown or started.
 */
package com.torralor.matrimonial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.torralor.matrimonial.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Set before each test, so every test logs in as its own newly registered member.
     */
    String mobile;

    @Before
    public void member() throws Exception {
        Backend.server();
        mobile = Backend.newMobile();
        Backend.register("Asha", "Female", mobile, "secret1");
    }

    @Test
    public void knownMemberLandsOnHomeWithSession() {
        LoginActivity activity = Backend.loginScreen(mobile, "secret1");
        // Home is started only after the login answer arrives asynchronously, so the test idles
        // until a start is queued. Peeking leaves the intent in place for getNextStartedActivity
        // on the next line.
        Backend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // These are the session keys the app writes on success. "membership_type" reads "Free"
        // because the member was only registered and never upgraded.
        SharedPreferences prefs = activity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        assertEquals("Asha", prefs.getString("name", null));
        assertEquals("Female", prefs.getString("gender", null));
        assertEquals("Free", prefs.getString("membership_type", null));
        assertNotNull(prefs.getString("user_id", null));
        // Building Home from the very intent that was started checks that it opens with the
        // session just stored.
        Robolectric.buildActivity(HomeActivity.class, next).setup();
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        LoginActivity activity = Backend.loginScreen(mobile, "wrong");
        // The dialog can exist before its message is set, so the wait requires the SweetAlert
        // content text to be non-empty, not just a dialog to be present.
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().length() > 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Invalid mobile number or password",
                ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
        // Staying on login means three things hold: no activity was started, the screen is not
        // finishing, and no "user_id" was saved.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertNull(activity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getString("user_id", null));
    }

    @Test
    public void emptyMobileIsRefused() {
        // An empty mobile is refused before anything is awaited, so the field error is already set
        // when setup returns and no dialog has appeared.
        LoginActivity activity = Backend.loginScreen("", "secret1");
        assertNotNull(((EditText) activity.findViewById(R.id.login_mobile)).getError());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
