/*
 * Shows billing_model entries as rows with the user's name and number and lets one row be
 * selected. A tap records the row's position and calls notifyDataSetChanged, which rebinds every
 * visible row. The selected row gets the highlight colour and copies its name and number into
 * Constant.User_Name and Constant.User_Number; the rest get the plain colour. Those constants are
 * therefore set during binding, not in the click handler itself.
 */
package com.belnolix.billingmaster;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class User_Adapter extends RecyclerView.Adapter<User_Adapter.Viewholder> {

    private Context mContext;
    private ArrayList<billing_model> mPeopleList;
    /**
     * -1 means no row is selected, so no row is highlighted and the constants are left unchanged.
     */
    int selectedPosition = -1;

    public User_Adapter(Context context, ArrayList<billing_model> peopleList) {
        mContext = context;
        mPeopleList = peopleList;
    }
    @Override
    public Viewholder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lay, parent, false);
        Viewholder vh = new Viewholder(v);
        return vh;
    }
    public class Viewholder extends RecyclerView.ViewHolder {

        public ImageView personImageImgV;
        public TextView item_name;
        public TextView item_price;
        public View layout;
        public LinearLayout background;

        public Viewholder(View v) {
            super(v);
            layout = v;
            item_name = (TextView) v.findViewById(R.id.item_name);
            item_price=(TextView)v.findViewById(R.id.item_price);
            personImageImgV = (ImageView) v.findViewById(R.id.image);
            background=(LinearLayout) v.findViewById(R.id.background);
        }
    }
    @Override
    public void onBindViewHolder(Viewholder holder, final int position) {
        holder.item_name.setText("Name : "+mPeopleList.get(position).getUser_name());
        holder.item_price.setText("Number : "+mPeopleList.get(position).getUser_numer());
        holder.personImageImgV.setImageResource(R.drawable.ic_boy);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time; the full rebind is needed so the
                // previously highlighted row is reset.
                selectedPosition=position;
                notifyDataSetChanged();
            }
        });
        // The colour is set in both branches because recycled holders keep the background from the
        // row they showed before.
        if(selectedPosition==position)
        {
            holder.background.setBackgroundColor(mContext.getResources().getColor(R.color.cardview_shadow_start_color));
            String name=mPeopleList.get(position).getUser_name().toString();
            String number=mPeopleList.get(position).getUser_numer().toString();
            Constant.User_Name=name;
            Constant.User_Number=number;
        }
        else
        {
            holder.background.setBackgroundColor(mContext.getResources().getColor(R.color.cardview_shadow_end_color));
        }

    }

    @Override
    public int getItemCount() {
        return mPeopleList.size();
    }
}
