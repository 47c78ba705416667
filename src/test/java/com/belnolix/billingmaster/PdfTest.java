/*
 * Tests for Final_Bill's save, share and print actions and for the Pdf_List screen. The shared
 * helpers build a shop with two discounted or plain items and make a bill from it. The saved PDF
 * is found as the invoice number plus ".pdf" under Constant.PDF_PATH. Share and the list's viewer
 * are expected to expose that file as a content Uri under the app's provider with a "bills" path
 * segment.
 */
package com.belnolix.billingmaster;

import android.content.Intent;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.belnolix.billingmaster.Graph.PdfDocumentAdapter;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PdfTest extends AppTest {

    /** Save writes the bill's lines and totals to the invoice's PDF. */
    @Test
    public void savesBillAsPdf() throws Exception {
        // Two Soap at 20 is 40, and three Rice at 60 is 180.0, which becomes 171 after 5% off, so
        // the total is 40 + 171 = 211.0.
        Final_Bill bill = bill(shop(), "2", "3");
        bill.findViewById(R.id.save).performClick();
        // trim() lets the check ignore whitespace around the toast text.
        assertEquals("Bill Saved As Pdf In Files", ShadowToast.getTextOfLatestToast().trim());
        PdfReader reader = new PdfReader(pdf(bill).getPath());
        // Only page 1 is read, so every expected part must fit on the first page.
        String text = PdfTextExtractor.getTextFromPage(reader, 1);
        reader.close();
        for (String part : new String[]{"Ravi Stores", invoice(bill), "Soap", "Rice", "180.0", "211.0"}) {
            assertTrue(part, text.contains(part));
        }
    }

    /** Share offers the PDF to other apps as a readable content Uri. */
    @Test
    public void sharesPdfAsContentUri() {
        Final_Bill bill = bill(shop(), "2", "3");
        bill.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(bill).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        // Without the read grant flag, the receiving app could not open the content Uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertContentUri(pdf(bill), (Uri) send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Print hands the PDF to the framework: laid out, then written whole, or cancelled. */
    @Test
    public void printsPdfThroughAdapter() throws Exception {
        Final_Bill bill = bill(shop(), "2", "3");
        // The toast count is taken first, so the check below proves that print showed no toast.
        int toasts = ShadowToast.shownToastCount();
        bill.findViewById(R.id.print).performClick();
        assertEquals(toasts, ShadowToast.shownToastCount());
        File file = pdf(bill);
        // The adapter is built directly on the saved file so its callbacks can be driven without
        // the framework's print flow.
        PdfDocumentAdapter adapter = new PdfDocumentAdapter(bill, file.getPath());
        final List<Object> got = new ArrayList<>();
        PrintDocumentAdapter.LayoutResultCallback layout = new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                got.add("finished");
            }

            @Override
            public void onLayoutCancelled() {
                got.add("cancelled");
            }
        };
        PrintAttributes attributes = new PrintAttributes.Builder().build();
        // The first layout passes no old attributes and expects exactly one onLayoutFinished.
        adapter.onLayout(null, attributes, new CancellationSignal(), layout, null);
        assertEquals(Arrays.asList((Object) "finished"), got);

        // onWrite is expected to report ALL_PAGES and to copy the saved PDF byte for byte into the
        // descriptor's file.
        File out = File.createTempFile("print", ".pdf");
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_WRITE);
        adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, descriptor, new CancellationSignal(),
                new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        got.add(pages);
                    }
                });
        // Index 1 is used because index 0 already holds "finished" from the layout.
        assertArrayEquals(new PageRange[]{PageRange.ALL_PAGES}, (PageRange[]) got.get(1));
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(out.toPath()));

        // A signal cancelled before onLayout must lead to onLayoutCancelled, the third entry.
        CancellationSignal cancelled = new CancellationSignal();
        cancelled.cancel();
        adapter.onLayout(attributes, attributes, cancelled, layout, null);
        assertEquals("cancelled", got.get(2));
    }

    /** Home's pdf icon lists the saved bills, and a tap opens the tapped one in a viewer. */
    @Test
    public void listsSavedBillsAndOpensTapped() {
        HomeActivity home = shop();
        // Two bills are saved, one with a single Soap and Rice and one with two of each, so two
        // PDFs with different invoice numbers exist.
        Final_Bill first = bill(home, "1", "1");
        first.findViewById(R.id.save).performClick();
        first.onBackPressed();
        Final_Bill second = bill(home, "2", "2");
        second.findViewById(R.id.save).performClick();

        home.findViewById(R.id.pdf).performClick();
        Pdf_List list = next(home, Pdf_List.class);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            names.add(text(row(list, R.id.recycler, i), R.id.pdf_name));
        }
        // The names are compared as sets, since the list's order is not checked.
        assertEquals(new HashSet<>(Arrays.asList(pdf(first).getName(), pdf(second).getName())), new HashSet<>(names));

        // The tapped row's file is names.get(1), which the viewer's Uri must name.
        tap((RecyclerView) list.findViewById(R.id.recycler), row(list, R.id.recycler, 1));
        Intent view = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertContentUri(new File(Constant.PDF_PATH, names.get(1)), view.getData());
    }

    /** Home with two items in stock: Soap at 20, and Rice at 60 with 5% off. */
    private static HomeActivity shop() {
        HomeActivity home = home();
        addItem(home, "Soap", "20", "10", "", "");
        addItem(home, "Rice", "60", "10", "5", "");
        return home;
    }

    /** A bill made on Create_Bill of soap and rice in these quantities, brought to Final_Bill. */
    private static Final_Bill bill(HomeActivity home, String soap, String rice) {
        Create_Bill create = createBill(home);
        pick(create, R.id.recycler_items, 0, soap);
        pick(create, R.id.recycler_items, 1, rice);
        return finalBill(create);
    }

    private static String invoice(Final_Bill bill) {
        // Strips the header label, leaving the bare invoice number that names the PDF file.
        return text(bill, R.id.invoice).replace("Invoice Number : ", "");
    }

    private static File pdf(Final_Bill bill) {
        File file = new File(Constant.PDF_PATH, invoice(bill) + ".pdf");
        // Fails with the expected path as the message when the PDF was not written.
        assertTrue(file.getPath(), file.isFile());
        return file;
    }

    private static void assertContentUri(File file, Uri uri) {
        assertEquals("content", uri.getScheme());
        // The authority is the app's provider, and the path is "bills" followed by the file name.
        assertEquals("com.belnolix.billingmaster.provider", uri.getAuthority());
        assertEquals(Arrays.asList("bills", file.getName()), uri.getPathSegments());
    }

    /** A finger down and up at the centre of a row, delivered to its RecyclerView. */
    private static void tap(RecyclerView recycler, View row) {
        // The row's edges are relative to the RecyclerView, so this centre point lies in the
        // coordinates dispatchTouchEvent expects.
        float x = (row.getLeft() + row.getRight()) / 2f;
        float y = (row.getTop() + row.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, is well under the long-press timeout, so it
        // counts as a plain tap.
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        recycler.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
