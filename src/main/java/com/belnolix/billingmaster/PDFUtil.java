/*
 * Adapts a list of files to a RecyclerView: each row inflates pdf_lay and shows the file's name,
 * and the row count is the list's size.
 */
package com.belnolix.billingmaster;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists saved bill files, one row per file showing its name.
 */
public class PDFUtil extends RecyclerView.Adapter<PDFUtil.Myvieholder> {
    private Context mContext;
    /**
     * The adapter draws from this same list, so after the caller changes it a notify call is
     * needed for the rows to follow.
     */
    private ArrayList<File> mPdfList;

    public PDFUtil(Context context, ArrayList<File> pdfList) {
        mContext = context;
        mPdfList = pdfList;
    }

    @Override
    public Myvieholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pdf_lay, parent, false);
        return new Myvieholder(v);
    }

    @Override
    public void onBindViewHolder(Myvieholder holder, int position) {
        // Only the file's name is shown, not its path.
        holder.pdf_name.setText(mPdfList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mPdfList.size();
    }

    public class Myvieholder extends RecyclerView.ViewHolder {
        public TextView pdf_name;

        public Myvieholder(View v) {
            super(v);
            pdf_name = (TextView) v.findViewById(R.id.pdf_name);
        }
    }
}
