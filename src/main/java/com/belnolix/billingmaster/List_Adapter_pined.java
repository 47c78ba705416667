/*
 * Shows pinned items in a RecyclerView, narrows them by name through a search Filter, and turns a
 * tap into a line on a running bill. The constructor stores stocklist as JSON in the "myPrefslist"
 * preferences and reads earlier bill lines from the "myPrefs" key "key3" into mybill. A tap opens
 * showitemdialog, which checks the quantity against the item's stock in stocklist, lowers that
 * stock, and adds to the totals held in Constant. It then appends a line to mybill, writes all of
 * mybill back to key3, and passes the new totals to Create_Bill when that is the context.
 * Showdialoge edits a database item, then getdata reloads the pinned rows, with stock() tying each
 * shown row to its stocklist entry by name.
 */
package com.belnolix.billingmaster;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class List_Adapter_pined extends RecyclerView.Adapter<List_Adapter_pined.ViewHolder> implements Filterable {
    /**
     * Category chosen in the Showdialoge spinner, used when the edited item is saved.
     */
    String catagory;
    int position11;
    /**
     * Stock of the item being added, parsed when proceed is pressed.
     */
    float stock_ava;
    /**
     * Bill lines: restored from key3 in the constructor, grown by one line per accepted add, and
     * written back to key3 in full each time.
     */
    public ArrayList<billing_model> mybill = new ArrayList<>();
    /**
     * The list parsed from key3; its entries are copied into mybill.
     */
    public ArrayList<billing_model> update = new ArrayList<>();
    /**
     * Pinned items whose price and stock the rows show and the add dialog lowers; stock() finds
     * entries here by name.
     */
    public ArrayList<billing_model> stocklist = new ArrayList<>();
    /**
     * Spinner choices: the spinner position is the index here, and index 0 is used when an item's
     * category is not in the array.
     */
    String[] catagory_list = {"Other", "Food", "Crockery","Furniture","Electronics", "Medicine", "Cloths","Books"};
    /**
     * All database items, loaded by Fetitems and indexed by the position given to Showdialoge.
     */
    private ArrayList<billing_model> List = new ArrayList<>();
    private ArrayList<billing_model> Pin_List = new ArrayList<>();
    /**
     * Reset to false on each row tap and each save in the edit dialog.
     */
    public boolean isfound = false ;
    int value = 0;
    /**
     * Position of the last row tapped with stock above zero.
     */
    int selectedPosition = -1;
    int oldprice = 0;
    int item = 0 ;
    private Billing_Database dbHelper;
    /**
     * mPeopleList holds the rows shown, filtered or not; mArrayList is the full list the filter
     * searches.
     */
    private ArrayList<billing_model> mPeopleList, mArrayList;
    private Context mContext;

    /**
     * Rows are read by position from mPeopleList, and from stocklist through stock(), which finds
     * the row's item there by name. mPeopleList and mArrayList start as the same list object.
     */
    public List_Adapter_pined(Context context, ArrayList<billing_model> peopleList, ArrayList<billing_model> stocklist) {
        mContext = context;
        this.mPeopleList = peopleList;
        this.mArrayList = peopleList;
        this.stocklist = stocklist;

        // Each construction rewrites myPrefslist: clear() drops every other key in that file when
        // the commit applies, leaving only Pin_List with the current stocklist.
        SharedPreferences sharedPref = mContext.getSharedPreferences("myPrefslist",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.clear();
        Gson gson = new Gson();
        ArrayList<billing_model> textList = new ArrayList<>();
        textList.addAll(this.stocklist);
        String jsonText = gson.toJson(textList);
        editor.putString("Pin_List", jsonText);
        Log.d("jxjsx", "" + jsonText);

        editor.commit();
        Log.d("tag", "textList ; " + textList.size());
        // update is emptied first, so a failed restore below leaves nothing stale to copy.
        update.clear();
        // Restore the bill items saved so far
        try {
            // "myPrefs" is the same file the add dialog writes key3 to, so bill lines outlive the
            // adapter.
            SharedPreferences pref = mContext.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = pref.edit();
            Gson gson1 = new Gson();
            String json = pref.getString("key3", null);
            // When key3 was never written, json is null and toString() throws; the catch then
            // leaves mybill empty.
            update = (ArrayList<billing_model>) new Gson().fromJson(json.toString(), new TypeToken<List<billing_model>>() {
            }.getType());
            mybill.addAll(update);

        } catch (Exception e) {

        }
    }

    @Override
    public List_Adapter_pined.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lay, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    /**
     * Name, price and stock text come from the row's item in stocklist; the other fields come
     * from mPeopleList at the position.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final billing_model item = stock(position);
        holder.item_name.setText("" + item.getItem_name());

        holder.item_price.setText("Price : " + item.getItem_price());

        // Tax, discount and category text come from mPeopleList, not from the stocklist entry.
        holder.tax.setText("Tax : " + mPeopleList.get(position).getItem_tax());

        holder.discount.setText("Discount : " + mPeopleList.get(position).getItem_discount());

        holder.counter.setText("Category : " + mPeopleList.get(position).getItem_catagory());

        // The icon follows the stocklist entry's category.
        final String cat = item.getItem_catagory();
        final String barcode = mPeopleList.get(position).getItem_barcode();
        final String cgst = mPeopleList.get(position).getItem_cgst();
        final String hsn = mPeopleList.get(position).getItem_hsn();
        final String stock = item.getItem_stock();

        Log.d("scke", mPeopleList.get(position).getItem_stock());


        // Stock must parse as a float, or binding throws NumberFormatException.
        if (Float.parseFloat(item.getItem_stock()) <= 0) {
            holder.stock_avail.setText("Out Of Stock");
        } else {
            holder.stock_avail.setText("");
        }

        // Categories match ignoring case; a value outside these eight sets no image.
        if (cat.equalsIgnoreCase("Other")) {
            holder.personImageImgV.setImageResource(R.drawable.other_item);
        } else if (cat.equalsIgnoreCase("Food")) {
            holder.personImageImgV.setImageResource(R.drawable.food);
        } else if (cat.equalsIgnoreCase("Crockery")) {
            holder.personImageImgV.setImageResource(R.drawable.ic_dish);
        } else if (cat.equalsIgnoreCase("Furniture")) {
            holder.personImageImgV.setImageResource(R.drawable.furniture);
        } else if (cat.equalsIgnoreCase("Electronics")) {
            holder.personImageImgV.setImageResource(R.drawable.electronics);
        } else if (cat.equalsIgnoreCase("Medicine")) {
            holder.personImageImgV.setImageResource(R.drawable.medicine);
        } else if (cat.equalsIgnoreCase("Cloths")) {
            holder.personImageImgV.setImageResource(R.drawable.cloths);
        } else if (cat.equalsIgnoreCase("Books")){
            holder.personImageImgV.setImageResource(R.drawable.study);
        }


        // The listener captures this binding's position, holder and stock text, so the check uses
        // stock as it was at the last bind.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Stock of zero or below is refused here, as the row shows. Any other stock value
                // reaches the dialog, which compares the requested quantity against it.
                if (Float.parseFloat(stock) <= 0) {

                    Toast.makeText(mContext, "Out Of Stock , Can't Purchase", Toast.LENGTH_SHORT).show();
                } else {
                    Constant.Ex = "test Vin";
                    selectedPosition = position;
                    isfound = false ;
                    // Rebinds every row before the dialog opens.
                    notifyDataSetChanged();


                    showitemdialog(position, holder);
                    Log.d("scke", "" + holder.stock_left.getText().toString());

                }

            }
        });

        // Returning true consumes a long press, so it does nothing else.
        holder.layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

    }

    /**
     * Builds the add-to-bill dialog for one row; cancel only dismisses, and proceed either refuses
     * with a toast or records the line and updates every running total.
     */
    private void showitemdialog(final int position, final ViewHolder holder) {

        final Dialog dialog;
        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.select_item);

        final RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.relative);
        final TextView I_name = (TextView) dialog.findViewById(R.id.item_name);
        final TextView I_price = (TextView) dialog.findViewById(R.id.item_price);

        final EditText discount_enter = (EditText) dialog.findViewById(R.id.discount_enter);

        final EditText tex_enter = (EditText) dialog.findViewById(R.id.tex_enter);
        final EditText quentity = (EditText) dialog.findViewById(R.id.quentity);

        final Button proceed = (Button) dialog.findViewById(R.id.proceed_buttenm);
        final Button cancel_action = (Button) dialog.findViewById(R.id.cancel_action);

        // Quantity starts at 1.
        quentity.setText("1");


        // The name comes from the shown row, but price and stock come from the stocklist entry,
        // which is the one whose stock is lowered.
        final String bill_name = mPeopleList.get(position).getItem_name();
        final String bill_price = stock(position).getItem_price();
        final String tex = mPeopleList.get(position).getItem_tax().toString();
        final String discount = mPeopleList.get(position).getItem_discount();
        final String barcode = mPeopleList.get(position).getItem_barcode();
        final String cgst = mPeopleList.get(position).getItem_cgst();
        final String hsn = mPeopleList.get(position).getItem_hsn();
        final String stock_avl = stock(position).getItem_stock();
        // The row position is stored as the bill line's id.
        final long id = position;


        I_name.setText(bill_name);
        I_price.setText(bill_price);
        tex_enter.setText(tex);
        discount_enter.setText(discount);

        cancel_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final String tex_applied = tex_enter.getText().toString();
                final String disco = discount_enter.getText().toString();
                final String qty = quentity.getText().toString();
                // Tax, discount and quantity must all be filled; emptying any one refuses the add.
                if (qty.isEmpty() || tex_applied.isEmpty() || disco.isEmpty()) {
                    Toast.makeText(mContext, "Fill Quantity, Tax And Discount", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stock and quantity may be fractional. The difference is cast to int, truncating
                // toward zero: stock 5, quantity 2.5 gives 2.5, stored as 2.
                stock_ava = Float.parseFloat(stock_avl);
                // Quantity may be fractional, such as 1.5; text that does not parse throws here,
                // with no catch.
                float qntity = Float.parseFloat(quentity.getText().toString());
                int stock_lft = (int) (stock_ava - qntity);
                String stock_left = String.valueOf(stock_lft);
                // Constant.stock_left is set even when the add is refused below.
                Constant.stock_left = stock_left;
                // Taking the whole stock is allowed: stock 3 and quantity 3 leave 0.
                if (stock_ava < qntity) {
                    Toast.makeText(mContext, " Exceed Stock Limit, Max Amount = " + stock_avl, Toast.LENGTH_SHORT).show();
                } else {
                    holder.stock_left.setText(stock_left);
                    // The item's stock is lowered by what the bill holds, so a second add checks
                    // the rest.
                    stock(position).setItem_stock(stock_left);
                    Log.d("sckeksc", "" + holder.stock_left.getText());
                    notifyDataSetChanged();

                    // Price is read back from the dialog text, which holds bill_price.
                    float price = Float.parseFloat(I_price.getText().toString());
                    float i_tex = Float.parseFloat(tex_enter.getText().toString());
                    float disc = Float.parseFloat(discount_enter.getText().toString());
                    // The row's cgst must be numeric.
                    float cgdt_amt = Float.parseFloat(cgst);
                    notifyDataSetChanged();

                    // Tax rate is the entered tax plus cgst, for example 5 + 5 = 10.
                    float i_tax = i_tex + cgdt_amt;


                    float amnt = price * qntity;
                    String pricm = String.valueOf(amnt);

                    // Discount is a percent of the gross: price 100, quantity 2 and discount 10
                    // give amnt 200, i_dis 20 and amont_dis 180; with tax 10 the tax part is 180 -
                    // 163.64 = 16.36.
                    float i_dis = (amnt / 100) * disc;
                    float amont_dis = amnt - i_dis;
                    // Tax portion contained in the tax-inclusive discounted amount
                    float tax_price = amont_dis - ((amont_dis / (100 + i_tax)) * 100);

                    float new_amnt = amont_dis;


                    // Constant.Final_amnt must hold a parseable number; this add raises it, for
                    // example 100 + 180 = 280.
                    float previ = Float.parseFloat(Constant.Final_amnt);
                    float final_amnt = previ + new_amnt;
                    Constant.Final_amnt = String.valueOf(final_amnt);


                    float previ_tax = Float.parseFloat(Constant.tex_applied);
                    float new_tax = previ_tax + tax_price;
                    // Locale.US keeps a decimal point, so the stored total parses again on the
                    // next add.
                    String new_tax1 = String.format(Locale.US, "%.2f", new_tax);
                    Constant.tex_applied = String.valueOf(new_tax1);


                    // Running discount total, raised by this line's i_dis.
                    float previ_dis = Float.parseFloat(Constant.total_disco);
                    float new_dis = previ_dis + i_dis;
                    Constant.total_disco = String.valueOf(new_dis);

                    // The date is formatted in the device's default locale style.
                    String currentDateTimeString = DateFormat.getDateInstance().format(new Date());

                    // The line keeps the quantity as typed and the stock left after this add.
                    mybill.add(new billing_model(id, bill_name, bill_price, qty, stock_left, currentDateTimeString));

                    if (mybill != null) {

                        // The whole of mybill is stored as one JSON string under key3, which the
                        // constructor reads back.
                        SharedPreferences sharedPref = mContext.getSharedPreferences("myPrefs",
                                Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        Gson gson = new Gson();
                        ArrayList<billing_model> textList = new ArrayList<>();
                        textList.addAll(mybill);
                        String jsonText = gson.toJson(textList);
                        editor.putString("key3", jsonText);
                        Log.d("jxjsx", "" + jsonText);

                        editor.commit();
                        editor.clear();
                    }

                    float tprice = Float.parseFloat(mPeopleList.get(position).getItem_price());
                    // oldprice adds the gross (undiscounted) amount, cents included: 0 + 99.5 is
                    // 99.5.
                    Constant.oldprice = Constant.oldprice + amnt;
                    String newpri = String.valueOf(Constant.oldprice);
                    Constant.TOTAL_PRICE = newpri;

                    // The item count is an int, so fractions drop after each add: 2 + 1.5 gives 3.
                    Constant.item = (int) (Constant.item + qntity);
                    String item_total = String.valueOf(Constant.item);
                    Constant.TOTAL_QTY = item_total;
                    // Create_Bill receives the new gross total and item count.
                    if (mContext instanceof Create_Bill) {
                        ((Create_Bill) mContext).toast(newpri,item_total);
                    }

                    dialog.dismiss();

                    notifyDataSetChanged();
                }

            }
        });

        dialog.show();
    }


    /**
     * Inserts into the shown list; unfiltered, that is also the list the filter searches, and
     * later rows move down by one.
     */
    public void restoreItem(int position, billing_model item) {
        mPeopleList.add(position, item);
        // notify item added by position
        notifyItemInserted(position);
    }

    @Override
    public int getItemCount() {
        return mPeopleList.size();
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new Filter reading mArrayList.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // This runs on a worker thread, so it builds the result without touching
                // mPeopleList, which the UI thread reads.
                String charString = charSequence.toString();
                ArrayList<billing_model> result;
                if (charString.isEmpty()) {
                    // This gives the shared mArrayList object back, so later in-place changes to
                    // mPeopleList also affect the filter source.
                    result = mArrayList;

                } else {
                    ArrayList<billing_model> filteredList = new ArrayList<>();
                    for (billing_model androidVersion : mArrayList) {
                        // A case-insensitive substring match: "tea" matches "Green Tea".
                        if (androidVersion.getItem_name().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(androidVersion);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Rows find their item in stocklist by name, so positions after filtering fit.
                mPeopleList = (ArrayList<billing_model>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * The item of the row at position in stocklist, found by name since a filter changes
     * positions.
     */
    private billing_model stock(int position) {
        // The first entry whose name matches ignoring case wins.
        for (billing_model item : stocklist) {
            if (item.getItem_name().equalsIgnoreCase(mPeopleList.get(position).getItem_name())) {
                return item;
            }
        }
        // With no name match, the entry at the same index is used, which throws if stocklist is
        // shorter than position.
        return stocklist.get(position);
    }

    /**
     * Holds the views of one item_lay row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        public ImageView personImageImgV;
        public TextView item_name, item_price, tax, stock_avail, counter, discount, stock_left;

        public ViewHolder(View v) {
            super(v);
            layout = v;
            item_name = (TextView) v.findViewById(R.id.item_name);
            item_price = (TextView) v.findViewById(R.id.item_price);
            counter = (TextView) v.findViewById(R.id.counter);
            discount = (TextView) v.findViewById(R.id.discount);
            tax = (TextView) v.findViewById(R.id.tax);
            stock_avail = (TextView) v.findViewById(R.id.stock);
            stock_left = (TextView) v.findViewById(R.id.stock_left);
            personImageImgV = (ImageView) v.findViewById(R.id.image);

            // Every holder creation replaces the adapter's dbHelper, so Showdialoge and getdata
            // need at least one row to have been created first.
            dbHelper = new Billing_Database(mContext);
        }
    }

    /**
     * Appends every database item to List in cursor order; the caller clears List first, and a
     * failure midway leaves the rows read so far.
     */
    private void Fetitems() {
        try {
            Cursor cursor = dbHelper.getitem();
            while (cursor.moveToNext()) {
                String Name = cursor.getString(cursor.getColumnIndex("item_name"));
                String price = cursor.getString(cursor.getColumnIndex("item_price"));
                String barcode = cursor.getString(cursor.getColumnIndex("item_barcode"));
                String cgst = cursor.getString(cursor.getColumnIndex("item_cgst"));
                String stock = cursor.getString(cursor.getColumnIndex("item_stock"));
                String discount = cursor.getString(cursor.getColumnIndex("item_discount"));
                String tax = cursor.getString(cursor.getColumnIndex("item_tax"));
                String catagory = cursor.getString(cursor.getColumnIndex("item_cat"));
                String hsn = cursor.getString(cursor.getColumnIndex("item_hsn"));
                Log.d("loger", "" + cursor.getString(cursor.getColumnIndex("item_name")));
                // Argument order is name, price, tax, discount, category, barcode, hsn, stock,
                // cgst.
                List.add(new billing_model(Name, price, tax, discount, catagory, barcode, hsn, stock, cgst));

            }
            cursor.close();

        } catch (Exception e) {

        }
    }


    /**
     * position indexes the full database list in List, not the shown rows; a position past its end
     * throws before the dialog opens.
     */
    public void Showdialoge(final int position) {
        // Cleared before reloading, so repeated calls do not stack duplicates.
        List.clear();
        Fetitems();

        final Dialog dialog;
        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_update_item);

        ImageView close = (ImageView) dialog.findViewById(R.id.close);
        Button save = (Button) dialog.findViewById(R.id.save);
        EditText item_name = (EditText) dialog.findViewById(R.id.item_name);
        final EditText item_price = (EditText) dialog.findViewById(R.id.item_price);
        final EditText tex_enter = (EditText) dialog.findViewById(R.id.tex_enter);
        final EditText discount_enter = (EditText) dialog.findViewById(R.id.discount_enter);
        final EditText barcode = (EditText) dialog.findViewById(R.id.barcode);
        final EditText hs_number = (EditText) dialog.findViewById(R.id.hs_number);
        final EditText stock = (EditText) dialog.findViewById(R.id.stock);
        final EditText cgst_tax = (EditText) dialog.findViewById(R.id.cgst_tax);


        item_name.setText(List.get(position).getItem_name());
        item_price.setText(List.get(position).getItem_price());
        tex_enter.setText(List.get(position).getItem_tax());
        discount_enter.setText(List.get(position).getItem_discount());
        barcode.setText(List.get(position).getItem_barcode());
        hs_number.setText(List.get(position).getItem_hsn());
        stock.setText(List.get(position).getItem_stock());
        cgst_tax.setText(List.get(position).getItem_cgst());
        Spinner spin = (Spinner) dialog.findViewById(R.id.spinner1);
        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This position is the spinner's, and it shadows the method's parameter.
                catagory = catagory_list[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext,
                android.R.layout.simple_spinner_item, catagory_list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        spin.setAdapter(dataAdapter);
        // The spinner starts at the item's own category, so saving keeps it.
        spin.setSelection(Math.max(0, Arrays.asList(catagory_list).indexOf(List.get(position).getItem_catagory())));

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isfound = false ;
                // Any exception during save is logged, and the dialog stays open.
                try{
                String itm_name = item_name.getText().toString();
                String itm_price = item_price.getText().toString();
                String tax = tex_enter.getText().toString();
                String discount = discount_enter.getText().toString();
                String barcode_numbr = barcode.getText().toString();
                String hsn_number = hs_number.getText().toString();
                String stockav = stock.getText().toString();
                String cgst = cgst_tax.getText().toString();

                // Only name and price are required. Empty tax, discount, stock or cgst are saved
                // as "0", which later parses.
                if (tax.isEmpty()) { tax = "0"; }
                if (discount.isEmpty()) { discount = "0"; }
                if (stockav.isEmpty()) { stockav = "0"; }
                if (cgst.isEmpty()) { cgst = "0"; }
                // Name and price are checked after the defaults, so only they can block the save.
                if (itm_name.isEmpty() || itm_price.isEmpty()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("You Must Fill All Compulsary The Fields");
                    builder.setIcon(R.drawable.icon_bill);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();

                } else {

                    if (isfound || isfound) {

                    } else {


                        // The category is the spinner's current choice.
                        billing_model item = new billing_model(itm_name, itm_price, tax, discount, catagory, barcode_numbr, hsn_number, stockav, cgst);
                        // The row is found by the item's old name, so a renamed item is updated.
                        dbHelper.update_allitem(List.get(position).getItem_name(), mContext, item);
                        // getdata reloads the pinned rows from the database, so any active filter
                        // is dropped.
                        getdata();
                        notifyDataSetChanged();
                        // Closes the edit dialog; the alert declared in the other branch is out of
                        // scope here.
                        dialog.dismiss();

                    }
                }
            }catch (Exception e){
                    Log.d("klahb",""+e);
                }
            }
        });
        dialog.show();
    }

    /**
     * Clears the full list a search filters, shows it, and refills it with the database rows of the
     * pinned items, which also replace those items in stocklist. A renamed item leaves the pins.
     */
    private void getdata() {
        try {
            // Points the shown list back at the full list and empties it, which empties the list
            // passed to the constructor too.
            mPeopleList = mArrayList;
            mPeopleList.clear();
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

                Log.d("loger", "" + cursor.getString(cursor.getColumnIndex("item_name")));
                billing_model row = new billing_model(Item_Name, Item_price, tax, discount, cat, barcode, hsn_nmber, stock, cgst);
                // indexOf matches by billing_model.equals; a matched row replaces its stocklist
                // entry, so later stock checks and binds see database values.
                int pinned = stocklist.indexOf(row);
                if (pinned >= 0) {
                    stocklist.set(pinned, row);
                    mPeopleList.add(row);
                }

                // Rebinds after every row read, not once at the end.
                notifyDataSetChanged();

            }
            cursor.close();

        } catch (Exception e) {

        }

    }
}
