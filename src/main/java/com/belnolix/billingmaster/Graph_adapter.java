/*
 * RecyclerView adapter that shows each billing record as a row with its total, its date and a text
 * bar whose length and background colour step up with the total. Records come from the list passed
 * to the constructor. onCreateViewHolder inflates a row, and onBindViewHolder fills it by
 * position, parses the total as a float and picks a band from a chain of thresholds.
 */
package com.belnolix.billingmaster;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class Graph_adapter extends RecyclerView.Adapter<Graph_adapter.Myvieholder> {

    private Context mContext;
    private Billing_Database dbHelper;
    /**
     * Held as passed, not copied, so changes the caller makes to this list show up on the next
     * count or bind.
     */
    private ArrayList<billing_model> mPeopleList;
    String date_now;
    int max=0;
    /**
     * Caches the row's three TextViews so that each bind avoids searching the layout again.
     */
    public class Myvieholder extends RecyclerView.ViewHolder {

        public TextView card, price,setdate;
        public Myvieholder(View itemView) {
            super(itemView);
             card = (TextView)itemView.findViewById(R.id.card);
             price = (TextView)itemView.findViewById(R.id.price);
             setdate = (TextView)itemView.findViewById(R.id.setdate);
        }
    }

    public Graph_adapter(Context mContext,ArrayList<billing_model> PeopleList) {
        this.mContext = mContext;
        this.mPeopleList = PeopleList;
        dbHelper=new Billing_Database(mContext);
    }

    @Override
    public Myvieholder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.graph_lay, parent, false);
        Myvieholder vh = new Myvieholder(v);

        return vh;
    }



    @Override
    public void onBindViewHolder(Myvieholder holder, int position) {



       final String date = mPeopleList.get(position).getDate();
       String price = mPeopleList.get(position).getTotal_bill();


       holder.price.setText(price);
       holder.setdate.setText(date);
       // The text is set before parsing, but a total that is null or not numeric throws here and
       // the bar is never styled.
       float total_price=Float.parseFloat(price);
        // Bar length and colour grow with the bill total
        if(total_price<200){
            holder.card.setText("1");
            holder.card.setBackgroundColor(mContext.getResources().getColor(R.color.yellow));
        }else if(total_price<400){
            holder.card.setText("11");
            holder.card.setBackgroundColor(mContext.getResources().getColor(R.color.light_green));
        }else if(total_price<600){
            holder.card.setText("111");
            holder.card.setBackgroundColor(mContext.getResources().getColor(R.color.sky_blue));
        }else if(total_price<1000){
            holder.card.setText("1111");
            holder.card.setBackgroundColor(mContext.getResources().getColor(R.color.green));
        }else if(total_price<2000){
            holder.card.setText("11111");
            holder.card.setBackgroundColor(mContext.getResources().getColor(R.color.darkgree));
        }else if(total_price<5000){
            holder.card.setText("111111");
            holder.card.setBackgroundColor(mContext.getResources().getColor(R.color.orange));
        }else if(total_price<8000){
            holder.card.setText("1111111");
            holder.card.setBackgroundColor(mContext.getResources().getColor(R.color.light_red));
        }else if(total_price<10000){
            holder.card.setText("111111111");
            holder.card.setBackgroundColor(mContext.getResources().getColor(R.color.red));
        }else if(total_price<20000){
            holder.card.setText("1111111111");
            holder.card.setBackgroundColor(mContext.getResources().getColor(R.color.dark_red));
        }else if(total_price<30000){
            holder.card.setText("11111111111");
            holder.card.setBackgroundColor(mContext.getResources().getColor(R.color.brown));
        }else if(total_price<50000){
            holder.card.setText("111111111111");
            holder.card.setBackgroundColor(mContext.getResources().getColor(R.color.black));
        }else if(total_price>=50000){
            holder.card.setText("111111111111");
            holder.card.setBackgroundColor(mContext.getResources().getColor(R.color.dark_yellow));
        }

        // Logs the bound position and the list size on every bind.
        Log.d("osjiox",""+position);


          Log.d("osjiox",""+mPeopleList.size());



    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return mPeopleList.size();
    }
}
