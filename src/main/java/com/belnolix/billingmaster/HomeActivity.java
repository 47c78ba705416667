/*
 * Runs the home screen of a billing app. Buttons and a navigation drawer lead to bill creation,
 * the PDF list, the item and customer dialogs, and barcode scanning. Items and customers are
 * written through Billing_Database from two dialogs. The item dialog rejects names already present
 * in a list that Fetitems loads. A scan comes back through onActivityResult, which compares the
 * code with stored barcodes and opens the item dialog prefilled through Constant.scanResult.
 * Shared preferences hold serialized bill lists and login details, and the logout row clears the
 * login details before handing over to LoginActivity.
 */
package com.belnolix.billingmaster;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.Gson;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.belnolix.billingmaster.Graph.Graph_View;
import com.belnolix.billingmaster.barcode.BarcodeCaptureActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the item-click listener itself, so taps on the drawer ListView reach onItemClick by
 * row position.
 */
public class HomeActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Set by the item dialog's save handler when the entered name matches a loaded item, and reset
     * at the start of each save attempt.
     */
    public boolean isfound = false;


    /**
     * Request code sent with the scanner launch; onActivityResult handles only this value and
     * passes any other to super.
     */
    private static final int BARCODE_READER_REQUEST_CODE = 1;
    private Billing_Database dbHelper;
    private DrawerLayout drawerLayout;
    ActionBarDrawerToggle drawerToggle;
    DrawerAdapter drewadapter;
    ListView lv_drawer;
    List<String> list;
    /**
     * Items loaded by Fetitems for the duplicate checks. It shares its name with the interface: in
     * expressions the name means this field, and in type positions it means java.util.List.
     */
    private ArrayList<billing_model> List = new ArrayList<billing_model>();
    RecyclerView.LayoutManager mLayoutManager, mLayoutManager2;
    /**
     * Serialized as the reset value for the stored bill when create_bill is tapped; nothing in
     * this class adds to it.
     */
    public ArrayList<billing_model> empty = new ArrayList<billing_model>();
    public ArrayList<billing_model> mybill2 = new ArrayList<billing_model>();
    public ArrayList<billing_model> final_list = new ArrayList<billing_model>();
    private ArrayList<billing_model> mPeopleList = new ArrayList<billing_model>();
    Final_Bill_Adapter adapter;
    Toolbar toolbar;
    ImageView drawer;
    /**
     * Last category chosen in the item dialog's spinner, stored with a new item on save; as a
     * field it keeps its value across dialogs.
     */
    String catagory;
    TextView store_name;
    private File pdfFile;
    public static final String DEST = "results/tables/nested_tables.pdf";
    ImageView pdf;
    Button newsale;
    /**
     * Spinner entries in display order; a selected position indexes directly into this array.
     */
    String catagory_list[] = {"Other", "Food", "Crockery", "Furniture", "Electronics","Medicine","Cloths","Books"};
    PDFUtil PDFUtil;
    RelativeLayout add_customer, add_item, create_bill, scan_barcode_button;
    RecyclerView recycler_all;

    /**
     * Refreshes the store name each time the screen returns to the foreground, because
     * Constant.OWNER_NAME is a shared static that can change while this screen is hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        store_name.setText(Constant.OWNER_NAME);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Clears any leftover scan so a later item dialog does not open with a stale barcode.
        Constant.scanResult = "";
        mybill2.clear();


        // Resets two stored lists: mybill2 was just cleared, so Gson writes an empty JSON array
        // under both key2 and key3. commit finishes the write before setup continues.
        SharedPreferences sharedPref = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPref.edit();
        Gson gson = new Gson();
        ArrayList<billing_model> textList = new ArrayList<>();
        textList.addAll(mybill2);
        String jsonText = gson.toJson(textList);
        editor.putString("key2", jsonText);
        editor.putString("key3", jsonText);
        Log.d("jxjsx", "" + jsonText);
        editor.commit();

        // The drawer and its list must be found before SetupDrawer runs, since it reads both
        // fields.
        drawerLayout = (DrawerLayout) findViewById(R.id.activity_main);
        lv_drawer = (ListView) findViewById(R.id.lv_drawer);


        SetupDrawer();
        create_bill = (RelativeLayout) findViewById(R.id.create_bill);
        add_item = (RelativeLayout) findViewById(R.id.add_item);
        add_customer = (RelativeLayout) findViewById(R.id.add_customer);
        scan_barcode_button = (RelativeLayout) findViewById(R.id.scan_barcode_button);
        drawer = (ImageView) findViewById(R.id.drawer);
        pdf = (ImageView) findViewById(R.id.pdf);
        newsale = (Button) findViewById(R.id.newsale);
        store_name = (TextView) findViewById(R.id.store_name);
        recycler_all = (RecyclerView) findViewById(R.id.recycler_all);
        dbHelper = new Billing_Database(this);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager2 = new LinearLayoutManager(this);
        recycler_all.setLayoutManager(mLayoutManager);
        SharedPreferences login = getSharedPreferences("Login", Context.MODE_PRIVATE);
        store_name.setText(Constant.OWNER_NAME);


        // The PDF icon opens the list of saved PDFs.
        pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(HomeActivity.this, Pdf_List.class);
                startActivity(i);
            }
        });


        // New sale reuses the create-bill handler through callOnClick, so both paths reset the
        // stored bill in the same way.
        newsale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                create_bill.callOnClick();
            }
        });


        drawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });

        // Clears the shared scan value before launching the scanner, so a cancelled scan leaves
        // nothing to prefill; if the launch throws, a toast is shown instead.
        scan_barcode_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Constant.scanResult = "";
                    Intent intent = new Intent(getApplicationContext(), BarcodeCaptureActivity.class);
                    startActivityForResult(intent, BARCODE_READER_REQUEST_CODE);
                } catch (Exception e) {
                    Toast.makeText(HomeActivity.this, "Can't Start Camera", Toast.LENGTH_SHORT).show();
                }
            }
        });


        create_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores an empty JSON array under key so Create_Bill starts without lines; commit
                // completes the write before the activity is started.
                SharedPreferences sharedPref = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = sharedPref.edit();
                Gson gson = new Gson();
                ArrayList<billing_model> textList = new ArrayList<>();
                textList.addAll(empty);
                String jsonText = gson.toJson(textList);
                editor.putString("key", jsonText);
                Log.d("jxjsx", "" + jsonText);
                editor.commit();
                Intent i = new Intent(HomeActivity.this, Create_Bill.class);
                startActivity(i);
            }
        });

        add_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // List is emptied before Fetitems appends, so the dialog's duplicate check sees
                // each stored item once.
                List.clear();
                Fetitems();
                Showdialoge();

            }
        });

        add_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Showdialoge2();

            }
        });

    }


    /**
     * Builds and shows the add-item dialog. Name and price are required, and tax, discount, CGST
     * and stock default to "0" when blank. The extra fields sit in a panel that see_more reveals.
     * Duplicate names are rejected by comparing against List, so callers must load List first.
     */
    public void Showdialoge() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog2);
        ImageView close = (ImageView) dialog.findViewById(R.id.close);
        Button save = (Button) dialog.findViewById(R.id.save);
        final LinearLayout bottom_pnnal = (LinearLayout) dialog.findViewById(R.id.bottom_pnnal);
        final EditText item_name = (EditText) dialog.findViewById(R.id.item_name);
        final EditText item_price = (EditText) dialog.findViewById(R.id.item_price);
        final EditText tex_enter = (EditText) dialog.findViewById(R.id.tex_enter);
        final EditText discount_enter = (EditText) dialog.findViewById(R.id.discount_enter);
        final EditText barcode = (EditText) dialog.findViewById(R.id.barcode);
        final EditText hs_number = (EditText) dialog.findViewById(R.id.hs_number);
        final EditText stock = (EditText) dialog.findViewById(R.id.stock);
        final EditText cgst_tax = (EditText) dialog.findViewById(R.id.cgst_tax);
        LinearLayout see_more = (LinearLayout) dialog.findViewById(R.id.see_more);
        // Prefills the barcode from a scan, then clears the shared value so the next dialog opens
        // blank.
        barcode.setText(Constant.scanResult);
        Constant.scanResult = "";
        Spinner spin = (Spinner) dialog.findViewById(R.id.spinner1);
        // catagory takes the entry at the selected position; for example, position 1 gives "Food".
        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                catagory = catagory_list[position];

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, catagory_list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        spin.setAdapter(dataAdapter);
        see_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottom_pnnal.setVisibility(View.VISIBLE);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // Validates and saves the item. The dialog closes only after a successful insert; on a
        // missing field, a duplicate or an exception it stays open for correction.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isfound = false;
                try {
                    String itm_name = item_name.getText().toString();
                    String itm_price = item_price.getText().toString();
                    String tax = tex_enter.getText().toString();
                    String discount = discount_enter.getText().toString();
                    String barcode_numbr = barcode.getText().toString();
                    String hsn_number = hs_number.getText().toString();
                    String stockav = stock.getText().toString();
                    String cgst = cgst_tax.getText().toString();
                    // Blank optional numbers become "0", so these four fields always reach the
                    // database as numeric strings.
                    if (stockav.equalsIgnoreCase("")) {
                        stockav = "0";
                    }
                    if (tax.equalsIgnoreCase("")) {
                        tax = "0";
                    }
                    if (cgst.equalsIgnoreCase("")) {
                        cgst = "0";
                    }
                    if (discount.equalsIgnoreCase("")) {
                        discount = "0";
                    }

                    // Name and price are required; the alert's Ok button marks both fields with an
                    // error.
                    if (itm_name.isEmpty() || itm_price.isEmpty()) {
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(HomeActivity.this);
                        builder1.setTitle("You Must Fill The Compulsory Fields");
                        builder1.setIcon(R.mipmap.ic_launcher);
                        builder1.setPositiveButton(
                                "Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        item_name.setError("Compulsory Field");
                                        item_price.setError("Compulsory Field");

                                    }
                                });
                        AlertDialog alert11 = builder1.create();
                        alert11.show();
                    } else {
                        if (!isfound) {
                            // Compares names without regard to case: with "Soap" stored, entering
                            // "SOAP" shows the toast and sets isfound, so nothing is inserted. The
                            // loop does not stop at the first match.
                            for (int j = 0; j < List.size(); j++) {
                                Log.d("in_loop", "" + j);
                                if (itm_name.equalsIgnoreCase(List.get(j).getItem_name())) {
                                    Log.d("check", "found" + j);
                                    Toast.makeText(HomeActivity.this, "Item Already Exist", Toast.LENGTH_SHORT).show();
                                    isfound = true;
                                }
                            }

                            if (!isfound) {
                                // Unlike the rows built in Fetitems, every field is passed here,
                                // category included.
                                billing_model item = new billing_model(itm_name, itm_price, tax, discount, catagory, barcode_numbr, hsn_number, stockav, cgst);
                                dbHelper.newitem(item);
                                Toast.makeText(HomeActivity.this, "Added Sucessfully", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception during save is only logged; the user sees no message and the
                    // dialog stays open.
                    Log.d("klahb", "" + e);
                }

            }
        });
        dialog.show();
    }

    /**
     * Appends one billing_model per stored item, keeping only name, price and barcode and leaving
     * the other fields null. It does not clear List, so callers clear it first. Any exception is
     * swallowed, which leaves whatever rows were added before it.
     */
    private void Fetitems() {
        try {
            Cursor cursor = dbHelper.getitem();
            while (cursor.moveToNext()) {
                String Name = cursor.getString(cursor.getColumnIndex("item_name"));
                String price = cursor.getString(cursor.getColumnIndex("item_price"));
                String barcode = cursor.getString(cursor.getColumnIndex("item_barcode"));

                Log.d("loger", "" + cursor.getString(cursor.getColumnIndex("item_name")));

                List.add(new billing_model(Name, price, null, null, null, barcode, null, null, null));
            }
            cursor.close();
        } catch (Exception e) {
        }
    }

    /**
     * Builds and shows the add-customer dialog, which saves a name and a number through
     * dbHelper.newuser.
     */
    public void Showdialoge2() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog);
        ImageView close = (ImageView) dialog.findViewById(R.id.close);
        Button save = (Button) dialog.findViewById(R.id.save);
        final EditText cust_name = (EditText) dialog.findViewById(R.id.cust_name);
        final EditText cust_numb = (EditText) dialog.findViewById(R.id.cust_numb);
        final EditText text = (EditText) dialog.findViewById(R.id.email);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    String itm_name = cust_name.getText().toString();
                    String itm_price = cust_numb.getText().toString();
                    // A new Billing_Database replaces the field before each save.
                    dbHelper = new Billing_Database(HomeActivity.this);
                    // Both fields are required, and both are flagged even when only one is blank.
                    if (itm_name.isEmpty() || itm_price.isEmpty()) {
                        cust_name.setError("compulsary Field");
                        cust_numb.setError("compulsary Field");
                        cust_name.setFocusable(true);
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(HomeActivity.this);
                        builder1.setTitle("You Must Fill All compulsary The Fields");
                        builder1.setIcon(R.mipmap.ic_launcher);
                        builder1.setPositiveButton(
                                "Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                });
                        AlertDialog alert11 = builder1.create();
                        alert11.show();

                    } else {
                        // Uses the two-argument constructor, which carries only the name and the
                        // number.
                        billing_model item = new billing_model(itm_name, itm_price);
                        dbHelper.newuser(item);
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    // Any failure in the save path is reported with a toast, and the dialog stays
                    // open.
                    Toast.makeText(HomeActivity.this, "Customer Not Saved", Toast.LENGTH_SHORT).show();
                }

            }
        });
        dialog.show();
    }

    /**
     * Builds a toggle tied to drawerLayout and toolbar, with string resources describing the open
     * and close actions.
     */
    private ActionBarDrawerToggle setupDrawerToggle() {
        return new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
    }

    /**
     * Wires up the drawer: the toggle listens for the drawer opening and closing, and row taps go
     * to this activity's onItemClick. drawerLayout and lv_drawer must be set before this call.
     */
    public void SetupDrawer() {
        drawerToggle = setupDrawerToggle();
        drawerLayout.addDrawerListener(drawerToggle);
        lv_drawer.setOnItemClickListener(this);
        drewadapter = new DrawerAdapter(this);
        lv_drawer.setDivider(null);
        lv_drawer.setAdapter(drewadapter);


    }

    /**
     * Supplies the drawer rows, taking labels from list and icons from images by position; both
     * hold seven entries in matching order.
     */
    public class DrawerAdapter extends BaseAdapter {
        LayoutInflater inflater;
        Context context;
        int images[] = {R.drawable.ic_graph, R.drawable.add_customer, R.drawable.icon_bill, R.drawable.my_profile, R.drawable.contact_us, R.drawable.about_us, R.drawable.ic_boy};

        /**
         * Builds the labels, then sets the last row from the saved login: an empty saved name
         * gives "Log in", and any other name gives "Log out".
         */
        public DrawerAdapter(Context c) {
            SharedPreferences login = getSharedPreferences("Login", Context.MODE_PRIVATE);
            String isregd = login.getString("isRegistered", "");
            String name = login.getString("name", "");
            String number = login.getString("number", "");
            String password = login.getString("passward", "");
            inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            context = c;
            Populate_List();
            if (name.equalsIgnoreCase("")) {
                // Index 6 is the seventh and last label added by Populate_List.
                list.set(6, "Log in");
            } else {
                list.set(6, "Log out");
            }
        }

        public class ViewHolder {
            TextView tv_item;
            ImageView iv_item;
        }

        /**
         * Replaces the outer activity's list field with a new seven-entry list; onItemClick
         * switches on positions in this order.
         */
        public void Populate_List() {
            list = new ArrayList<String>();
            list.clear();
            list.add("Dash Board");
            list.add("Add Customer");
            list.add("Add Item");
            list.add("My Profile");
            list.add("Contact Us");
            list.add("About Us");
            list.add("Log out");

        }

        @Override
        public int getCount() {
            return list.size();

        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Each position is its own view type, so a recycled row is reused only for the same
         * position.
         */
        @Override
        public int getViewTypeCount() {
            return getCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertview, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertview == null) {
                convertview = inflater.inflate(R.layout.drawer_list_item, parent, false);
                holder = new ViewHolder();
                holder.tv_item = (TextView) convertview.findViewById(R.id.tv_item);
                holder.iv_item = (ImageView) convertview.findViewById(R.id.iv_item);
                convertview.setTag(holder);
            } else {
                holder = (ViewHolder) convertview.getTag();
            }
            // Populate the text and icon of the row
            holder.tv_item.setText(list.get(position));
            // images and list both have seven entries, so every position has an icon.
            holder.iv_item.setImageDrawable(getResources().getDrawable(images[position]));

            return convertview;
        }
    }

    /**
     * Acts on the tapped drawer row by position, following the order in Populate_List. Rows 0 to 2
     * close the drawer first; the other rows leave that to the new screen or to the logout.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                drawerLayout.closeDrawer(GravityCompat.START);
                Intent i0 = new Intent(this, Graph_View.class);
                startActivity(i0);
                break;
            case 1:
                drawerLayout.closeDrawer(GravityCompat.START);
                // The customer and item rows reuse the home buttons' handlers, so the item path
                // reloads List before opening its dialog.
                add_customer.callOnClick();
                break;
            case 2:
                drawerLayout.closeDrawer(GravityCompat.START);
                add_item.callOnClick();
                break;
            case 3:
                Intent i3 = new Intent(this, My_Profile.class);
                startActivity(i3);
                break;

            case 4:
                try {

                    // Builds an smsto: URI for the number and limits the send intent to a single
                    // package; when no app takes it, or starting it throws, the toast shows.
                    String url = "5550100100";
                    url = "smsto:" + url;
                    Uri uri = Uri.parse(url);
                    Intent smsApp = new Intent(Intent.ACTION_SENDTO, uri);
                    smsApp.setPackage("com.whatsapp");
                    // resolveActivity returns null when nothing in that package handles the
                    // intent; throwing then sends control to the toast.
                    if (smsApp.resolveActivity(getPackageManager()) == null) throw new ActivityNotFoundException();
                    smsApp = Intent.createChooser(smsApp, "");
                    startActivity(smsApp);
                } catch (Exception e) {
                    Toast.makeText(this, "Install Whatsapp ", Toast.LENGTH_SHORT).show();
                }
                break;
            case 5:
                Intent i8 = new Intent(this, About_Us.class);
                startActivity(i8);
                break;

            // Logout runs for row 6 whichever label the row shows. It clears the saved login
            // details and the shared owner fields and marks the user as unregistered; apply writes
            // the changes asynchronously.
            case 6:
                SharedPreferences login2 = getSharedPreferences("Login", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor2 = login2.edit();
                editor2.putString("name", "");
                editor2.putString("number", "");
                Constant.OWNER_NAME = "";
                Constant.OWNER_NUM = "";
                Log.d("ochisc", "");
                editor2.putString("isRegistered", "No");
                editor2.putString("address", "");
                editor2.putString("emal", "");
                editor2.apply();
                Intent intent = new Intent(this, LoginActivity.class);
                // These flags start LoginActivity in a fresh task that holds no earlier screens,
                // and finish also ends this instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Opens a PDF viewer on Constant.PDF_PATH; the file and directory arguments are not read. If
     * no viewer is found, a toast is shown.
     */
    private void viewPdf(String file, String directory) {
        File pdfFile = new File(Constant.PDF_PATH);//File path
        Uri path = Uri.fromFile(pdfFile);
        // Setting the intent for pdf reader
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setDataAndType(path, "application/pdf");
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            startActivity(pdfIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Can't read pdf file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes sBody to a file named sFileName in a Notes folder on external storage, creating the
     * folder if needed. FileWriter replaces any earlier file with that name. Success shows a
     * toast, while an IOException is only printed.
     */
    public void generateNoteOnSD(Context context, String sFileName, String sBody) {
        try {
            File root = new File(Environment.getExternalStorageDirectory(), "Notes");
            if (!root.exists()) {
                root.mkdirs();
            }
            File gpxfile = new File(root, sFileName);
            FileWriter writer = new FileWriter(gpxfile);
            writer.append(sBody);
            writer.flush();
            writer.close();
            Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the scanner result. On success the scanned value is compared, without regard to
     * case, with every stored barcode. A match shows a toast and keeps Constant.scanResult; no
     * match opens the add-item dialog prefilled with the value.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == BARCODE_READER_REQUEST_CODE) {
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    // The scanner returns its result as a parcelable under the key "Barcode", and
                    // displayValue is the text kept for the dialog.
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    Point[] p = barcode.cornerPoints;
                    Constant.scanResult = barcode.displayValue;
                    // Items are loaded afresh so the scanned value can be compared against stored
                    // barcodes.
                    List.clear();
                    Fetitems();
                    Log.d("barcode", "" + Constant.scanResult);
                    boolean found = false;
                    Log.d("barcode", "List size  ; " + List.size());

                    for (int j = 0; j < List.size(); j++) {
                        String bar = List.get(j).getItem_barcode();
                        Log.d("barcode", "" + List.get(j).getItem_barcode());
                        // For example, a stored barcode "ab12" matches a scan of "AB12".
                        if (bar.equalsIgnoreCase(Constant.scanResult)) {

                            Toast.makeText(this, "Item Already Exist", Toast.LENGTH_SHORT).show();
                            found = true;
                        }
                    }
                    if (!found) {
                        Showdialoge();
                        // Showdialoge has already read and cleared the value; clearing it again
                        // keeps it empty.
                        Constant.scanResult = "";
                    }


                } else Constant.scanResult = "";
            }
        } else super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Writes a sample table to abc.pdf inside the folder at Constant.PDF_PATH, replacing any
     * earlier file. The folder is created with mkdir, so its parent must already exist.
     */
    public void createPdf() throws IOException, DocumentException {
        File docsFolder = new File(Constant.PDF_PATH);
        if (!docsFolder.exists()) {
            docsFolder.mkdir();
            Log.i("ksdovjdo", "Created a new directory for PDF");
        }
        pdfFile = new File(docsFolder.getAbsolutePath(), "abc.pdf");
        OutputStream output = new FileOutputStream(pdfFile);
        Document document = new Document();
        PdfWriter.getInstance(document, output);

        document.open();
        // The three relative widths are equal, so each column gets a third of the table width.
        PdfPTable table = new PdfPTable(new float[]{200, 200, 200});
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell("Name");
        table.addCell("Age");
        table.addCell("Location");
        // Marks the first row as a header that repeats if the table spans pages; the row already
        // exists because the three cells just added fill it.
        table.setHeaderRows(1);
        PdfPCell[] cells = table.getRow(0).getCells(); // header row cells
        for (int j = 0; j < cells.length; j++) {
            cells[j].setBackgroundColor(BaseColor.GRAY);
        }

        // Adds four data rows for i from 1 to 4, with three cells each, for example "Name:1",
        // "Age:1" and "Location:1".
        for (int i = 1; i < 5; i++) {
            table.addCell("Name:" + i);
            table.addCell("Age:" + i);
            table.addCell("Location:" + i);
        }

        document.open();
        document.add(table);
        document.close();
    }

    /**
     * Adds four one-column tables to outerTable, each locked at 100 points wide and aligned left,
     * center, right and left in turn; each one takes a single cell of the outer table.
     */
    private void buildNestedTables(PdfPTable outerTable) {
        // create first nested table, left aligned
        PdfPTable innerTable1 = new PdfPTable(1);
        innerTable1.setTotalWidth(100);
        innerTable1.setLockedWidth(true);
        innerTable1.setHorizontalAlignment(Element.ALIGN_LEFT);
        innerTable1.addCell("Cell 1");
        outerTable.addCell(innerTable1);

        // create second nested table and center it
        PdfPTable innerTable2 = new PdfPTable(1);
        innerTable2.setTotalWidth(100);
        innerTable2.setLockedWidth(true);
        innerTable2.setHorizontalAlignment(Element.ALIGN_CENTER);
        innerTable2.addCell("Cell 3");
        outerTable.addCell(innerTable2);

        // create third nested table, right aligned
        PdfPTable innerTable3 = new PdfPTable(1);
        innerTable3.setTotalWidth(100);
        innerTable3.setLockedWidth(true);
        innerTable3.setHorizontalAlignment(Element.ALIGN_RIGHT);
        innerTable3.addCell("Cell 4");
        outerTable.addCell(innerTable3);

        // create fourth nested table, left aligned
        PdfPTable innerTable = new PdfPTable(1);
        innerTable.setTotalWidth(100);
        innerTable.setLockedWidth(true);
        innerTable.setHorizontalAlignment(Element.ALIGN_LEFT);
        innerTable.addCell("Cell 4");
        outerTable.addCell(innerTable);
    }

    /**
     * Reloads mPeopleList from dbHelper.getlog(), one billing_model per row with the owner's name,
     * number and password. Clearing the list first keeps rows from doubling across calls.
     */
    private void GetprofileData() {
        mPeopleList.clear();
        Log.d("forloop", "entered..1" + mPeopleList.size());
        Cursor cursor = dbHelper.getlog();
        while (cursor.moveToNext()) {
            String Owner_Name = cursor.getString(cursor.getColumnIndex("owner_name"));
            String Owner_Number = cursor.getString(cursor.getColumnIndex("owner_number"));
            String Owner_Password = cursor.getString(cursor.getColumnIndex("owner_passward"));
            Log.d("loger", "" + cursor.getString(cursor.getColumnIndex("owner_name")));

            mPeopleList.add(new billing_model(Owner_Name, Owner_Number, Owner_Password));
        }
        cursor.close();
    }
}
