/*
 * Tests for the My_Profile screen reached from drawer row 3. They cover saving the owner's
 * details, changing the password, deleting the owner and refusing empty fields. Each result is
 * checked in the stored owner row, on Home and Final_Bill, and in the static Constant owner
 * fields. Some steps restart the app or log in again to show that a change outlives the activity
 * that made it.
 */
package com.belnolix.billingmaster;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    /** A saved name, number, address and email show on Home and in a final bill's header. */
    @Test
    public void savedProfileShowsOnHomeAndFinalBill() {
        HomeActivity home = home();
        My_Profile profile = profile(home);
        // The profile opens filled with the current owner's name and number.
        assertEquals("Ravi Stores", text(profile, R.id.name));
        assertEquals("5550001111", text(profile, R.id.number));
        type(profile, R.id.name, "Mina Mart");
        type(profile, R.id.number, "5550002222");
        type(profile, R.id.address, "12 Market Road");
        type(profile, R.id.email, "mina@example.com");
        profile.findViewById(R.id.save).performClick();
        // onResume is called by hand because returning from the profile is not simulated, and
        // Home's store name is expected to refresh there.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        assertEquals("Mina Mart", text(home, R.id.store_name));
        assertEquals(Arrays.asList("Mina Mart"), column(db().getlog(), "owner_name"));
        assertEquals(Arrays.asList("5550002222"), column(db().getlog(), "owner_number"));

        Final_Bill bill = finalBill(createBill(home));
        assertEquals("Mina Mart", text(bill, R.id.store_name));
        assertEquals("5550002222", text(bill, R.id.phone_number));
        assertEquals("mina@example.com", text(bill, R.id.email));
        // The bill shows the address after a fixed "scf/shop no" prefix with no space, so "12
        // Market Road" reads as "scf/shop no12 Market Road".
        assertEquals("scf/shop no12 Market Road", text(bill, R.id.address));

        // Reopening the profile shows the stored address without that prefix.
        assertEquals("12 Market Road", text(profile(home), R.id.address));
        // With the static name cleared, a new launch must read "Mina Mart" back from storage.
        Constant.OWNER_NAME = "";
        next(startApp(), HomeActivity.class);
        assertEquals("Mina Mart", Constant.OWNER_NAME);
    }

    /** A changed password logs in after log out; the old one is refused. */
    @Test
    public void changedPasswordLogsInAndOldIsRefused() {
        HomeActivity home = home();
        My_Profile profile = profile(home);
        type(profile, R.id.passward, "fresh");
        // change_passward saves whatever is typed in the password field as the new password.
        profile.findViewById(R.id.change_passward).performClick();

        drawer(home, 6);
        LoginActivity login = next(home, LoginActivity.class);
        type(login, R.id.name, "Ravi Stores");
        type(login, R.id.passward, "secret");
        login.findViewById(R.id.submit).performClick();
        assertEquals("Wrong Name Or Password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        login(login, "Ravi Stores", "", "fresh");
        assertEquals("Ravi Stores", Constant.OWNER_NAME);
        assertEquals("5550001111", Constant.OWNER_NUM);
    }

    /** Deleting the owner lands on the registration form, where a new owner registers. */
    @Test
    public void deletedOwnerLandsOnRegistration() {
        HomeActivity home = home();
        My_Profile profile = profile(home);
        profile.findViewById(R.id.delete_owner).performClick();
        // Deleting the owner finishes the profile and leaves no owner row.
        assertTrue(profile.isFinishing());
        assertEquals(0, column(db().getlog(), "owner_name").size());

        // LoginActivity is started from the profile itself, in register mode with the number field
        // shown.
        LoginActivity login = next(profile, LoginActivity.class);
        assertEquals("Register", ((Button) login.findViewById(R.id.submit)).getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.number).getVisibility());
        home = login(login, "Mina Mart", "5550002222", "fresh");
        assertEquals("Mina Mart", text(home, R.id.store_name));
        assertEquals(Arrays.asList("5550002222"), column(db().getlog(), "owner_number"));
    }

    /** An empty name, or an empty new password, is refused and nothing changes. */
    @Test
    public void emptyNameOrPasswordRefused() {
        HomeActivity home = home();
        My_Profile profile = profile(home);
        // An empty name blocks the whole save, so the new number in the same form is not stored
        // either.
        type(profile, R.id.name, "");
        type(profile, R.id.number, "5550002222");
        profile.findViewById(R.id.save).performClick();
        assertEquals("Compulsory Field", ((EditText) profile.findViewById(R.id.name)).getError());
        assertEquals(Arrays.asList("Ravi Stores"), column(db().getlog(), "owner_name"));
        assertEquals(Arrays.asList("5550001111"), column(db().getlog(), "owner_number"));
        assertEquals("Ravi Stores", Constant.OWNER_NAME);

        // The password field was never typed into, so it is empty and the stored password stays
        // "secret".
        profile.findViewById(R.id.change_passward).performClick();
        assertEquals("Compulsory Field", ((EditText) profile.findViewById(R.id.passward)).getError());
        assertEquals(Arrays.asList("secret"), column(db().getlog(), "owner_passward"));
    }

    /** Home's drawer row 3. */
    private static My_Profile profile(HomeActivity home) {
        drawer(home, 3);
        return next(home, My_Profile.class);
    }
}
