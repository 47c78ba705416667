/*
 * Hands an existing file at pathName to the Android print framework as a print job's document.
 * onLayout reports a document of unknown page count, and onWrite, called by the framework after
 * layout, copies the file's bytes to the supplied descriptor in 16384-byte chunks. Each callback
 * reports finished, cancelled or failed, with the KitKat-level calls guarded by SDK checks.
 */
package com.belnolix.billingmaster.Graph;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@SuppressLint("NewApi")
public class PdfDocumentAdapter extends PrintDocumentAdapter {
    Context context = null;
    String pathName = "";



    /**
     * The path is opened only in onWrite, so the file must exist by then.
     */
    public PdfDocumentAdapter(Context ctxt, String pathname) {
        this.context = ctxt;
        this.pathName = pathname;
    }


    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback layoutResultCallback, Bundle bundle) {
        if (cancellationSignal.isCanceled()) {

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                layoutResultCallback.onLayoutCancelled();
            }

        } else {
            PrintDocumentInfo.Builder builder = null;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                builder = new PrintDocumentInfo.Builder(" file name");
            }
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                // The setters change the builder itself, so the build passed below carries this
                // content type and page count.
                builder.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                        .build();
            }

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                // True when the attributes changed, telling the framework the content must be
                // written again.
                layoutResultCallback.onLayoutFinished(builder.build(), !newAttributes.equals(oldAttributes));
            }
        }
    }

    @Override
    public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor parcelFileDescriptor, CancellationSignal cancellationSignal, WriteResultCallback writeResultCallback) {
        InputStream in = null;
        OutputStream out = null;

        try {

            File f = new File(pathName);

            in = new FileInputStream(f);
            out = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());

            byte[] buf = new byte[16384];
            int size;

            // read returns -1 at end of file, and cancellation is checked per chunk, so a
            // 40000-byte file is written as 16384, 16384 and 7232 bytes.
            while ((size = in.read(buf)) >= 0
                    && !cancellationSignal.isCanceled()) {
                out.write(buf, 0, size);
            }

            // Checked again so a cancel that arrives after the last chunk is still reported as
            // cancelled, not finished.
            if (cancellationSignal.isCanceled()) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    writeResultCallback.onWriteCancelled();
                }
            } else {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    // ALL_PAGES because the whole file is copied whatever pageRanges asked for.
                    writeResultCallback.onWriteFinished(new PageRange[]{
                            PageRange.ALL_PAGES});
                }
            }
        }        catch (Exception e) {
            // A missing file or a write error fails the job with the exception's message.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                writeResultCallback.onWriteFailed(e.getMessage());
            }

            Log.d("error",""+e);

        } finally {
            try {
                // streams may be unopened if opening the file failed
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                // Close errors are only logged, since the result callback has already run.
                Log.d("error","outermost"+e);            }
        }

    }
}
