/*
 * Loads every stored item and customer into lists for four RecyclerViews. It keeps the pinned
 * items that still match an item by name. Whenever toast is called, it refreshes the running
 * totals and the bill lines. The bill lines are not held here between calls: toast reloads them
 * from the "myPrefs" store, where they sit as Gson JSON under "key" and "key3", into the one list
 * the review adapter holds. Typing in the search box filters only the all-items list, and the
 * final-bill button opens Final_Bill and closes this screen.
 */
package com.belnolix.billingmaster;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen where a bill is made: all items (searchable), the pinned items, the customers, and
 * the lines of the bill so far with its running totals.
 */
public class Create_Bill extends AppCompatActivity {
    RecyclerView recycler_items, recycler_pined, recycler_users, recycler_review;
    EditText search;
    TextView total_price, total_qty;
    Button final_bill;
    List_Adapter adapter;
    private Billing_Database dbHelper;
    ArrayList<billing_model> items = new ArrayList<>();
    /**
     * Index-aligned with stocklist: pined[i] is the pin as it was saved, and stocklist[i] is the
     * database item with the same name.
     */
    ArrayList<billing_model> pined = new ArrayList<>();
    ArrayList<billing_model> stocklist = new ArrayList<>();
    ArrayList<billing_model> users = new ArrayList<>();
    /**
     * The review adapter is given this same list object, so toast refills it in place rather than
     * replacing it.
     */
    ArrayList<billing_model> lines = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create__bill);
        search = (EditText) findViewById(R.id.search);
        total_price = (TextView) findViewById(R.id.total_price);
        total_qty = (TextView) findViewById(R.id.total_qty);
        final_bill = (Button) findViewById(R.id.final_bill);
        recycler_items = (RecyclerView) findViewById(R.id.recycler_items);
        recycler_pined = (RecyclerView) findViewById(R.id.recycler_pined);
        recycler_users = (RecyclerView) findViewById(R.id.recycler_users);
        recycler_review = (RecyclerView) findViewById(R.id.recycler_review);
        recycler_items.setLayoutManager(new LinearLayoutManager(this));
        recycler_pined.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_users.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_review.setLayoutManager(new LinearLayoutManager(this));
        dbHelper = new Billing_Database(this);

        // Columns are read by name, so each row must carry all nine item columns; the cursor is
        // closed once every row is copied.
        Cursor cursor = dbHelper.getitem();
        while (cursor.moveToNext()) {
            items.add(new billing_model(cursor.getString(cursor.getColumnIndex("item_name")),
                    cursor.getString(cursor.getColumnIndex("item_price")),
                    cursor.getString(cursor.getColumnIndex("item_tax")),
                    cursor.getString(cursor.getColumnIndex("item_discount")),
                    cursor.getString(cursor.getColumnIndex("item_cat")),
                    cursor.getString(cursor.getColumnIndex("item_barcode")),
                    cursor.getString(cursor.getColumnIndex("item_hsn")),
                    cursor.getString(cursor.getColumnIndex("item_stock")),
                    cursor.getString(cursor.getColumnIndex("item_cgst"))));
        }
        cursor.close();
        adapter = new List_Adapter(this, items);
        recycler_items.setAdapter(adapter);

        // Each pin is shown as its item now stands in the database; a pin whose item was deleted
        // drops out.
        ArrayList<billing_model> pins = readList(getSharedPreferences("myPrefslist", Context.MODE_PRIVATE), "Pin_List");
        for (billing_model pin : pins) {
            for (billing_model item : items) {
                // Names match ignoring case and the first match wins, so a pin adds at most one
                // entry even when two items share a name.
                if (item.getItem_name().equalsIgnoreCase(pin.getItem_name())) {
                    pined.add(pin);
                    stocklist.add(item);
                    break;
                }
            }
        }
        recycler_pined.setAdapter(new List_Adapter_pined(this, pined, stocklist));

        cursor = dbHelper.alluser();
        while (cursor.moveToNext()) {
            users.add(new billing_model(cursor.getString(cursor.getColumnIndex("user_name")),
                    cursor.getString(cursor.getColumnIndex("user_number"))));
        }
        cursor.close();
        recycler_users.setAdapter(new User_Adapter(this, users));

        recycler_review.setAdapter(new List_review_Adapter(this, lines));
        // Shows the totals held in Constant on opening, together with any lines already saved for
        // the current bill.
        toast(Constant.TOTAL_PRICE, Constant.TOTAL_QTY);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke restarts the adapter's filter; its results arrive asynchronously,
                // so the list can lag the typed text briefly.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        final_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Create_Bill.this, Final_Bill.class));
                // Finishing removes this screen from the back stack, so going back from Final_Bill
                // does not return here.
                finish();
            }
        });
    }

    /**
     * Called by the item adapters after each line is added: shows the running totals and the
     * lines of the bill so far.
     */
    public void toast(String price, String qty) {
        // toast("170.0", "4") shows "Total Amount : 170.0" and "Total Qty : 4"; the strings are
        // shown exactly as given.
        total_price.setText("Total Amount : " + price);
        total_qty.setText("Total Qty : " + qty);
        SharedPreferences sharedPref = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        // Lines under "key" come before those under "key3"; clearing first keeps repeated calls
        // from stacking copies of earlier lines.
        lines.clear();
        lines.addAll(readList(sharedPref, "key"));
        lines.addAll(readList(sharedPref, "key3"));
        recycler_review.getAdapter().notifyDataSetChanged();
    }

    private ArrayList<billing_model> readList(SharedPreferences pref, String key) {
        // A missing key yields an empty list, so a bill with no saved lines shows no rows.
        String json = pref.getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<List<billing_model>>() {
        }.getType());
    }
}
