/*
 * Tests for LoginActivity's register and log-in modes and the state they leave behind. They check
 * the stored owner row, the "Login" shared preferences and the static Constant.OWNER_NAME and
 * OWNER_NUM fields that other screens read. These static fields outlive an activity, so the tests
 * reset them by hand to prove that a later step fills them again.
 */
package com.belnolix.billingmaster;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    /** The first launch registers the owner, refusing an empty field, and lands on Home. */
    @Test
    public void registersOwnerAndLandsOnHome() {
        // The number field is left empty, so submit must set its error, start nothing and store no
        // owner.
        LoginActivity login = startApp();
        type(login, R.id.name, "Ravi Stores");
        type(login, R.id.passward, "secret");
        login.findViewById(R.id.submit).performClick();
        assertEquals("Compulsory Field", ((EditText) login.findViewById(R.id.number)).getError());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(0, column(db().getlog(), "owner_name").size());

        HomeActivity home = login(login, "Ravi Stores", "5550001111", "secret");
        assertEquals("Ravi Stores", text(home, R.id.store_name));
        assertEquals(Arrays.asList("5550001111"), column(db().getlog(), "owner_number"));
        // The owner's password is kept in the app's own storage, not on shared storage.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("billing.db").isFile());
        assertFalse(new File(Constant.DOWNLOAD_PATH, "billing.db").exists());
        // Registering also fills the static owner number that other screens read.
        assertEquals("5550001111", Constant.OWNER_NUM);
        // Drawer row 6 is labelled "Log out" while an owner is logged in.
        assertEquals("Log out", drawerLabel(home, 6));
    }

    /** A stored login skips the form; log out; a wrong password is refused, the right one logs in. */
    @Test
    public void staysLoggedInLogsOutAndLogsBackIn() {
        // This leaves the owner Ravi Stores with password "secret" that the later steps log in as.
        home();
        // Clearing the static name means the check below only passes if the stored-login path sets
        // it again.
        Constant.OWNER_NAME = "";
        HomeActivity home = next(startApp(), HomeActivity.class);
        assertEquals("Ravi Stores", Constant.OWNER_NAME);

        // Logging out stores the name as an empty string rather than removing it, since getString
        // with a null default returns "".
        drawer(home, 6);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE);
        assertEquals("", prefs.getString("name", null));
        assertEquals("", Constant.OWNER_NAME);
        // A freshly built Home reads the logged-out state and shows "Log in" at row 6.
        assertEquals("Log in", drawerLabel(Robolectric.buildActivity(HomeActivity.class).setup().get(), 6));

        // Logging out also starts LoginActivity, which is now in log-in mode.
        LoginActivity login = next(home, LoginActivity.class);
        assertEquals("Log In", ((Button) login.findViewById(R.id.submit)).getText().toString());
        type(login, R.id.name, "Ravi Stores");
        type(login, R.id.passward, "wrong");
        login.findViewById(R.id.submit).performClick();
        assertEquals("Wrong Name Or Password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // The number is left empty because log-in mode checks only name and password, yet the
        // stored owner's number is restored into OWNER_NUM.
        home = login(login, "Ravi Stores", "", "secret");
        assertEquals("Ravi Stores", text(home, R.id.store_name));
        assertEquals("5550001111", Constant.OWNER_NUM);
        assertEquals("Yes", prefs.getString("isRegistered", null));
    }
}
