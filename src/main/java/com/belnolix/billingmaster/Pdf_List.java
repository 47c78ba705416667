/*
 * Lists the files found in a fixed folder under external storage and opens a tapped entry in
 * another app as a PDF. onCreate fills Mypdf from the folder and hands that same list to a PDFUtil
 * adapter. The RecyclerItemClickListener uses the tapped position to pick a name from Mypdf. It
 * then looks for that name under Constant.PDF_PATH, not at the listed path, so the listed file
 * opens only when that constant names the same folder. viewFile and getIntentDataAndType form a
 * separate route that picks the MIME type from the file extension.
 */
package com.belnolix.billingmaster;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class Pdf_List extends AppCompatActivity {
    ImageView back;
    private RecyclerView.LayoutManager mLayoutManager;
    RecyclerView recycler;
    PDFUtil adapter;
    ArrayList<File> Mypdf = new ArrayList<File>();
    ArrayList<billing_model> yourArray = new ArrayList<billing_model>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf__list);
        recycler=findViewById(R.id.recycler);
        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        Mypdf.clear();
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/Billing_Master/My Bill";

        Log.d("Files", "Path: " + path);
        File directory = new File(path);
        // listFiles returns entries in no guaranteed order, and that order becomes both the row
        // order and the meaning of each click position.
        File[] files = directory.listFiles();
        // listFiles() returns null when the folder does not exist yet
        if (files != null) {
            Log.d("Files", "Size: "+ files.length);
            for (int i = 0; i < files.length; i++)
            {
                Log.d("Files", "FileName:" + files[i].getName());
                Mypdf.add(files[i].getAbsoluteFile());
                Log.d("lmjkbn", ""+Mypdf.size());
                // get(i) lines up with files[i] only because the list was cleared before the loop,
                // so index i is the file just added.
                Log.d("lmjkbn", ""+Mypdf.get(i).getName());
            }
        }
        mLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(mLayoutManager);
        // The adapter shares this list object, so a clicked adapter position indexes the same
        // Mypdf entry used to build the row.
        adapter = new PDFUtil(this, Mypdf);
        recycler.setAdapter(adapter);


        recycler.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(Build.VERSION.SDK_INT>=24) {
                    try {
                        String PdfName = Mypdf.get(position).getName();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri;
                        File f = new File(Constant.PDF_PATH + "/" + PdfName);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = Uri.parse("content://" + "com.belnolix.billingmaster" + "/" + f);
                            // Builds a content URI from the FileProvider registered under the
                            // package name plus ".provider". The read-grant flag below lets the
                            // receiving viewer open it without file access of its own.
                            uri = FileProvider.getUriForFile(Pdf_List.this,
                                    getApplicationContext().getPackageName() + ".provider", f);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            uri = Uri.fromFile(f);
                        }
                        intent.setDataAndType(uri, "application/pdf");
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(Pdf_List.this, "Exception : " + e, Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {

                    // Below API 24 a plain file URI is handed over through viewPdf.
                    String PdfName = Mypdf.get(position).getName();
                    viewPdf(PdfName, Constant.PDF_PATH + "/" + PdfName);
                }
            }
        }));

    }

    private void viewPdf(String PdfName, String path) {
        File pdfFile = new File(path);
        Uri uri = Uri.fromFile(pdfFile);
        try {
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            pdfIntent.setDataAndType(uri, "application/pdf");
            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // If no installed app can show PDFs, startActivity throws and the catch shows a toast.
            startActivity(pdfIntent);
        } catch (Exception e) {
            Toast.makeText(this, "Can't open pdf file", Toast.LENGTH_SHORT).show();
        }
    }


    private void viewFile(String filePath, String fileTitle, int fileType) {
        Uri path = Uri.parse("file://"+filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String intentDataAndType = getIntentDataAndType(filePath);
        intent.setDataAndType(path, intentDataAndType);
        intent.putExtra(Intent.EXTRA_TITLE, fileTitle);
        // resolveActivity is checked first, so a missing handler shows a toast instead of
        // throwing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(getApplicationContext(), "No Application found", Toast.LENGTH_SHORT).show();
        }
    }

    private String getIntentDataAndType(String filePath) {
        String type = "*/*";
        String extension = "";
        int dotIndex = filePath.lastIndexOf('.');
        // Requiring dotIndex > 0 also ignores a dot at index 0, which leaves the extension empty.
        if (dotIndex > 0) {
            extension = filePath.substring(dotIndex + 1);
        }
        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (type == null) {
            type = "*/*";
        }
        return type;
    }

}
