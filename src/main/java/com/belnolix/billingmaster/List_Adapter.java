/*
 * Lists stock items from the local database, lets a tap add a chosen quantity to the current bill,
 * and lets a long press pin, edit or delete an item. Bill lines are kept in mybill, read at
 * construction from SharedPreferences "myPrefs" under "key" as Gson JSON and written back in full
 * after every add. Running bill totals live in static Constant fields that each add reads, raises
 * and stores again. mPeopleList is what the rows show and mArrayList is the full list a search
 * filters. List is a separate copy reloaded from the database for the option and edit dialogs, and
 * pinned items persist under "myPrefslist".
 */
package com.belnolix.billingmaster;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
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

public class List_Adapter extends RecyclerView.Adapter<List_Adapter.ViewHolder> implements Filterable {
	
	private Context mContext;
	
	/**
	 * The list the rows show. The filter replaces it, so it may be a subset of mArrayList or the
	 * same object, and row positions always index this list.
	 */
	private ArrayList<billing_model> mPeopleList;
	
	/**
	 * The full item list the filter searches; it starts as the very object passed in as
	 * mPeopleList.
	 */
	private ArrayList<billing_model> mArrayList;
	
	
	/**
	 * Bill lines for the current bill, seeded from saved preferences in the constructor and grown
	 * by each accepted add.
	 */
	public ArrayList<billing_model> mybill = new ArrayList<>();
	public ArrayList<billing_model> update = new ArrayList<>();
	/**
	 * Receives the decoded saved bill before it is copied into mybill.
	 */
	public ArrayList<billing_model> myarray = new ArrayList<>();
	/**
	 * Category chosen in the edit dialog's spinner; it is the value written on save.
	 */
	String catagory;
	/**
	 * Order matches the spinner's indexes in Showdialoge; the same names pick row icons in
	 * onBindViewHolder.
	 */
	String[] catagory_list = { "Other","Food", "Crockery", "Furniture", "Electronics","Medicine","Cloths","Books"};
	
	
	/**
	 * Database copy used by the option and edit dialogs. Fetitems only appends, so callers clear
	 * it first.
	 */
	private ArrayList<billing_model> List = new ArrayList<billing_model>();
	/**
	 * Pinned items, reloaded from "myPrefslist" before each pin so the duplicate check sees what
	 * was saved.
	 */
	private ArrayList<billing_model> Pin_List = new ArrayList<>();
	
	/**
	 * Cleared on each tap and on each save in the edit dialog.
	 */
	public boolean isfound=false;
	
	int value = 0;
	/**
	 * Records the adapter position of the last row tapped for purchase.
	 */
	int selectedPosition = -1; 
	
	int oldprice = 0;
	int item = 0;
	
	/**
	 * Assigned in each ViewHolder constructor, so it is null until the first row holder exists;
	 * Fetitems, getdata and the delete and save handlers rely on it.
	 */
	private Billing_Database dbHelper;
	/**
	 * Stock of the item being added, parsed when Proceed is pressed.
	 */
	float stock_ava;
	
	/**
	 * Both list fields are given the same list, so until a search runs, a change through one is
	 * seen through the other.
	 */
	public List_Adapter(Context mContext,
	                     ArrayList<billing_model> mPeopleList) {
		this.mContext = mContext;
		this.mPeopleList = mPeopleList;
		this.mArrayList = mPeopleList;
		
		// The bill lists are emptied so mybill holds only what is loaded from preferences below.
		mybill.clear();
		update.clear();
		myarray.clear();
		
		
		// With no saved bill, getString returns null and toString throws; the catch swallows it
		// and mybill stays empty.
		try {
			SharedPreferences sharedPref1 = mContext.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor1 = sharedPref1.edit();
			Gson gson = new Gson();
			String jsonText3 = sharedPref1.getString("key", null);
			myarray = new Gson().fromJson(jsonText3.toString(),
					new TypeToken<List<billing_model>>() {
					}.getType());
			// Loaded bill lines are kept so the next add saves them together with the new line.
			mybill.addAll(myarray);
			
			
		}catch (Exception e){
		
		}
		
		
	}
	
	
	
