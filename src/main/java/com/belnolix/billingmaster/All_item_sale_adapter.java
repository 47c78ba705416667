/*
 * Shows a list of bill records in a RecyclerView, one row per billing_model, with a serial number,
 * the bill total and its date. The constructor keeps the list it is given by reference, so the row
 * count and row contents follow whatever that list holds when the RecyclerView asks for them.
 */
package com.belnolix.billingmaster;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class All_item_sale_adapter extends RecyclerView.Adapter<All_item_sale_adapter.Myvieholder> {
    private Context mContext;
    private ArrayList<billing_model> mPeopleList;
    private Billing_Database dbHelper;
    String date_now;
    int max=0;

    public All_item_sale_adapter(Context context, ArrayList<billing_model> uploads) {
        mContext = context;
        mPeopleList = uploads;
        dbHelper=new Billing_Database(context);
    }

    @Override
    public Myvieholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_iteml_adapter, parent, false);
        Myvieholder vh = new Myvieholder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(Myvieholder holder, final int position) {

        final String date=mPeopleList.get(position).getDate();
        final String price=mPeopleList.get(position).getTotal_bill();

        // Serial numbers start at one: the row at position 0 shows "1" and the row at position 4
        // shows "5".
        String posti=String.valueOf(position+1);

        holder.item_price.setText(price);
        holder.date.setText(date);
        holder.sr.setText(posti);


        float fl=Float.parseFloat(price);
    }


    @Override
    public int getItemCount() {
        // The row count comes straight from the held list, so a caller that changes the list has
        // to notify the adapter for the rows to refresh.
        return mPeopleList.size();
    }

    /**
     * Holds the three TextViews of one row, looked up once when the row view is inflated so that
     * binding does not search the layout again.
     */
    public class Myvieholder extends RecyclerView.ViewHolder {

        public TextView sr,item_price,date;

        public Myvieholder(View itemView) {
            super(itemView);
            sr = (TextView) itemView.findViewById(R.id.sr);
            item_price = (TextView) itemView.findViewById(R.id.item_price);
            date = (TextView) itemView.findViewById(R.id.date);

        }
    }
}
