/*
 * Shows the finished bill, records the sale, and turns the bill into a PDF that can be saved,
 * shared or printed. onCreate fills the labels from Constant, merges the cart lists stored as JSON
 * under "key", "key3" and "key2" in "myPrefs" into Total_Shoping, saves that list as "final_list"
 * and appends the sale to "Total_sale1", then builds the two Final_Bill_Adapter lists. Each button
 * first calls createPdf, which writes input + ".pdf" under Constant.PDF_PATH from Total_Shoping
 * and the Constant totals. onBackPressed resets those totals and the stored carts.
 */
package com.belnolix.billingmaster;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.belnolix.billingmaster.Graph.PdfDocumentAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * All labels and lists are filled once in onCreate. input is both the invoice number shown on
 * screen and the PDF file name that every button builds its path from.
 */
public class Final_Bill extends AppCompatActivity {
    private RecyclerView.LayoutManager mLayoutManager2;
    RecyclerView recycler_view2;

    /**
     * Filled from the JSON under "key"; yourArray2 and yourArray3 come from "key2" and "key3".
     * yourArray_main joins yourArray and then yourArray3 and backs the first list, while
     * yourArray2 backs the second list.
     */
    ArrayList<billing_model> yourArray = new ArrayList<>();
    ArrayList<billing_model> yourArray_main = new ArrayList<>();
    ArrayList<billing_model> yourArray2 = new ArrayList<>();
    ArrayList<billing_model> yourArray3 = new ArrayList<>();
    Final_Bill_Adapter adapter2;
    String currentDateTimeString,input,emal,address;
    ImageView share,print,save;
    TextView store_name,phone_number,email,invoice,date,addres,cust_name,cust_numb
            ,total_Quentity,total_price,tex,discount,final_amount;
    private RecyclerView.LayoutManager mLayoutManager;
    RecyclerView recycler_view;
    Final_Bill_Adapter adapter;
    String pdf_view;
    private File pdfFile;

    /**
     * Every bill line in order: "key" lines, then "key3" lines, then "key2" lines. createPdf's
     * table lists it, and onCreate saves it under "final_list".
     */
    ArrayList<billing_model> Total_Shoping = new ArrayList<>();
    ArrayList<billing_model> mlist = new ArrayList<>();

    /**
     * The sale history, with one billing_model per bill that holds the date text and the final
     * amount.
     */
    ArrayList<billing_model> Total_Sale = new ArrayList<>();
    /**
     * Not added to in this class; onBackPressed serializes it into both "key2" and "key3".
     */
    public ArrayList<billing_model>mybill2 = new ArrayList<>();

    String currentDateString;

