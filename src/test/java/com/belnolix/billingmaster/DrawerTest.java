/*
 * Robolectric tests that open HomeActivity's navigation drawer rows by index and check what each
 * row leads to. Row 0 opens the sales dashboard, row 4 is contact and row 5 is about. Each test
 * starts from the logged-in Home that home() in AppTest returns, and checks the result through
 * Robolectric shadows of started activities, toasts and the package manager.
 */
package com.belnolix.billingmaster;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnolix.billingmaster.Graph.Graph_View;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class DrawerTest extends AppTest {

    /** The dashboard lists the sales newest first and one coloured bar per date with its sum. */
    @Test
    public void dashboardListsSalesAndBarsPerDate() {
        HomeActivity home = home();
        // Seeds one sale on a fixed earlier date with total 250.0 under "Total_sale1", so the
        // dashboard has an older date next to today's. commit() writes before returning, so the
        // value is in place before any bill is made.
        RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit()
                .putString("Total_sale1", new Gson().toJson(Arrays.asList(new billing_model("Jan 5, 2026", "250.0")))).commit();
        addItem(home, "Rice", "60", "50", "", "");
        // Rice costs 60, so the two bills total 2 × 60 = 120.0 and 10 × 60 = 600.0, which is 720.0
        // for today's bar.
        for (String qty : new String[]{"2", "10"}) {
            Create_Bill bill = createBill(home);
            pick(bill, R.id.recycler_items, 0, qty);
            finalBill(bill).onBackPressed();
        }

        drawer(home, 0);
        Graph_View dashboard = next(home, Graph_View.class);
        // Today's date in the default DateFormat form, the same form the rows are compared
        // against.
        String today = java.text.DateFormat.getDateInstance().format(new java.util.Date());
        // The expected order is newest first: row 0 is the second bill (600.0), row 1 is the first
        // bill (120.0) and row 2 is the seeded sale (250.0), numbered 1 to 3.
        for (int i = 0; i < 3; i++) {
            View sale = row(dashboard, R.id.all_items, i);
            assertEquals(String.valueOf(i + 1), text(sale, R.id.sr));
            assertEquals(new String[]{"600.0", "120.0", "250.0"}[i], text(sale, R.id.item_price));
            assertEquals(i < 2 ? today : "Jan 5, 2026", text(sale, R.id.date));
        }
        // The bars run oldest first: row 0 is the seeded date with its single 250.0, and row 1 is
        // today with 120 + 600 = 720.0.
        View earlier = row(dashboard, R.id.seekbar_recycler, 0);
        assertEquals("Jan 5, 2026", text(earlier, R.id.setdate));
        assertEquals("250.0", text(earlier, R.id.price));
        // The cast needs the card's background to be a ColorDrawable; any other drawable makes the
        // test fail with a ClassCastException rather than a mismatch.
        assertEquals(dashboard.getResources().getColor(R.color.light_green),
                ((ColorDrawable) earlier.findViewById(R.id.card).getBackground()).getColor());
        View todays = row(dashboard, R.id.seekbar_recycler, 1);
        assertEquals(today, text(todays, R.id.setdate));
        assertEquals("720.0", text(todays, R.id.price));
        assertEquals(dashboard.getResources().getColor(R.color.green),
                ((ColorDrawable) todays.findViewById(R.id.card).getBackground()).getColor());
    }

    /** About us opens its screen. */
    @Test
    public void aboutUsOpens() {
        HomeActivity home = home();
        drawer(home, 5);
        About_Us about = next(home, About_Us.class);
        // The content view's first child must itself be the TextView, or the cast fails.
        View shown = ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(about.getString(R.string.about_text), ((TextView) shown).getText().toString());
    }

    /** Contact us says to install WhatsApp, and once it is there offers it the smsto: intent. */
    @Test
    public void contactUsAsksToInstallOrStartsChooser() {
        HomeActivity home = home();
        // Nothing in Robolectric's package manager handles WhatsApp yet, so the row is expected to
        // toast and start no activity.
        drawer(home, 4);
        assertEquals("Install Whatsapp ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // This registers a handler for exactly the smsto: SENDTO intent aimed at the WhatsApp
        // package, so the same row now finds a match.
        ResolveInfo whatsapp = new ResolveInfo();
        whatsapp.activityInfo = new ActivityInfo();
        whatsapp.activityInfo.packageName = "com.whatsapp";
        whatsapp.activityInfo.name = "com.whatsapp.Conversation";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:5550100100")).setPackage("com.whatsapp"), whatsapp);
        drawer(home, 4);
        // The intent the row sends is expected inside a chooser, carried in EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sms = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("smsto:5550100100"), sms.getData());
        assertEquals("com.whatsapp", sms.getPackage());
    }
}
