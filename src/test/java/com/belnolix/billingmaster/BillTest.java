/*
 * Walks whole billing sessions through the app's screens. Items and customers are added from Home,
 * and lines are picked in Create_Bill through the quantity dialog. Final_Bill is then checked
 * against totals, tax and the stock left in the database. The helpers at the end long-press for
 * the item options and wait for the search filter, whose results arrive later on the main looper.
 * Each expected figure follows from the prices, stocks, discounts and quantities typed in the
 * test.
 */
package com.belnolix.billingmaster;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BillTest extends AppTest {

    /** A bill of two items with a customer reaches Final_Bill and lowers stock; a second bill stands alone. */
    @Test
    public void billsTwoItemsForACustomerThenASecondBillAlone() {
        // The expected strings use a dot, so they also check that the totals do not follow the
        // German default.
        Locale.setDefault(Locale.GERMANY); // a comma before the decimals
        HomeActivity home = home();
        addItem(home, "Soap", "50", "5", "", "");
        addItem(home, "Rice", "20", "8", "10", "");
        addItem(home, "Salt", "10", "", "", "");
        home.findViewById(R.id.add_customer).performClick();
        Dialog customer = latestDialog();
        type(customer, R.id.cust_name, "Asha");
        type(customer, R.id.cust_numb, "5550002222");
        customer.findViewById(R.id.save).performClick();
        Create_Bill bill = createBill(home);

        // Quantity 6 exceeds Soap's stock of 5, so the dialog stays open with a toast; 3 is then
        // accepted.
        Dialog dialog = pick(bill, R.id.recycler_items, 0, "6");
        assertTrue(ShadowToast.getTextOfLatestToast().trim().startsWith("Exceed Stock Limit"));
        assertTrue(dialog.isShowing());
        proceed(dialog, "3");
        // Rice still reads 8 left, so picking Soap touched no other row.
        assertEquals("8", text(row(bill, R.id.recycler_items, 1), R.id.stock_left));
        // Soap has 5 - 3 = 2 left within this bill, so another 3 is refused.
        pick(bill, R.id.recycler_items, 0, "3");
        assertTrue(ShadowToast.getTextOfLatestToast().trim().startsWith("Exceed Stock Limit"));
        row(bill, R.id.recycler_items, 1).performClick();
        dialog = latestDialog();
        type(dialog, R.id.tex_enter, "20");
        proceed(dialog, "1");
        // Salt was added with a blank stock, which the bill treats as out of stock.
        row(bill, R.id.recycler_items, 2).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Out Of Stock"));
        // 3 x 50 + 1 x 20 = 170.0, before Rice's 10% discount; the quantity is 3 + 1 = 4.
        assertEquals("Total Amount : 170.0", text(bill, R.id.total_price));
        assertEquals("Total Qty : 4", text(bill, R.id.total_qty));
        assertEquals("Soap", text(row(bill, R.id.recycler_review, 0), R.id.item_name));
        assertEquals("Rice", text(row(bill, R.id.recycler_review, 1), R.id.item_name));
        row(bill, R.id.recycler_users, 0).performClick();
        row(bill, R.id.recycler_users, 0); // the rebind records the choice
        assertEquals("Asha", Constant.User_Name);

        Final_Bill finalBill = finalBill(bill);
        assertEquals("Customer Name : Asha", text(finalBill, R.id.cust_name));
        assertEquals("Soap", text(row(finalBill, R.id.recycler_view, 0), R.id.item_name));
        assertEquals("Rice", text(row(finalBill, R.id.recycler_view, 1), R.id.item_name));
        assertEquals(2, ((RecyclerView) finalBill.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("170.0", text(finalBill, R.id.total_price));
        // Rice's 10% discount takes 20 to 18.0, so 150 + 18.0 = 168.0.
        assertEquals("168.0", text(finalBill, R.id.final_amount));
        // 18.0 x 20 / 120 = 3.00.
        assertEquals("3.00", text(finalBill, R.id.tex)); // 20% inside the discounted 18.0
        // Stock drops 5 - 3 = 2 and 8 - 1 = 7, and Salt's row reads 0.
        assertEquals(Arrays.asList("2", "7", "0"), column(db().getitem(), "item_stock"));

        finalBill.onBackPressed();
        bill = createBill(home);
        pick(bill, R.id.recycler_items, 0, "2");
        // Only the new 2 x 50 counts, with one review row, so nothing of the first bill carries
        // over.
        assertEquals("Total Amount : 100.0", text(bill, R.id.total_price));
        assertEquals("Total Qty : 2", text(bill, R.id.total_qty));
        assertEquals(1, ((RecyclerView) bill.findViewById(R.id.recycler_review)).getAdapter().getItemCount());
    }

    /** A decimal quantity is billed, and a rotation neither records the sale nor lowers the stock again. */
    @Test
    public void billsADecimalQuantityOnceThroughARotation() {
        HomeActivity home = home();
        addItem(home, "Soap", "50", "5", "", "");
        Create_Bill bill = createBill(home);
        // 1.5 x 50 = 75.0, so quantities are taken as decimals.
        pick(bill, R.id.recycler_items, 0, "1.5");
        bill.findViewById(R.id.final_bill).performClick();
        ActivityController<Final_Bill> controller =
                Robolectric.buildActivity(Final_Bill.class, shadowOf(bill).getNextStartedActivity()).setup();
        String invoice = text(controller.get(), R.id.invoice);
        assertEquals("75.0", text(row(controller.get(), R.id.recycler_view, 0), R.id.total));
        ((RecyclerView) controller.get().findViewById(R.id.recycler_view)).getAdapter().notifyDataSetChanged();
        // Notifying, then fetching the row, forces the binding to run again; the count below shows
        // a rebind adds no second "Soap" to Constant.List_String.
        row(controller.get(), R.id.recycler_view, 0);
        // split with -1 keeps trailing empty pieces, so pieces less one is the number of
        // occurrences: "aSoap" gives two pieces, hence 1.
        assertEquals(1, Constant.List_String.split("Soap", -1).length - 1);

        // Recreating runs Final_Bill's onCreate again, yet the invoice, the row total, the stock
        // of 5 - 1.5 = 3.5 and one recorded sale must all stay as they were.
        controller.recreate();
        assertEquals(invoice, text(controller.get(), R.id.invoice));
        assertEquals("75.0", text(row(controller.get(), R.id.recycler_view, 0), R.id.total));
        assertEquals(Arrays.asList("3.5"), column(db().getitem(), "item_stock"));
        String sales = RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
                .getString("Total_sale1", "");
        assertEquals(sales, 1, new Gson().fromJson(sales, List.class).size());

        controller.get().onBackPressed();
        bill = createBill(home);
        pick(bill, R.id.recycler_items, 0, "3");
        // 3 of the remaining 3.5 is accepted, giving 3 x 50 = 150.0.
        assertEquals("Total Amount : 150.0", text(bill, R.id.total_price));
    }

    /** A search leaves the matching items, and billing one lowers that item's stock. */
    @Test
    public void billsAnItemFoundBySearch() {
        HomeActivity home = home();
        addItem(home, "Soap", "50", "5", "", "");
        addItem(home, "Rice", "20", "8", "", "");
        addItem(home, "Brown Rice", "30", "9", "", "");
        Create_Bill bill = createBill(home);
        // The match ignores case and finds the word inside "Brown Rice", leaving 2 of the 3 items.
        search(bill, "RICE", 2);
        assertEquals("Brown Rice", text(row(bill, R.id.recycler_items, 1), R.id.item_name));

        // Position 1 of the filtered list is Brown Rice; 9 - 4 = 5 shows the pick reached that
        // item's own row.
        pick(bill, R.id.recycler_items, 1, "4");
        finalBill(bill);
        assertEquals(Arrays.asList("5", "8", "5"), column(db().getitem(), "item_stock"));
    }

    /** A long press edits an item, and deletes the searched-for item after "Are you sure?". */
    @Test
    public void editsAndDeletesOnLongPress() {
        HomeActivity home = home();
        addItem(home, "Soap", "50", "5", "", "");
        addItem(home, "Rice", "20", "8", "", "");
        Create_Bill bill = createBill(home);

        option(bill, 1, R.id.edit_item);
        Dialog edit = latestDialog();
        assertEquals("Rice", text(edit.getWindow().getDecorView(), R.id.item_name));
        type(edit, R.id.item_price, "25");
        type(edit, R.id.stock, "12");
        ((Spinner) edit.findViewById(R.id.spinner1)).setSelection(1);
        idle(0);
        // Spinner index 1 is the category the database later holds as "Food" for Rice; rows come
        // back Soap then Rice, in the order added.
        edit.findViewById(R.id.save).performClick();
        assertEquals(Arrays.asList("50", "25"), column(db().getitem(), "item_price"));
        assertEquals(Arrays.asList("5", "12"), column(db().getitem(), "item_stock"));
        assertEquals("Price : 25", text(row(bill, R.id.recycler_items, 1), R.id.item_price));

        // Edited again while a search shows it: its category stays, and a later search finds the new price.
        search(bill, "ric", 1);
        option(bill, 0, R.id.edit_item);
        edit = latestDialog();
        type(edit, R.id.item_price, "30");
        edit.findViewById(R.id.save).performClick();
        // Saving from the searched list kept Rice's category from the first edit and left Soap's
        // untouched.
        assertEquals(Arrays.asList("Other", "Food"), column(db().getitem(), "item_cat"));
        search(bill, "rice", 1);
        assertEquals("Price : 30", text(row(bill, R.id.recycler_items, 0), R.id.item_price));
        option(bill, 0, R.id.delete_item);
        android.support.v7.app.AlertDialog sure = (android.support.v7.app.AlertDialog) latestDialog();
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(0, ((RecyclerView) bill.findViewById(R.id.recycler_items)).getAdapter().getItemCount());
        assertEquals(Arrays.asList("Soap"), column(db().getitem(), "item_name"));
        // With the search cleared only Soap remains, so the deleted item is gone from the
        // unfiltered list too.
        search(bill, "", 1);
    }

    /** An item is pinned once, and the pinned item with no HSN is billed through Final_Bill. */
    @Test
    public void billsAPinnedItemWithBlankHsn() {
        Locale.setDefault(Locale.GERMANY); // a comma before the decimals
        HomeActivity home = home();
        addItem(home, "Soap", "50", "5", "", "");
        addItem(home, "Tea", "40", "6", "", "");
        Create_Bill bill = createBill(home);
        option(bill, 1, R.id.pin);
        // A second pin of the same item is refused with a toast.
        option(bill, 1, R.id.pin);
        assertEquals("Already exist", ShadowToast.getTextOfLatestToast());
        option(bill, 0, R.id.pin);

        // Pins are read only in onCreate, so a new Create_Bill is needed to see them; they keep
        // their pin order, Tea before Soap.
        bill = createBill(home);
        List_Adapter_pined pinned = (List_Adapter_pined) ((RecyclerView) bill.findViewById(R.id.recycler_pined)).getAdapter();
        pinned.getFilter().filter("soap");
        settle(pinned, 1);
        assertEquals("Soap", text(row(bill, R.id.recycler_pined, 0), R.id.item_name));
        pinned.getFilter().filter("");
        settle(pinned, 2);
        assertEquals("Tea", text(row(bill, R.id.recycler_pined, 0), R.id.item_name));
        // An empty quantity is refused with a toast and the dialog stays open.
        Dialog dialog = pick(bill, R.id.recycler_pined, 0, "");
        assertEquals("Fill Quantity, Tax And Discount", ShadowToast.getTextOfLatestToast());
        // 6.5 exceeds Tea's stock of 6; then 2 is accepted.
        proceed(dialog, "6.5");
        assertTrue(ShadowToast.getTextOfLatestToast().trim().startsWith("Exceed Stock Limit"));
        proceed(dialog, "2");
        // 2 already billed plus 5 exceeds 6.
        pick(bill, R.id.recycler_pined, 0, "5");
        assertTrue(ShadowToast.getTextOfLatestToast().trim().startsWith("Exceed Stock Limit"));
        ((RecyclerView) bill.findViewById(R.id.recycler_pined)).scrollToPosition(1);
        // The scroll above lays out the second pinned row so its view holder exists.
        row(bill, R.id.recycler_pined, 1).performClick();
        dialog = latestDialog();
        type(dialog, R.id.tex_enter, "20");
        type(dialog, R.id.discount_enter, "10");
        proceed(dialog, "1");
        String key3 = RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
                .getString("key3", "");
        assertTrue(key3, key3.contains("Tea"));
        assertEquals("Tea", text(row(bill, R.id.recycler_review, 0), R.id.item_name));
        // 2 x 40 + 1 x 50 = 130.0, before Soap's 10% discount.
        assertEquals("Total Amount : 130.0", text(bill, R.id.total_price));

        // The pinned list's edit dialog shows the item's own cgst.
        pinned.Showdialoge(1);
        Dialog edit = latestDialog();
        type(edit, R.id.tex_enter, "5");
        edit.findViewById(R.id.save).performClick();
        pinned.Showdialoge(1);
        // The field shows "0" although tax 5 was just saved, so it follows the item's cgst column,
        // not its tax.
        assertEquals("0", text(latestDialog().getWindow().getDecorView(), R.id.cgst_tax));

        Final_Bill finalBill = finalBill(bill);
        assertEquals("Tea", text(row(finalBill, R.id.recycler_view, 0), R.id.item_name));
        // Soap's 10% discount gives 45.0, and 45.0 x 20 / 120 = 7.50.
        assertEquals("7.50", text(finalBill, R.id.tex)); // 20% inside the discounted 45.0
        // 5 - 1 and 6 - 2 each leave 4; the tax 5 saved through the pinned edit dialog sits on
        // Tea's row.
        assertEquals(Arrays.asList("4", "4"), column(db().getitem(), "item_stock"));
        assertEquals(Arrays.asList("0", "5"), column(db().getitem(), "item_tax"));
    }

    /** Long-presses an item row and taps one entry of its option dialog. */
    private static void option(Create_Bill bill, int position, int id) {
        row(bill, R.id.recycler_items, position).performLongClick();
        latestDialog().findViewById(id).performClick();
    }

    /** Types in the search box and waits for the filter thread to leave count items. */
    private static void search(Create_Bill bill, String text, int count) {
        type(bill, R.id.search, text);
        settle(((RecyclerView) bill.findViewById(R.id.recycler_items)).getAdapter(), count);
    }

    /** Waits for a filter thread to leave count items in adapter. */
    private static void settle(RecyclerView.Adapter adapter, int count) {
        // At most 200 rounds of 10 ms, about two seconds; each idle delivers any filter result
        // posted to the main looper.
        for (int i = 0; i < 200 && adapter.getItemCount() != count; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(0);
        }
        // Asserting after the loop reports the count reached if the filter never settles.
        assertEquals(count, adapter.getItemCount());
    }
}
