/*
 * Stores the app's data in a local SQLite file with three tables: login rows for owners, item rows
 * with price, tax, discount, stock and codes, and user rows with a name and a number. The insert
 * methods copy fields from a billing_model into ContentValues and close the connection afterwards.
 * The query methods return open Cursors over a whole table. The update and delete methods match
 * rows by name, not by id. The table and column name constants are public, so callers can read
 * Cursor columns by name.
 */
package com.belnolix.billingmaster;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

public class Billing_Database extends SQLiteOpenHelper {




    /**
     * The update and delete statements further down also spell Item and Login literally, so
     * renaming a table means changing those strings as well.
     */
    public static final String TABLE_LOGIN = "Login";
    public static final String TABLE_ITEM = "Item";
    public static final String TABLE_USER = "User";



    public static final String DATABASE_NAME ="billing.db";
    /**
     * Raising this number makes Android call onUpgrade on existing installs, and onUpgrade drops
     * every table along with its data.
     */
    private static final int DATABASE_VERSION = 1;


    public static final String OWNER_ID = "owner_id";
    public static final String OWNER_NAME = "owner_name";
    public static final String OWNER_NUMBER = "owner_number";
    public static final String OWNER_PASSWARD = "owner_passward";



    public static final String ITEM_ID = "item_id";
    public static final String ITEM_NAME= "item_name";
    public static final String ITEM_CAT = "item_cat";
    public static final String ITEM_TAX = "item_tax";
    public static final String ITEM_DISCOUNT = "item_discount";
    public static final String ITEM_BARCODE = "item_barcode";
    public static final String ITEM_HSN = "item_hsn";
    public static final String ITEM_STOCK = "item_stock";
    public static final String ITEM_CGST = "item_cgst";
    public static final String ITEM_PRICE = "item_price";



    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String USER_NUMBER = "user_number";
    public static final String USER_EMAIL = "user_email";
    public static final String USER_GENDER = "gender";


    public Billing_Database(Context context){ super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }
    /**
     * Runs only when the database file is first created. Columns declared NUMBER get numeric
     * affinity in SQLite, so text that reads as a number is stored as a number.
     */
    @Override
    public void onCreate(SQLiteDatabase db){
        db.execSQL(" CREATE TABLE "+TABLE_LOGIN+" (" +
                ""+OWNER_ID+" INTEGER PRIMARY KEY AUTOINCREMENT, " +
                ""+OWNER_NAME+" TEXT , " +
                ""+OWNER_NUMBER+" NUMBER , " +
                ""+OWNER_PASSWARD+" TEXT );");
        db.execSQL(" CREATE TABLE "+TABLE_ITEM+" (" +
                ""+ITEM_ID+" INTEGER PRIMARY KEY AUTOINCREMENT, " +
                ""+ITEM_NAME+" TEXT , " +
                ""+ITEM_CAT+" TEXT , " +
                ""+ITEM_TAX+" NUMBER , " +
                ""+ITEM_DISCOUNT+" NUMBER , " +
                ""+ITEM_BARCODE+" NUMBER , " +
                ""+ITEM_HSN+" NUMBER , " +
                ""+ITEM_STOCK+" NUMBER , " +
                ""+ITEM_CGST+" NUMBER , " +
                ""+ITEM_PRICE+" NUMBER );");
        db.execSQL(" CREATE TABLE "+TABLE_USER+" (" +
                ""+USER_ID+" INTEGER PRIMARY KEY AUTOINCREMENT, " +
                ""+USER_NAME+" TEXT , " +
                ""+USER_NUMBER+" NUMBER );");


    }
    /**
     * Drops all three tables and rebuilds them through onCreate, so every stored owner, item and
     * user is lost on a version change.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db,  int oldVersion, int newVersion){
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_LOGIN);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_ITEM);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_USER);

        onCreate(db);
    }


    // INSERT VALUES
    public boolean newregister(billing_model Database_models) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(OWNER_NAME, Database_models.getOwner_name());
        values.put(OWNER_NUMBER, Database_models.getOwner_numer());
        values.put(OWNER_PASSWARD, Database_models.getOwner_passward());

        db.insert(TABLE_LOGIN, null, values);
        // only the column names are logged, the values include the password
        Log.d("loger1",""+values.keySet());
        //close database
        db.close();
        // The row id returned by insert is never read, so this method returns true even when the
        // insert fails and insert returns -1.
        return true;
    }

    /**
     * Inserts one item row. item_id is not set here, so SQLite assigns it through AUTOINCREMENT.
     */
    public boolean newitem(billing_model Database_models) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(ITEM_NAME, Database_models.getItem_name());
        values.put(ITEM_PRICE, Database_models.getItem_price());
        values.put(ITEM_CAT, Database_models.getItem_catagory());
        values.put(ITEM_DISCOUNT, Database_models.getItem_discount());
        values.put(ITEM_TAX, Database_models.getItem_tax());
        values.put(ITEM_BARCODE, Database_models.getItem_barcode());
        values.put(ITEM_CGST, Database_models.getItem_cgst());
        values.put(ITEM_HSN, Database_models.getItem_hsn());
        values.put(ITEM_STOCK, Database_models.getItem_stock());

