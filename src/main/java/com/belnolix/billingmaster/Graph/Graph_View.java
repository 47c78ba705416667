/*
 * Shows saved sales in two lists: every stored billing entry in reverse of its saved order, and a
 * horizontal list with one total per run of same-date entries. Both come from a Gson-parsed JSON
 * array stored under "Total_sale1" in the "myPrefs" preferences, and the per-date totals are built
 * from that parsed list after loading.
 */
package com.belnolix.billingmaster.Graph;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnolix.billingmaster.All_item_sale_adapter;
import com.belnolix.billingmaster.Graph_adapter;
import com.belnolix.billingmaster.R;
import com.belnolix.billingmaster.billing_model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Graph_View extends AppCompatActivity {
    RecyclerView seekbar_recycler,all_items;
    Graph_adapter adapter;
    All_item_sale_adapter adapter2;
    ArrayList<billing_model> mlist=new ArrayList<>();
    ArrayList<billing_model> mlist2=new ArrayList<>();
    ArrayList<billing_model> mlist_bydate=new ArrayList<>();
    /**
     * Running sum for the current date run, starting at 0 so the first run sums from zero.
     */
    float amount=0;
    String date;
    private RecyclerView.LayoutManager mLayoutManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph__view);

        mlist.clear();
        seekbar_recycler=(RecyclerView)findViewById(R.id.seekbar_recycler);
        all_items=(RecyclerView)findViewById(R.id.all_items);
        LinearLayoutManager llm=new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        seekbar_recycler.setLayoutManager(llm);

        mLayoutManager=new LinearLayoutManager(this);
        all_items.setLayoutManager(mLayoutManager);


        try {
            SharedPreferences sharedPref = getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);

            sharedPref.edit();
            Gson gson = new Gson();
            String jsonText1 = sharedPref.getString("Total_sale1", null);
            sharedPref.getString("final_list", null);

            // If the key is absent, jsonText1 is null and toString throws, so the empty catch
            // leaves mlist empty and no adapter is set.
            mlist = gson.fromJson(jsonText1.toString(), new TypeToken<List<billing_model>>() {
            }.getType());

     // A reversed copy is displayed so mlist keeps the saved order that the grouping below depends
     // on.
     mlist2.addAll(mlist);
     Collections.reverse(mlist2);
     adapter2=new All_item_sale_adapter(this,mlist2);
     all_items.setAdapter(adapter2);

            Log.d("osjiox",""+mlist.size());
        }
        catch (Exception e)
        {

        }

        String amnt = null;
        try {
            // An empty list makes get(0) throw, and the catch only logs it, so no per-date adapter
            // is set.
            date=mlist.get(0).getDate();

            int i;
            // Only adjacent entries are grouped: dates A, A, B with totals 10, 5, 3 give (A, 15)
            // then (B, 3), and a later A starts a new entry.
            for (i = 0; i < mlist.size(); i++) {


                if (date.equalsIgnoreCase(mlist.get(i).getDate())) {
                   String price=mlist.get(i).getTotal_bill();

                            amount =amount+Float.parseFloat(price);
                            amnt = String.valueOf(amount);

                }
                else {

                    amnt = String.valueOf(amount);

                    // On a date change the finished run is stored under the previous entry's date,
                    // then the sum restarts from this entry's total.
                    mlist_bydate.add(new billing_model(mlist.get(i - 1).getDate(),amnt));

                    date = mlist.get(i).getDate();
                    String price=mlist.get(i).getTotal_bill();

                    amount =Float.parseFloat(price);

                    amnt = String.valueOf(amount);


                }


            }
            // The last run has no following date change, so it is added after the loop, where i
            // equals mlist.size().
            mlist_bydate.add(new billing_model(mlist.get(i-1).getDate(),amnt));


            adapter = new Graph_adapter(this, mlist_bydate);
            seekbar_recycler.setAdapter(adapter);
        }
        catch (Exception e)
        {
            Log.d("sdhf","error"+e.getMessage());
        }


    }
}
