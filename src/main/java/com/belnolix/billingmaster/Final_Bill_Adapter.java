/*
 * Lists bill lines as rows of name, price, quantity and line total, and can lower each billed
 * item's stored stock in Billing_Database. The constructor runs updatedata when lowerStock is
 * true. For each line, updatedata calls getdata to load the whole item table into mPeopleList2 and
 * then writes the new stock with update_item_stock. As rows bind, onBindViewHolder appends each
 * row once to the shared text Constant.List_String and uses the listed set to skip rows already
 * added.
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
import java.util.HashSet;

/**
 * Lists bill lines. Building it with lowerStock also lowers each item's stored stock by the billed
 * quantity.
 */
public class Final_Bill_Adapter  extends RecyclerView.Adapter<Final_Bill_Adapter.Myvieholder> {
    /**
     * The caller's list, held by reference, so clearing it elsewhere also empties this adapter.
     */
    private ArrayList<billing_model> mPeopleList;
    private Context mContext;
    private Billing_Database dbHelper;
    /**
     * Scratch copy of the item table. getdata refills it for every bill line, and updatedata
     * clears it afterwards.
     */
    private ArrayList<billing_model> mPeopleList2 = new ArrayList<>();
    /**
     * Positions already appended to Constant.List_String.
     */
    private HashSet<Integer> listed = new HashSet<>();


public Final_Bill_Adapter(Context context, final ArrayList<billing_model> billing_models, boolean lowerStock){
    this.mContext=context;
    this.mPeopleList=billing_models;
    dbHelper = new Billing_Database(context);
    if (lowerStock)
    updatedata();

}
    /**
     * Each pass reloads the whole item table and finds the line's item in it by name. For example,
     * stock "10" minus qty "3" stores "7.0". The list is cleared after each pass so the next
     * reload does not append to old rows.
     */
    private void updatedata() {
    for (int i=0; i<mPeopleList.size(); i++){
        getdata();

        String item_name=mPeopleList.get(i).getBill_item_name();
        Log.d("update_data", "item_name = " + item_name);
        String qty=mPeopleList.get(i).getBill_item_quentity();
        Log.d("update_data", "qty = " + qty);
        float qnty=Float.parseFloat(qty);
        // The probe carries only the item name, so the match depends on how billing_model compares
        // instances.
        int position=mPeopleList2.indexOf(new billing_model(item_name,null,null,null,null,null,null,null,null));
        Log.d("update_data", "position = " + position);
        String to = mPeopleList2.get(position).getItem_stock();
        Log.d("update_data", "total = " + to);
        float total=Float.parseFloat(to);
        float stc_lft= total - qnty;
        Log.d("update_data", "stc_lft = " + stc_lft);
        String stock_left = String.valueOf(stc_lft);
        // Written as the float text, for example "7.0", under the item's name.
        dbHelper.update_item_stock(item_name,mContext,null,stock_left);
        mPeopleList2.clear();
    }
    }

    @Override
    public Myvieholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.final_adapter,parent,false);
        Myvieholder vh=new Myvieholder(v);
        return vh;
    }

    /**
     * Quantity may be a decimal, as in the stock update and the PDF. The first bind of each row
     * appends it to Constant.List_String; rebinding it while scrolling does not append it again.
     */
    @Override
    public void onBindViewHolder(Myvieholder holder,  int position) {
        holder.item_name.setText(mPeopleList.get(position).getBill_item_name());
        holder.price.setText(mPeopleList.get(position).getBill_item_price());
        holder.quality.setText(mPeopleList.get(position).getBill_item_quentity());
        mPeopleList.get(position).getBill_item_name();
        // The line total is computed as a float, so "45.5" times "2" shows "91.0", the same form
        // as the PDF's Total column.
        float pri=Float.parseFloat(mPeopleList.get(position).getBill_item_price());
        float Qty=Float.parseFloat(mPeopleList.get(position).getBill_item_quentity());
        float total=pri*Qty;
        String to=String.valueOf(total);
        holder.total.setText(to);

        mPeopleList.get(position).getUpdate_id();
        mPeopleList.get(position).getQuentity_left();

        // HashSet.add returns false for a position it already holds, which stops the append when a
        // row is rebound.
        if (listed.add(position))
        Constant.List_String=Constant.List_String+"\n"+
                mPeopleList.get(position).getBill_item_name()+"                             \t"+mPeopleList.get(position).getBill_item_price()+"                             "+"\t"+mPeopleList.get(position).getBill_item_quentity()+"                             "+ to+"\n";
    }

    @Override
    public int getItemCount() {
        return mPeopleList.size();
    }

    public class Myvieholder extends RecyclerView.ViewHolder{
        public View layout;
        public TextView item_name,quality,price,total;
        public Myvieholder(View v){
            super(v);
            layout=v;
            item_name=(TextView)v.findViewById(R.id.item_name);
            quality=(TextView)v.findViewById(R.id.quality);
            price=(TextView)v.findViewById(R.id.price);
            total=(TextView)v.findViewById(R.id.total);

        }
    }

    /**
     * Reads every column of each row from getitem into mPeopleList2. An exception ends the scan
     * silently and keeps the rows read so far.
     */
    private void getdata() {
        try {
            Cursor cursor= dbHelper.getitem();
            while (cursor.moveToNext()){
                String Item_Name= cursor.getString(cursor.getColumnIndex("item_name"));
                String Item_price= cursor.getString((cursor.getColumnIndex("item_price")));
                String tax= cursor.getString(cursor.getColumnIndex("item_tax"));
                String cat= cursor.getString(cursor.getColumnIndex("item_cat"));
                String discount= cursor.getString(cursor.getColumnIndex("item_discount"));
                String barcode= cursor.getString(cursor.getColumnIndex("item_barcode"));
                String hsn_nmber=cursor.getString(cursor.getColumnIndex("item_hsn"));
                String stock=cursor.getString(cursor.getColumnIndex("item_stock"));
                String cgst=cursor.getString(cursor.getColumnIndex("item_cgst"));
                Log.d("loger",""+ cursor.getString(cursor.getColumnIndex("item_name")));
                mPeopleList2.add(new billing_model(Item_Name,Item_price,tax,discount,cat,barcode,hsn_nmber,stock,cgst));


            }
            // Closed after the loop, so each getdata call opens a new cursor.
            cursor.close();
        }
        catch (Exception ignored){

        }
    }
}
