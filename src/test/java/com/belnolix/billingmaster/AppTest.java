package com.belnolix.billingmaster;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user does, from its launcher under Robolectric. The app keeps its state in
 * static fields of Constant, which outlive a test, so each test starts them afresh.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void freshApp() {
        Constant.OWNER_NAME = Constant.OWNER_NUM = Constant.User_Name = Constant.User_Number = "";
        Constant.TOTAL_QTY = Constant.TOTAL_PRICE = Constant.Final_amnt = "0";
        Constant.total_disco = Constant.tex_applied = "0";
        Constant.scanResult = Constant.stock_left = "";
        Constant.oldprice = 0;
        Constant.item = 0;
        Constant.DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Billing_Master";
        Constant.PDF_PATH = Constant.DOWNLOAD_PATH + "/My Bill";
        // FileProvider caches each authority's roots statically, but each test has its own storage.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The activity that from started last, asserted to be of class cls, brought up in its turn. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static LoginActivity startApp() {
        Splashmain splash = Robolectric.buildActivity(Splashmain.class).setup().get();
        idle(5000);
        return next(splash, LoginActivity.class);
    }

    static HomeActivity login(LoginActivity login, String name, String number, String passward) {
        type(login, R.id.name, name);
        type(login, R.id.number, number);
        type(login, R.id.passward, passward);
        login.findViewById(R.id.submit).performClick();
        return next(login, HomeActivity.class);
    }

    /** From the launcher to Home, registering the owner on the way. */
    static HomeActivity home() {
        return login(startApp(), "Ravi Stores", "5550001111", "secret");
    }

    /** Clicks a row of Home's drawer list, as a tap on it does. */
    static void drawer(HomeActivity home, int row) {
        ListView list = (ListView) home.findViewById(R.id.lv_drawer);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        idle(0);
    }

    static String drawerLabel(HomeActivity home, int row) {
        return (String) ((ListView) home.findViewById(R.id.lv_drawer)).getAdapter().getItem(row);
    }

    /** One column of every row of a table, read straight from the app's database. */
    static List<String> column(Cursor cursor, String name) {
        List<String> values = new ArrayList<>();
        while (cursor.moveToNext()) {
            values.add(cursor.getString(cursor.getColumnIndex(name)));
        }
        cursor.close();
        return values;
    }

    static Billing_Database db() {
        return new Billing_Database(RuntimeEnvironment.getApplication());
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    static Dialog latestDialog() {
        idle(0);
        return ShadowDialog.getLatestDialog();
    }

    /** Home's add-item tile, the dialog filled in (null leaves a field as it is) and saved. */
    static Dialog addItem(HomeActivity home, String name, String price, String stock, String discount, String hsn) {
        home.findViewById(R.id.add_item).performClick();
        Dialog dialog = latestDialog();
        type(dialog, R.id.item_name, name);
        type(dialog, R.id.item_price, price);
        type(dialog, R.id.stock, stock);
        type(dialog, R.id.discount_enter, discount);
        type(dialog, R.id.hs_number, hsn);
        dialog.findViewById(R.id.save).performClick();
        idle(0);
        return dialog;
    }

    static Create_Bill createBill(HomeActivity home) {
        home.findViewById(R.id.create_bill).performClick();
        return next(home, Create_Bill.class);
    }

    static Final_Bill finalBill(Create_Bill bill) {
        bill.findViewById(R.id.final_bill).performClick();
        return next(bill, Final_Bill.class);
    }

    /** Taps a row, asks for qty in the select_item dialog and proceeds; returns the dialog. */
    static Dialog pick(Activity activity, int recycler, int position, String qty) {
        row(activity, recycler, position).performClick();
        Dialog dialog = latestDialog();
        proceed(dialog, qty);
        return dialog;
    }

    static void proceed(Dialog dialog, String qty) {
        type(dialog, R.id.quentity, qty);
        dialog.findViewById(R.id.proceed_buttenm).performClick();
        idle(0);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static View row(Activity activity, int recycler, int position) {
        idle(0);
        RecyclerView view = (RecyclerView) activity.findViewById(recycler);
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
        return view.findViewHolderForAdapterPosition(position).itemView;
    }
}