        db.insert(TABLE_ITEM, null, values);
        Log.d("loger1",""+values);
        //close database
        db.close();
        return true;
    }

    /**
     * Writes only the name and the number, the two data columns of the User table.
     */
    public boolean newuser(billing_model Database_models) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(USER_NAME, Database_models.getUser_name());
        values.put(USER_NUMBER, Database_models.getUser_numer());

        db.insert(TABLE_USER, null, values);
        Log.d("loger1",""+values);
        //close database
        db.close();
        return true;
    }


    // GET VALUES
    public Cursor getlog() {
        // Returns a Cursor over every Login row. The caller owns the Cursor and has to close it,
        // and the connection stays open while the Cursor is in use.
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT * FROM "+TABLE_LOGIN+"";
        Cursor c = db.rawQuery(query, null);
        return c;
    }

    /**
     * Follows the same pattern for Item: it returns all rows and all columns, in the order set in
     * onCreate, with item_id first.
     */
    public Cursor getitem() {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT * FROM "+TABLE_ITEM+"";
        Cursor c1 = db.rawQuery(query, null);
        return c1;
    }
    public Cursor alluser() {
        SQLiteDatabase db = this.getWritableDatabase();

        String query = "SELECT * FROM "+TABLE_USER+"";

        Cursor c1 = db.rawQuery(query, null);
        return c1;
    }

    /**
     * Sets the stock of every Item row whose name equals item_name; in SQLite, == compares the
     * same way as =. If no row matches, nothing changes and no error is raised.
     */
    public void update_item_stock(String item_name, Context context, billing_model contact , String stock) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("UPDATE  Item SET item_stock =?  WHERE item_name==?", new Object[]{stock, item_name});
    }

    /**
     * Overwrites all nine data columns of each Item row named name with the model's values. The
     * new name comes from the model, so the same call can rename the item.
     */
    public void update_allitem(String name, Context context, billing_model contact  ) {


        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("UPDATE  Item SET item_name =?, item_cat =?, item_price =?, item_tax =?, item_discount =?, item_barcode =?, item_hsn =?, item_stock =?, item_cgst =?  WHERE item_name==?",
                new Object[]{contact.getItem_name(), contact.getItem_catagory(), contact.getItem_price(), contact.getItem_tax(), contact.getItem_discount(), contact.getItem_barcode(), contact.getItem_hsn(), contact.getItem_stock(), contact.getItem_cgst(), name});
        // execSQL reports no row count, so this toast appears even when no row matched the name.
        Toast.makeText(context, "Updated successfully.", Toast.LENGTH_SHORT).show();
    }


    public void deleteitem(String Name, Context context) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Names are not declared unique, so this removes every item that carries that exact name.
        db.execSQL("DELETE FROM "+TABLE_ITEM+" WHERE item_name==?", new Object[]{Name});
        Toast.makeText(context, "Deleted successfully.", Toast.LENGTH_SHORT).show();
    }

    public void deleteowner(String Name, Context context) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every owner row with that exact name, in the same way as deleteitem.
        db.execSQL("DELETE FROM "+TABLE_LOGIN+" WHERE owner_name==?", new Object[]{Name});
        Toast.makeText(context, "Deleted successfully.", Toast.LENGTH_SHORT).show();
    }

    public void update_owner(String name, Context context , String passward  ) {


        SQLiteDatabase db = this.getWritableDatabase();
        // Changes only the password column, and it does so for every owner row with the given
        // name.
        db.execSQL("UPDATE  Login SET owner_passward =?  WHERE owner_name==?", new Object[]{passward, name});
        Toast.makeText(context, "Updated successfully.", Toast.LENGTH_SHORT).show();
    }

    public void update_owner_all(String name, Context context ,String new_name,String new_number) {


        SQLiteDatabase db = this.getWritableDatabase();
        // The WHERE clause matches on the old name, so new_name can be any value, including the
        // old name unchanged.
        db.execSQL("UPDATE  Login SET owner_name =?, owner_number =?  WHERE owner_name==?", new Object[]{new_name, new_number, name});
        Toast.makeText(context, "Updated successfully.", Toast.LENGTH_SHORT).show();
    }

}
