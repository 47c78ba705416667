/*
 * Shows the lines of a bill in a RecyclerView, one row each, with name, price, quantity and a line
 * total of price times quantity. Rows come from the list passed to the constructor. The
 * constructor also reads every item from Billing_Database into a private second list through
 * getdata.
 */
package com.belnolix.billingmaster;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class List_review_Adapter extends RecyclerView.Adapter<List_review_Adapter.Myvieholder> {
    private Billing_Database dbHelper;
    /**
     * Bill lines shown, read through the getBill_item_ getters.
     */
    private ArrayList<billing_model> mPeopleList;
    /**
     * Filled with every database item by getdata.
     */
    private ArrayList<billing_model> mPeopleList2= new ArrayList<>();

        private Context mContext;

    public List_review_Adapter(Context context, ArrayList<billing_model> mPeopleList) {
        mContext = context;
        this.mPeopleList = mPeopleList;
        // The helper must exist before getdata runs.
        dbHelper = new Billing_Database(context);
        getdata();
    }

    @Override
    public Myvieholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.final_adapter,parent,false);
        Myvieholder vh = new Myvieholder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(Myvieholder holder, final int position) {
        holder.item_name.setText(mPeopleList.get(position).getBill_item_name());
        holder.price.setText(mPeopleList.get(position).getBill_item_price());
        holder.quality.setText(mPeopleList.get(position).getBill_item_quentity());
        String name = mPeopleList.get(position).getBill_item_name();
        // Price must parse as a float, or binding throws.
        float pri = Float.parseFloat(mPeopleList.get(position).getBill_item_price());
        // Quantity may be a decimal, as the item dialogs accept. Line total example: price 12.5
        // and quantity 3 give 37.5.
        float Qty = Float.parseFloat(mPeopleList.get(position).getBill_item_quentity());
        float total = pri*Qty ;
        // Float text keeps one decimal at least: 40 shows as "40.0".
        String to = String.valueOf(total);

        holder.total.setText(to);

    }

    @Override
    public int getItemCount() {
        return mPeopleList.size();
    }

    public class Myvieholder extends RecyclerView.ViewHolder{
        public View layout ;
        public TextView item_name,quality,price,total;
        public Myvieholder(View v) {
            super(v);
            layout = v ;
            item_name=(TextView)v.findViewById(R.id.item_name);
            quality=(TextView)v.findViewById(R.id.quality);
            price=(TextView)v.findViewById(R.id.price);
            total=(TextView)v.findViewById(R.id.total);

        }
    }
    /**
     * Appends each database row to mPeopleList2 without clearing it first; a failure leaves the
     * rows read so far.
     */
    private void getdata() {
        try {
            Cursor cursor = dbHelper.getitem();
            while (cursor.moveToNext()) {
                String Item_Name = cursor.getString(cursor.getColumnIndex("item_name"));
                String Item_price = cursor.getString(cursor.getColumnIndex("item_price"));
                String tax = cursor.getString(cursor.getColumnIndex("item_tax"));
                String cat = cursor.getString(cursor.getColumnIndex("item_cat"));
                String discount = cursor.getString(cursor.getColumnIndex("item_discount"));
                String barcode = cursor.getString(cursor.getColumnIndex("item_barcode"));
                String hsn_nmber = cursor.getString(cursor.getColumnIndex("item_hsn"));
                String stock = cursor.getString(cursor.getColumnIndex("item_stock"));
                String cgst = cursor.getString(cursor.getColumnIndex("item_cgst"));

                Log.d("loger",""+cursor.getString(cursor.getColumnIndex("item_name")));
                mPeopleList2.add(new billing_model(Item_Name,Item_price,tax,discount,cat,barcode,hsn_nmber,stock,cgst));

                }
            cursor.close();

        }catch (Exception e){

        }

    }
}
