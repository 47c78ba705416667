/*
 * Tests for adding items and customers from Home through their dialogs. Items are added through
 * addItem, which is also reached from drawer row 2, and customers through the add_customer button
 * or drawer row 1. After each save the stored item_* and user_* columns are read back, and
 * refusals show up as a toast, an alert title or a field error while the dialog stays open.
 */
package com.belnolix.billingmaster;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    /** Items are added with their defaults; a name in any case twice, or no price, is refused. */
    @Test
    public void addsItemsRefusingDuplicateNameAndMissingPrice() {
        HomeActivity home = home();
        // Price is the only optional-looking field given here; the blank fields are expected to be
        // stored as stock "0", tax "0" and category "Other".
        Dialog dialog = addItem(home, "Soap", "20", "", "", "");
        assertTrue(!dialog.isShowing());
        assertEquals(Arrays.asList("Soap"), column(db().getitem(), "item_name"));
        assertEquals(Arrays.asList("0"), column(db().getitem(), "item_stock"));
        assertEquals(Arrays.asList("0"), column(db().getitem(), "item_tax"));
        assertEquals(Arrays.asList("Other"), column(db().getitem(), "item_cat"));

        // "SOAP" differs from "Soap" only in case, yet it is refused, and the dialog stays open so
        // the entry can be corrected.
        dialog = addItem(home, "SOAP", "25", "4", "", "");
        assertEquals("Item Already Exist", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Only a name is typed, so the empty price brings up an alert, and the item list still
        // holds just Soap.
        drawer(home, 2);
        dialog = latestDialog();
        type(dialog, R.id.item_name, "Rice");
        dialog.findViewById(R.id.save).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You Must Fill The Compulsory Fields", shadowOf(alert).getTitle().toString());
        assertEquals(Arrays.asList("Soap"), column(db().getitem(), "item_name"));

        // With every field filled, Rice is appended after Soap, so index 1 of the stock column
        // holds its "7".
        dialog = addItem(home, "Rice", "60", "7", "5", "1006");
        assertEquals(Arrays.asList("Soap", "Rice"), column(db().getitem(), "item_name"));
        assertEquals("7", column(db().getitem(), "item_stock").get(1));
    }

    /** A customer needs a name and a number. */
    @Test
    public void addsCustomerRefusingEmptyName() {
        HomeActivity home = home();
        // A number without a name sets an error on the name field and stores no customer.
        home.findViewById(R.id.add_customer).performClick();
        Dialog dialog = latestDialog();
        type(dialog, R.id.cust_numb, "5550002222");
        dialog.findViewById(R.id.save).performClick();
        assertEquals("compulsary Field", ((EditText) dialog.findViewById(R.id.cust_name)).getError());
        assertEquals(0, column(db().alluser(), "user_name").size());

        drawer(home, 1);
        dialog = latestDialog();
        type(dialog, R.id.cust_name, "Asha");
        type(dialog, R.id.cust_numb, "5550002222");
        dialog.findViewById(R.id.save).performClick();
        // A valid save closes the dialog.
        assertTrue(!dialog.isShowing());
        assertEquals(Arrays.asList("Asha"), column(db().alluser(), "user_name"));
        assertEquals(Arrays.asList("5550002222"), column(db().alluser(), "user_number"));
    }
}