    ArrayList<File>Mypdf = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final__bill);
        share=(ImageView)findViewById(R.id.share);
        print=(ImageView)findViewById(R.id.print);
        save=(ImageView)findViewById(R.id.save);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        recycler_view2 = (RecyclerView) findViewById(R.id.recycler_view2);
        store_name=(TextView)findViewById(R.id.store_name);
        phone_number=(TextView)findViewById(R.id.phone_number);
        email=(TextView)findViewById(R.id.email);
        invoice=(TextView)findViewById(R.id.invoice);
        date=(TextView)findViewById(R.id.date);
        addres=(TextView)findViewById(R.id.address);
        cust_name=(TextView)findViewById(R.id.cust_name);
        cust_numb=(TextView)findViewById(R.id.cust_numb);
        total_Quentity=(TextView)findViewById(R.id.total_Quentity);
        total_price=(TextView)findViewById(R.id.total_price);
        tex=(TextView)findViewById(R.id.tex);
        discount=(TextView)findViewById(R.id.discount);
        final_amount=(TextView)findViewById(R.id.final_amount);

        // Taken once, at creation. createPdf reuses this same text, so the PDF shows when the
        // screen opened, not when a button was pressed.
        currentDateTimeString = DateFormat.getDateTimeInstance().format(new Date());
        Log.d("amklcnj",""+ currentDateTimeString);
        date.setText(currentDateTimeString);

        // The labels copy Constant as it stands at creation. createPdf reads Constant again when
        // it runs, so the PDF takes any later value.
        store_name.setText(Constant.OWNER_NAME);
        phone_number.setText(Constant.OWNER_NUM);
        total_Quentity.setText(Constant.TOTAL_QTY);
        total_price.setText(Constant.TOTAL_PRICE);
        discount.setText(Constant.total_disco);
        final_amount.setText(Constant.Final_amnt);
        tex.setText(Constant.tex_applied);

        try {
        // The store address and email come from "more_details", with "" when absent. An empty
        // address leaves the label as the layout set it. Both are kept in fields because
        // createPdf's header prints them.
        SharedPreferences editSharedPreferenceslet = getSharedPreferences("more_details", MODE_PRIVATE);
        address = editSharedPreferenceslet.getString("address", "");
        emal = editSharedPreferenceslet.getString("emal", "");
            if (!address.equalsIgnoreCase("")){
                addres.setText("scf/shop no"+address);
            }

      email.setText(emal);
    } catch (Exception ignored) {
    }
        // Every action rebuilds the PDF first, so the file named from input reflects the current
        // Total_Shoping. If creation throws, a toast says so and nothing is shared or printed.
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    createPdf();
                } catch (FileNotFoundException | DocumentException e) {
                    e.printStackTrace();
                    Toast.makeText(Final_Bill.this, "Bill Pdf Could Not Be Written", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Has to match the file createPdf just wrote: Constant.PDF_PATH, a slash, the
                // invoice number and ".pdf".
                String sharePath = Constant.PDF_PATH+"/"+input+".pdf";
                // On API 26 and up the file goes as a FileProvider content URI. Below that a file
                // URI is used, and nothing is sent unless the file exists and can be read.
                if (android.os.Build.VERSION.SDK_INT>=26) {
                    // The authority is the package name plus ".provider", and it has to match a
                    // FileProvider declared for the app, or getUriForFile throws.
                    Uri uri = FileProvider.getUriForFile(Final_Bill.this,
                            getPackageName() + ".provider", new File(sharePath));
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("application/pdf");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    // Lets the app the user picks read the content URI without needing storage
                    // permission of its own.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(share, "Share Pdf File By"));
                }
                else {
                    // The recipient and subject are prefilled. The chooser opens only when the
                    // file exists and is readable; otherwise the tap shows nothing.
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    String to ="email@example.com";
                    emailIntent.setType("text/plain");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL,new String[] {to});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "subject here");
                    Environment.getExternalStorageDirectory();
                    File file = new File(sharePath);
                    if (file.exists() && file.canRead()){
                        Uri uri =  Uri.fromFile(file);
                        emailIntent.setType("application/pdf");
                        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
                        startActivity(Intent.createChooser(emailIntent, "Share File by"));
                    }
                }
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    createPdf();
                    Toast.makeText(Final_Bill.this, "Bill Saved As Pdf In Files ",
                            Toast.LENGTH_SHORT).show();
                } catch (FileNotFoundException | DocumentException e) {
                    e.printStackTrace();
                    Toast.makeText(Final_Bill.this, "Bill Pdf Could Not Be Written", Toast.LENGTH_SHORT).show();
                }
            }
        });
        print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    createPdf();
                } catch (FileNotFoundException | DocumentException e) {
                    e.printStackTrace();
                    Toast.makeText(Final_Bill.this, "Bill Pdf Could Not Be Written", Toast.LENGTH_SHORT).show();
                    return;
                }
                // PrintManager exists from API 19. Below that, the PDF is handed to a viewer app
                // instead of being printed.
                if (android.os.Build.VERSION.SDK_INT>=19) {
                try {
                    // Any exception while setting up or starting the print job is caught below and
                    // shown in a toast with the exception's text.
                    String sharePath =Constant.PDF_PATH+"/"+input+".pdf";
                    PrintManager printManager = (PrintManager) Final_Bill.this
                            .getSystemService(Context.PRINT_SERVICE);

                    PrintDocumentAdapter printAdapter;

                        printAdapter = new PdfDocumentAdapter(Final_Bill.this, sharePath);

                    if (android.os.Build.VERSION.SDK_INT >= 19) {
                        printManager.print("Document", printAdapter,
                                new PrintAttributes.Builder().build());
                    }

                } catch (Exception ex) {
                    Toast.makeText(Final_Bill.this, "Exception : " + ex, Toast.LENGTH_SHORT).show();
                }
                }
                else {
                    String sharePath =Constant.PDF_PATH+"/"+input+".pdf";
                    // viewPdf opens the path passed as its second argument, so the same path is
                    // given for both.
                    viewPdf(sharePath,sharePath);
                }
            }
        });

        cust_name.setText("Customer Name : "+Constant.User_Name);
        cust_numb.setText("Customer Number : "+Constant.User_Number);

        // The owner name plus a random 64-bit number in hex, e.g. "Shop3f9a0c41d2e87b65". This
        // value is both the invoice number and the PDF file name, so it must not repeat across
        // launches; a recreated screen keeps the bill's number.
        Random random = new Random();
        input = Constant.OWNER_NAME + Long.toHexString(random.nextLong());
        if (savedInstanceState != null)
        input = savedInstanceState.getString("invoice");
        Log.d("amklcnj",""+ input);
        invoice.setText("Invoice Number : "+input);

        SharedPreferences sharedPref = getApplication().getSharedPreferences("myPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        Gson gson = new Gson();

        // A missing key gives null, and calling toString on null throws. The catch then skips any
        // keys not yet parsed, and their lists keep their empty starting values.
        String jsonText1 = sharedPref.getString("key",null);
        String jsonText2 = sharedPref.getString("key2",null);
        String jsonText3 = sharedPref.getString("key3",null);

        try {
            yourArray = new Gson().fromJson(jsonText1.toString(), new TypeToken<List<billing_model>>() {
            }.getType());
            yourArray2 = new Gson().fromJson(jsonText2.toString(), new TypeToken<List<billing_model>>() {
            }.getType());
            yourArray3 = new Gson().fromJson(jsonText3.toString(), new TypeToken<List<billing_model>>() {
            }.getType());
        }
        catch (Exception ignored){
        }
        // The order is kept on screen and in the PDF: the first list shows "key" lines before
        // "key3" lines, and Total_Shoping adds the "key2" lines after both.
        yourArray_main.addAll(yourArray);
        yourArray_main.addAll(yourArray3);


        Total_Shoping.addAll(yourArray_main);
        Total_Shoping.addAll(yourArray2);

        Total_Sale.clear();

        // The sale history in "Total_sale1" is extended with one entry. If it is missing or
        // unreadable, the history restarts with only this bill. A screen recreated from saved
        // state, as after a rotation, appends none.
        try {
            SharedPreferences shared = getApplication().getSharedPreferences("myPrefs", MODE_PRIVATE);
            SharedPreferences.Editor editor2 = shared.edit();
            Gson gson2 = new Gson();

            String json = shared.getString("Total_sale1",null);

            mlist = new Gson().fromJson(json.toString(), new TypeToken<List<billing_model>>() {
            }.getType());
            Total_Sale.addAll(mlist);
        }
        catch (Exception e){

        }
        // The date only, in the device's default date format. This text and Constant.Final_amnt
        // make up the history entry.
        currentDateString = DateFormat.getDateInstance().format(new Date());
        if (savedInstanceState == null)
        Total_Sale.add(new billing_model(currentDateString,Constant.Final_amnt));

        // "final_list" is rewritten on every creation, recreation included. commit writes
        // synchronously, before the next editor opens.
        SharedPreferences.Editor editor1 = getSharedPreferences("myPrefs",MODE_PRIVATE).edit();
        Gson gson1 = new Gson();

        ArrayList<billing_model> textList = new ArrayList<>();
        textList.addAll(Total_Shoping);
        String jsonText = gson1.toJson(textList);

        editor1.putString("final_list",jsonText);

        Log.d("jxjsx",""+jsonText);
        editor1.commit();

        // Replaces the stored history with the old entries plus this bill's entry. When the read
        // above failed, only this bill is written.
        SharedPreferences.Editor editor12 = getSharedPreferences("myPrefs",MODE_PRIVATE).edit();
        Gson gson12 = new Gson();

        ArrayList<billing_model> textListt = new ArrayList<>();
        textListt.addAll(Total_Sale);
        String jsonTextt = gson12.toJson(textListt);

        editor12.putString("Total_sale1",jsonTextt);

        Log.d("jxjsx",""+jsonTextt);
        editor12.commit();


        // Constructing each Final_Bill_Adapter deducts its items' quantities from stored stock.
        // Creating these two adapters is what updates the stock, once: not on a recreation. As
        // their rows are first shown they write this bill's lines into Constant.List_String.
        Constant.List_String = "       ";
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager2 = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view2.setLayoutManager(mLayoutManager2);
        adapter = new Final_Bill_Adapter(this, yourArray_main, savedInstanceState == null);
        recycler_view.setAdapter(adapter);
        adapter2 = new Final_Bill_Adapter(this, yourArray2, savedInstanceState == null);
        recycler_view2.setAdapter(adapter2);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the invoice number across recreation. onCreate reads it back under the same
        // "invoice" key, so the PDF name stays the same.
        outState.putString("invoice", input);
    }

    /**
     * Leaving resets the shared totals to "0", and the sums the adapters build them from, and
     * overwrites "key2" and "key3" with mybill2 serialized ("[]" when empty). "key" is not touched
     * here.
     */
    @Override
    public void onBackPressed() {
 Constant.total_disco="0";
 Constant.tex_applied="0";
 Constant.TOTAL_QTY="0";
 Constant.TOTAL_PRICE="0";
 Constant.Final_amnt="0";
 Constant.oldprice=0;
 Constant.item=0;
        // The adapters hold these same list objects, so clearing them also empties the lists shown
        // on screen.
        yourArray.clear();
        yourArray3.clear();
        yourArray_main.clear();

        SharedPreferences sharedPref = getSharedPreferences("myPrefs",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        Gson gson = new Gson();

        ArrayList<billing_model> textList = new ArrayList<>();
        textList.addAll(mybill2);
        String jsonText = gson.toJson(textList);

        // Both keys get the same JSON. The next bill screen then reads these two carts as whatever
        // mybill2 held.
        editor.putString("key2",jsonText);
        editor.putString("key3",jsonText);

        Log.d("jxjsx",""+jsonText);
        editor.commit();

        // Cleared only after the commit. adapter2 shares this list object.
        yourArray2.clear();

        super.onBackPressed();

    }

    /**
     * Each call overwrites the file named after input, so repeated taps leave one PDF per bill
     * that reflects the latest data. The table rows come from Total_Shoping, not from
     * Constant.List_String.
     */
    private void createPdf() throws FileNotFoundException, DocumentException {
        try {
            SharedPreferences editSharedPreferenceslet = getSharedPreferences("more_details", MODE_PRIVATE);
             editSharedPreferenceslet.getString("address", "");
             editSharedPreferenceslet.getString("emal", "");

        } catch (Exception ignored) {
            
        }
        String Line = "--------------------------------------------------------------------------------------------------------------------------------";
         String Owner_Name = "                                                 Store Name :"+Constant.OWNER_NAME+"       ";
        String Owner_Contact = "                                                 Contact Number :"+Constant.OWNER_NUM+"       ";
        String Type = "                                                 Supply Of Goods     ";
     String invoice_number="     Invoice Number : "+input;
        String Time="      "+currentDateTimeString;
     String Customer_Name="     Customer Name : "+Constant.User_Name;
     String Customer_Numer="     Customer Number : "+Constant.User_Number;
     String Items="    Item Name                     Price                     QTY                     Total    ";
     String total_qty="     Total Qty :                                                               "+Constant.TOTAL_QTY;
     String total_price="     Total Amount:                                                           "+Constant.TOTAL_PRICE;
     String Tex="     Total Tax :                                                                     "+Constant.tex_applied;
     String Discount="     Total Discount :                                                           "+Constant.total_disco;

     String Payment_Summery="                              ----------------------   Payment Summery   ----------------------";
     String Final_Amount="     Final Amount Payed                                                                "+Constant.Final_amnt;

        String Next_Line="\n";

        pdf_view=Line+"\n"+"\n"+"\n"+Owner_Name+Next_Line+Owner_Contact+Next_Line+Type+Next_Line+Line+Next_Line+invoice_number+Next_Line+Time+Next_Line+Customer_Name+Next_Line+Customer_Numer+Next_Line+Next_Line+Next_Line+Line+Next_Line+Items+Next_Line+"       "+Constant.List_String+Next_Line+Next_Line+Line+Next_Line+Next_Line+Next_Line+total_qty+Next_Line+total_price+Next_Line+Tex+Next_Line+Discount+Next_Line+Next_Line+Next_Line+Line+Next_Line+Next_Line+Next_Line+Payment_Summery+Next_Line+Next_Line+Final_Amount+Next_Line+Next_Line+Next_Line+Next_Line+Next_Line+Line;


        // Header text: store name and contact, the email and address read in onCreate, the invoice
        // number, the time taken at creation, and the customer.
        String upview=""+Line+"\n"+Owner_Name+Next_Line+Owner_Contact+Next_Line+Type+Next_Line+"Email: "+emal+Next_Line+"scf/shop no : "+address+Next_Line+Line+Next_Line+invoice_number+Next_Line+Time+Next_Line+Customer_Name+Next_Line+Customer_Numer+Next_Line+Line+Next_Line+"       ";

        // Footer text with the Constant totals and the final amount. It goes below the table.
        String bottom_view=""+Next_Line+Next_Line+Line+Next_Line+Next_Line+Next_Line+total_qty+Next_Line+total_price+Next_Line+Tex+Next_Line+Discount+Next_Line+Next_Line+Next_Line+Line+Next_Line+Next_Line+Payment_Summery+Next_Line+Next_Line+Final_Amount+Next_Line+Next_Line+Line;

        // create a File object for the parent directory
        File docsFolder = new File(Constant.PDF_PATH);
        // mkdirs also creates the parent of Constant.PDF_PATH.
        if (!docsFolder.exists()) {
            docsFolder.mkdirs();
            Log.i("ksdovjdo", "Created a new directory for PDF");
        }
        // create the pdf file in the parent directory
        pdfFile = new File(docsFolder.getAbsolutePath(),  input+".pdf");

        // If the folder still does not exist, this throws FileNotFoundException, and the calling
        // button shows the failure toast.
        OutputStream output = new FileOutputStream(pdfFile);

        Document document = new Document();
        PdfWriter.getInstance(document, output);

        // Four relative widths of 300 give four equal columns, each a quarter of the table's
        // width.
        PdfPTable table = new PdfPTable(new float[]{300, 300,300,300});
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);

        table.addCell("Name");
        table.addCell("Price");
        table.addCell("Qty");
        table.addCell("Total");
        // Marks the first row as the header, which iText repeats on each page the table spans.
        table.setHeaderRows(1);

        // Only row 0, the header, is shaded gray.
        PdfPCell[] cells = table.getRow(0).getCells();
        for (int j = 0; j < cells.length; j++) {
            cells[j].setBackgroundColor(BaseColor.GRAY);
        }

        for (int position = 0; position < Total_Shoping.size(); position++) {
            table.addCell(Total_Shoping.get(position).getBill_item_name());
            table.addCell(Total_Shoping.get(position).getBill_item_price());
            table.addCell(Total_Shoping.get(position).getBill_item_quentity());
            // Price and quantity are parsed as floats, so price "120" and quantity "3" give a
            // Total cell of "360.0".
            float price=Float.parseFloat(Total_Shoping.get(position).getBill_item_price());
            float qty=Float.parseFloat(Total_Shoping.get(position).getBill_item_quentity());
            float total=price*qty;
            String to=String.valueOf(total);
            table.addCell(to);
        }
        // Content can only be added between open and close. close finishes the PDF and writes it
        // through the writer to the file.
        document.open();
        document.add(new Paragraph(upview));
        document.add(table);
        document.add(new Paragraph(bottom_view));
        document.close();

    }
    /**
     * Opens the file at directory with any app that views PDFs, using a plain file URI. If no app
     * can handle it, a toast says so.
     */
    private void viewPdf(String file, String directory){

        File pdfFile = new File(directory);//File path
        Uri path = Uri.fromFile(pdfFile);

        // Setting the intent for pdf reader
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setDataAndType(path, "application/pdf");
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try{
            startActivity(pdfIntent);
        }catch(ActivityNotFoundException e){
            Toast.makeText(Final_Bill.this, "Can't read pdf file", Toast.LENGTH_SHORT).show();
        }
    }

}