	/**
	 * Each holder made here also creates a Billing_Database through the ViewHolder constructor.
	 */
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).
				inflate(R.layout.item_lay, parent, false);
		ViewHolder vh = new ViewHolder(v);
		return vh;
	}
	/**
	 * Fills a row from mPeopleList at this position and wires tap to purchase and long press to
	 * options.
	 */
	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		holder.item_name.setText( "" +  mPeopleList.get(position).getItem_name());
		holder.item_price.setText( "Price : " +  mPeopleList.get(position).getItem_price());
		holder.tax.setText( "Tax : " +  mPeopleList.get(position).getItem_tax());
		holder.discount.setText( "Discount : " +  mPeopleList.get(position).getItem_discount());
		holder.counter.setText( "Category : " +  mPeopleList.get(position).getItem_catagory());
		String cat = mPeopleList.get(position).getItem_catagory();
		
		String barcode = mPeopleList.get(position).getItem_barcode();
		String cgst = mPeopleList.get(position).getItem_cgst();
		String hsn_number = mPeopleList.get(position).getItem_hsn();
		final String stock = mPeopleList.get(position).getItem_stock();
		
		holder.stock_left.setText(stock);
		// Stock is read as a float, so "2.5" gives 2.5; text that is not a number throws here and
		// the row cannot bind.
		final float sto = Float.parseFloat(mPeopleList.get(position).getItem_stock());
		
		
		// Zero or negative stock shows the label; any positive value clears it, which matters
		// because holders are reused for other rows.
		if(sto <= 0) {

			holder.stock_avail.setText("Out Of Stock");
	
		}else{
			holder.stock_avail.setText("");
		}
		
		// Icon is chosen by a case-insensitive category match; a category outside these eight sets
		// no image, so the view keeps whatever it last showed.
		if (cat.equalsIgnoreCase("Other")) {
			
			holder.personImageImgV.setImageResource(R.drawable.other_item);
		}	else if (cat.equalsIgnoreCase("Food")) {
			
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
		}else if (cat.equalsIgnoreCase("Books")) {
			
			holder.personImageImgV.setImageResource(R.drawable.study);
		}
		
		// The listener captures this bind's position and parsed stock, so it acts on the values as
		// they were when the row was bound.
		holder.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Log.d("id_itom",""+position);
	
				// A purchase is refused when stock parses to zero or below, as the row shows.
				if(sto <= 0){
					Toast.makeText(mContext, "Out Of Stock , Can't Purchase", Toast.LENGTH_SHORT).show();
				}
				else {
				
					Constant.Ex = "test Vin";
					selectedPosition = position;
					isfound = false;
					// Rows are rebound before the dialog opens; the dialog keeps the holder passed
					// here to update its stock text.
					notifyDataSetChanged();
					showitemdialog(position,  holder);
					Log.d("scke",""+holder.stock_left.getText().toString());
				}
			}
		});
		
		holder.layout.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				// Returning true consumes the long press so no tap follows it.
				Showoptiondialog(position);
				return true;
			}
		});
		
		
	}
	
 	private void Showoptiondialog(final int row) {
		
		// List is rebuilt from the database on every open. Clearing it first keeps Fetitems from
		// appending duplicates. The row may be from a filtered list, so its item is found by name.
		List.clear();
		Fetitems();
		// If no item in List equals the probe, indexOf gives -1 and the List.get calls below
		// throw.
		final int position = List.indexOf(new billing_model(mPeopleList.get(row).getItem_name(), null, null, null, null, null, null, null, null));
		final Dialog dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.option_dialog);
		RelativeLayout layout =(RelativeLayout)dialog.findViewById(R.id.relative);
		
	
		
		TextView itemname = (TextView)dialog.findViewById(R.id.itemname);
		TextView itemprice = (TextView)dialog.findViewById(R.id.itemprice);
		
		Button pin = (Button)dialog.findViewById(R.id.pin);
		Button delete_item = (Button)dialog.findViewById(R.id.delete_item);
		Button edit_item = (Button)dialog.findViewById(R.id.edit_item);
		
		itemname.setText( List.get(position).getItem_name());
		itemprice.setText(List.get(position).getItem_price());
		
		pin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Emptied first so a failed load below leaves an empty list instead of an older
				// one.
				Pin_List.clear();
				
				
				// A missing "Pin_List" key makes getString return null and toString throw; the
				// catch keeps the empty list.
				try {
					SharedPreferences sharedPref  =  mContext.getSharedPreferences("myPrefslist", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPref.edit();
					Gson gson = new Gson();
					String jsonText = sharedPref.getString("Pin_List", null);
					Pin_List = new Gson().fromJson(jsonText.toString(),
							new TypeToken<List<billing_model>>() {
							}.getType());
				}catch (Exception e){
				
				}
				
				// This local flag hides the adapter field; names are compared ignoring case, so
				// "Rice" and "rice" count as the same pin.
				boolean isfound=false;
				for(int pos=0; pos<Pin_List.size(); pos++){
					if(Pin_List.get(pos).getItem_name().equalsIgnoreCase(List.get(position).getItem_name())){
						isfound=true;
					}
				}
			
				if(isfound){
					
					Toast.makeText(mContext, "Already exist", Toast.LENGTH_SHORT).show();
					
					dialog.dismiss();
				
				}else {
			Pin_List.add(List.get(position));
					
					SharedPreferences sharedPref  =  mContext.getSharedPreferences("myPrefslist", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPref.edit();
					// Every key in "myPrefslist" is wiped before the whole list is written back,
					// so the file holds only Pin_List.
					editor.clear();
					Gson gson = new Gson();
					ArrayList<billing_model> textList = new ArrayList<billing_model>();
					textList.addAll(Pin_List);
					String jsonText = gson.toJson(textList);
					editor.putString("Pin_List", jsonText);
					Log.d("jxjsx", "" + jsonText);
					// commit writes synchronously, so the pin is stored before the toast appears.
					editor.commit();
					Log.d("tag", "textList ; " + textList.size());
					Toast.makeText(mContext, " Successfully Done", Toast.LENGTH_SHORT).show();
					
					dialog.dismiss();
				}
			}
		});
		
		edit_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				// The index passed on is into List, not mPeopleList; Showdialoge reads List at it.
				Showdialoge(position);
			}
		});
		
		delete_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				// List is reloaded again so the name taken for deletion reflects the database at
				// the moment Delete is pressed.
				List.clear();
				Fetitems();
				final String name = List.get(position).getItem_name();
				
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle("Are you sure?");
				
				// Add the buttons;
				
				builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int id) {
						// The row is removed from the database by name, from the shown list by
						// position and from the full list a search filters. All are needed so the
						// view matches the stored data.
						dbHelper.deleteitem(name,mContext);
						mArrayList.remove(mPeopleList.remove(row));
						notifyDataSetChanged();
						dialog.dismiss();
					}
				});
				// Cancel only closes the confirmation; the option dialog stays open.
				builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int which) {
					
					}
				});
				AlertDialog dialog1 = builder.create();
				dialog1.show();
			}
		});
		
		dialog.show();
	}
	
	                 //////////////// M A I N   D I A L O G E ///////////////////
	
	private void showitemdialog(final int position, final ViewHolder holder) {
		
		
		
		// Dialog for adding the tapped item to the bill with quantity, tax and discount.
		final Dialog dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.select_item);
		RelativeLayout layout = (RelativeLayout)dialog.findViewById(R.id.relative);
		
		
		
		final TextView I_name = (TextView)dialog.findViewById(R.id.item_name);
		final TextView I_price = (TextView)dialog.findViewById(R.id.item_price);
		final EditText discount_enter = (EditText)dialog.findViewById(R.id.discount_enter);
		final EditText tex_enter = (EditText)dialog.findViewById(R.id.tex_enter);
		final EditText quentity = (EditText)dialog.findViewById(R.id.quentity);
		
		
		Button proceed = (Button)dialog.findViewById(R.id.proceed_buttenm);
		Button cancel_action = (Button)dialog.findViewById(R.id.cancel_action);
		
		// Quantity starts at 1 so Proceed works without typing.
		quentity.setText("1");
		
		
		final String bill_name = mPeopleList.get(position).getItem_name();
		final String bill_price = mPeopleList.get(position).getItem_price();
		String tex = mPeopleList.get(position).getItem_tax().toString();
		String discount = mPeopleList.get(position).getItem_discount();
		String barcode = mPeopleList.get(position).getItem_barcode();
		final String cgst = mPeopleList.get(position).getItem_cgst();
		String hsn_number = mPeopleList.get(position).getItem_hsn();
		final String stock_avl = mPeopleList.get(position).getItem_stock();
		

			// The adapter position is stored as the bill line's id.
			final long id = position;
		
		// Both tax strings must parse as numbers or opening the dialog throws.
		float tex1 = Float.parseFloat(tex);
		float tex2 = Float.parseFloat(cgst);
	
		// The tax field is prefilled with the sum of both taxes, for example tax "9" and cgst "9"
		// give "18.0".
		String texx1 = String.valueOf(tex1+tex2);
		
		I_name.setText(bill_name);
		I_price.setText(bill_price);
		tex_enter.setText(texx1);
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
				
				
				float i_tax;
				String tex_String = tex_enter.getText().toString();
				String discount_string = discount_enter.getText().toString();
				final String qty = quentity.getText().toString();
				// Any blank field stops the add before parsing, so empty text never reaches
				// parseFloat.
				if (qty.isEmpty() || tex_String.isEmpty() || discount_string.isEmpty()) {
					Toast.makeText(mContext, "Fill Quantity, Tax And Discount", Toast.LENGTH_SHORT).show();
					return;
				}
				
				String stock_left;
				
				// Stock may be a decimal, as a sale of a decimal quantity leaves it.
				stock_ava = Float.parseFloat(stock_avl);
				
			
				
				float qntity = Float.parseFloat(quentity.getText().toString());
				
				// The difference is cast to int and truncated, for example stock 10 and quantity
				// 2.5 give 7.5 and then 7, stored as "7".
				int qun_minus = (int) (stock_ava - qntity);
				
				
			stock_left = String.valueOf(qun_minus);

			
		  // This is set before the limit check, so it also holds a negative value when the
		  // quantity is rejected.
		  Constant.stock_left = stock_left;
			// A quantity above stock is refused and the dialog stays open; an equal quantity is
			// allowed and leaves 0.
			if(stock_ava < qntity)
			{
				
Toast.makeText(mContext, " Exceed Stock Limit, Max Amount = "+stock_avl, Toast.LENGTH_SHORT).show();

			}
		
			else {
				holder.stock_left.setText(stock_left);
				// The row's stock is lowered by what the bill holds, so a second add checks the rest.
				mPeopleList.get(position).setItem_stock(stock_left);
			
				Log.d("sckeksc",""+holder.stock_left.getText());
				notifyDataSetChanged();
				float i_dis;
				float tax_price;
				float new_amnt;
				
				
				
				// Price is read back from the dialog's price text, which holds the item's price
				// string.
				float price = Float.parseFloat(I_price.getText().toString());
				 // This is the edited combined tax from the field, not the stored item tax.
				 i_tax = Float.parseFloat(tex_enter.getText().toString());
				float disc = Float.parseFloat(discount_enter.getText().toString());
				float cgst_tax = Float.parseFloat(cgst);
				notifyDataSetChanged();
				// Example: price 100 and quantity 2 give amnt 200.
				float amnt = (price * qntity);
				String amont = String.valueOf(amnt);
				
				
				// Discount is a percentage of the line amount: 200 with discount 10 gives i_dis 20
				// and amont_dis 180.
				i_dis = (amnt / 100) * (disc);
				float amont_dis = amnt - i_dis;
				// tax portion already contained in the discounted amount
				tax_price = (amont_dis - (amont_dis / (100 + i_tax)) * 100);
				
				
				// Only the discounted amount goes into the bill total, because the item tax is
				// treated as already inside the price. With a discounted amount of 118 and tax 18,
				// tax_price = 118 - 118/118*100 = 18.
				new_amnt = amont_dis;
				
				
				// Constant.Final_amnt must already hold a number, as must tex_applied and
				// total_disco below; otherwise parsing throws inside the click.
				float previ = Float.parseFloat(Constant.Final_amnt);
				float final_amnt = previ + new_amnt;
				Constant.Final_amnt = String.valueOf(final_amnt);
				
				
				float previ_tax = Float.parseFloat(Constant.tex_applied);
				
				float new_tax = previ_tax + tax_price;
				// Locale.US keeps a dot as the decimal sign, so the stored tax parses again on the
				// next add; the value is rounded to two places.
				String new_tax1 = String.format(Locale.US, "%.2f", new_tax);
				
				Constant.tex_applied = String.valueOf(new_tax1);
				
				float previ_dis = Float.parseFloat(Constant.total_disco);
				float new_dis = previ_dis + i_dis;
				Constant.total_disco = String.valueOf(new_dis);
				
				
				
				// The date is formatted in the device's default locale and style.
				String currentDateTimeString = DateFormat.getDateInstance().format(new Date());
				
				
				mybill.add(new billing_model(id, bill_name, bill_price, qty,stock_left, currentDateTimeString));
				
				
				
				// mybill is created at field declaration and only reassigned nowhere, so the save
				// below runs on every accepted add.
				if (mybill != null) {
					
					// The whole bill, old lines and the new one, replaces the stored "key" value
					// each time.
					SharedPreferences sharedPref = mContext.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPref.edit();
					Gson gson = new Gson();
					ArrayList<billing_model> textList = new ArrayList<billing_model>();
					textList.addAll(mybill);
					String jsonText = gson.toJson(textList);
					editor.putString("key", jsonText);
					Log.d("jxjsx", "" + jsonText);
					editor.commit();
				}
				
				
				
				
				// This total takes the amount before discount, while Final_amnt takes it after
				// discount.
				Constant.oldprice += amnt;
				String newpri = String.valueOf(Constant.oldprice);
				Constant.TOTAL_PRICE = newpri;
				// The item count adds the quantity truncated to int, so the total grows by 2 for a
				// quantity of 2.5.
				Constant.item = (int) (Constant.item + qntity);
				String item_total = String.valueOf(Constant.item);
				Constant.TOTAL_QTY = item_total;
				
				// The hosting screen is told the new total and quantity only when the context is a
				// Create_Bill.
				if (mContext instanceof Create_Bill)
					((Create_Bill) mContext).toast(newpri,item_total);
				
				
				dialog.dismiss();
				
				notifyDataSetChanged();
				
				
			}}
		});
		
		
		dialog.show();
		
	}
	
	/**
	 * Inserts into the shown list only and animates that one slot.
	 */
	public void restoreItem(int position, billing_model item) {
		mPeopleList.add(position, item);
		notifyItemInserted(position);
	}
	@Override
	public int getItemCount() {
		return mPeopleList.size();
	}
	/**
	 * Holds one row's views; building it also sets the adapter's dbHelper.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		public TextView item_name,tax;
		public TextView item_price;
		public TextView counter;
		public TextView discount;
		public TextView stock_avail,stock_left;
		public ImageView personImageImgV;
		public View layout;
		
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
			dbHelper = new Billing_Database(mContext);
		}
	}
	
	@Override
	public Filter getFilter() {
		// A new Filter is made on each call; it reads mArrayList and never changes it.
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence charSequence) {
				// An empty query restores the full list. Otherwise the match is a case-insensitive
				// substring test on the item name.
				// This runs on a worker thread, so it builds the result without touching
				// mPeopleList, which the UI thread reads.
				String charString = charSequence.toString();
				ArrayList<billing_model> result;
				if (charString.isEmpty()) {
					// The full list itself is returned, so after an empty query mPeopleList and
					// mArrayList are again one object.
					result = mArrayList;
				} else {
					ArrayList<billing_model> filteredList = new ArrayList<>();
					
					
					for (billing_model androidVersion : mArrayList) {
						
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
			protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
				// From here on row positions index the filtered result, and the tap and long-press
				// handlers use those positions.
				mPeopleList = (ArrayList<billing_model>) filterResults.values;
				notifyDataSetChanged();
			}
		};
	}
	
	/**
	 * Appends every database row to List without clearing it; any exception is swallowed, leaving
	 * List with the rows read so far.
	 */
	private void Fetitems() {
		try {
			Cursor cursor = dbHelper.getitem();
			
			
			while (cursor.moveToNext()) {
				String Name = cursor.getString(cursor.getColumnIndex( "item_name"));
				String price = cursor.getString(cursor.getColumnIndex("item_price"));
				String barcode = cursor.getString(cursor.getColumnIndex("item_barcode"));
				String cgst = cursor.getString(cursor.getColumnIndex("item_cgst"));
				final String stock = cursor.getString(cursor.getColumnIndex("item_stock"));
				String discount = cursor.getString(cursor.getColumnIndex("item_discount"));
				String tax = cursor.getString(cursor.getColumnIndex("item_tax"));
				String catagory = cursor.getString(cursor.getColumnIndex("item_cat"));
				String hsn = cursor.getString(cursor.getColumnIndex("item_hsn"));
				
				Log.d("loger", "" + cursor.getString(cursor.getColumnIndex("item_name")));
				List.add(new billing_model(Name, price,tax, discount,catagory,barcode,hsn,stock,cgst));
			}
			
			// The cursor is closed only when the loop ends normally; an exception skips this line.
			cursor.close();
		} catch (Exception e) {
		
		}
	}

	/**
	 * Edit dialog for the item at this index in List, prefilled with its stored fields.
	 */
	public void Showdialoge(final int position) {
		
		final Dialog dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);

		dialog.setContentView(R.layout.dialog_update_item);
		
		ImageView close = (ImageView) dialog.findViewById(R.id.close);
		Button save = (Button) dialog.findViewById(R.id.save);
		
		final EditText item_name = (EditText) dialog.findViewById(R.id.item_name);
		final EditText item_price = (EditText) dialog.findViewById(R.id.item_price);
		final EditText tex_enter = (EditText) dialog.findViewById(R.id.tex_enter);
		final EditText discount_enter = (EditText) dialog.findViewById(R.id.discount_enter);
		final EditText barcode = (EditText) dialog.findViewById(R.id.barcode);
		final EditText hs_number = (EditText) dialog.findViewById(R.id.hs_number);
		final EditText stock = (EditText) dialog.findViewById(R.id.stock);
		final EditText cgst_tax = (EditText) dialog.findViewById(R.id.cgst_tax);
		
		item_name.setText(List.get(position).getItem_name());
		item_price.setText( List.get(position).getItem_price());
		tex_enter.setText( List.get(position).getItem_tax());
		discount_enter.setText( List.get(position).getItem_discount());
		barcode.setText(List.get(position).getItem_barcode());
		hs_number.setText(List.get(position).getItem_hsn());
		stock.setText(List.get(position).getItem_stock());
		cgst_tax.setText(List.get(position).getItem_cgst());
		
		Spinner spin = (Spinner) dialog.findViewById(R.id.spinner1);
		spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				catagory = catagory_list[i];
				
			}
			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
				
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
				
				isfound=false;
				try {
					String itm_name = item_name.getText().toString();
					String itm_price = item_price.getText().toString();
					String tax = tex_enter.getText().toString();
					String discount = discount_enter.getText().toString();
					String barcode_numbr = barcode.getText().toString();
					String  hsn_number = hs_number.getText().toString();
					String stockav = stock.getText().toString();
					String cgst = cgst_tax.getText().toString();
					
					// Blank tax, discount, stock and cgst are saved as "0"; barcode and HSN are
					// saved as typed.
					if(tax.equalsIgnoreCase("")){
					tax = "0";
					}
					if(discount.equalsIgnoreCase("")){
						discount = "0";
					}
					if(stockav.equalsIgnoreCase("")){
						stockav = "0";
					}
					if(cgst.equalsIgnoreCase("")){
						cgst = "0";
					}
					
					// Only name and price are required; if either is blank a notice shows and the
					// dialog stays open.
					if (!itm_name.isEmpty() && !itm_price.isEmpty() ) {
						
						if(!isfound ){
							if(!isfound ){
								
								// The name before editing is the database key, so a renamed item
								// updates its existing row.
								final String item_name1=List.get(position).getItem_name();
								
								billing_model item = new billing_model(itm_name, itm_price,tax,discount,catagory,barcode_numbr,hsn_number,stockav,cgst);
								
								
								dbHelper.update_allitem(item_name1,mContext, item);
								// Reloads the lists from the database so the rows show the saved
								// values.
								getdata();
								notifyDataSetChanged();
								dialog.dismiss();
							}
						}
						
					} else{
						
						android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
						builder.setTitle("You Must Fill All Compulsary The Fields");
						builder.setIcon(R.drawable.icon_bill);
						
						builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialogInterface, int id) {
							
							}
						});
						android.app.AlertDialog dialog1 = builder.create();
						dialog1.show();
						
					}
					
				}catch (Exception e){
					// Any exception while saving is only logged and the edit dialog stays open.
					Log.d("klahb",""+e);
				}
				
			}
		});
		
		dialog.show();
	}
	/**
	 * Replaces the shown list with a fresh database read and resets it to the full list; any
	 * exception is swallowed, which can leave the list empty or part-filled.
	 */
	private void getdata() {
		try {
			// The full list a search filters is reloaded, and shown, so a later search finds the
			// saved values.
			mPeopleList = mArrayList;
			mPeopleList.clear();
			Cursor cursor = dbHelper.getitem();
			
			
			while (cursor.moveToNext()) {
				String Item_Name = cursor.getString(cursor.getColumnIndex( "item_name"));
				String Item_price = cursor.getString(cursor.getColumnIndex("item_price"));
				String tax = cursor.getString(cursor.getColumnIndex("item_tax"));
				String cat = cursor.getString(cursor.getColumnIndex("item_cat"));
				String discount = cursor.getString(cursor.getColumnIndex("item_discount"));
				String barcode = cursor.getString(cursor.getColumnIndex("item_barcode"));
				String hsn_nmber = cursor.getString(cursor.getColumnIndex("item_hsn"));
				String stock = cursor.getString(cursor.getColumnIndex("item_stock"));
				String cgst = cursor.getString(cursor.getColumnIndex("item_cgst"));
				Log.d("loger", "" + cursor.getString(cursor.getColumnIndex("item_name")));
				mPeopleList.add(new billing_model(Item_Name, Item_price,tax,discount,cat,barcode,hsn_nmber,stock,cgst));
				// The adapter is told of a change after every row added, not once at the end.
				notifyDataSetChanged();
			}
			
			cursor.close();
		} catch (Exception e) {
		
		}
	}
	
}
