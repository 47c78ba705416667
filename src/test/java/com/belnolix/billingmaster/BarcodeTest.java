/*
 * Checks Home's barcode path end to end. scan clicks the scan tile, builds BarcodeCaptureActivity
 * from the Intent Home started and answers its camera request with a picture. It then passes the
 * capture's result back to Home. code128 draws a real Code 128 barcode, so the ZXing decoding runs
 * on real bars.
 */
package com.belnolix.billingmaster;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.EditText;

import com.belnolix.billingmaster.barcode.BarcodeCaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class BarcodeTest extends AppTest {

    /** Home's scan tile; the camera app answers with the picture; the reply goes back to Home. */
    static void scan(HomeActivity home, Bitmap picture) {
        home.findViewById(R.id.scan_barcode_button).performClick();
        // Home must start the scanner for a result, or there is no Intent to fetch here.
        Intent scanner = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(BarcodeCaptureActivity.class.getName(), scanner.getComponent().getClassName());
        BarcodeCaptureActivity capture = Robolectric.buildActivity(BarcodeCaptureActivity.class, scanner).setup().get();
        Intent camera = shadowOf(capture).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(capture).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        // The result code and Intent are the ones BarcodeCaptureActivity set, so a null reply
        // reaches Home as null.
        shadowOf(home).receiveResult(scanner, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        idle(0);
    }

    static Bitmap code128(String value) throws Exception {
        BitMatrix matrix = new MultiFormatWriter().encode(value, BarcodeFormat.CODE_128, 400, 120);
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // Row-major index: the module at x=3, y=2 of a 400-wide matrix is pixels[803]; set
                // modules become opaque black, the rest opaque white.
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        // Built at the matrix's own size, so the pixel count always matches the array.
        return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
    }

    /** An unknown barcode opens the add-item dialog with it; a known one is refused; a blank picture does nothing. */
    @Test
    public void scannedBarcodeFillsNewItemOrIsRefused() throws Exception {
        HomeActivity home = home();
        Bitmap picture = code128("8901234567890");
        scan(home, picture);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("8901234567890", ((EditText) dialog.findViewById(R.id.barcode)).getText().toString());
        type(dialog, R.id.item_name, "Tea");
        type(dialog, R.id.item_price, "120");
        dialog.findViewById(R.id.save).performClick();
        // Exactly one item row exists and holds the scanned value, so saving kept the barcode the
        // scan filled in.
        assertEquals(Arrays.asList("8901234567890"), column(db().getitem(), "item_barcode"));

        scan(home, picture);
        assertEquals("Item Already Exist", ShadowToast.getTextOfLatestToast());
        // The same latest dialog shows that no new dialog opened for a known code.
        assertSame(dialog, ShadowDialog.getLatestDialog());

        int[] white = new int[400 * 120];
        Arrays.fill(white, 0xFFFFFFFF);
        // An all-white picture has no bars, so decoding finds nothing and the capture replies with
        // no Intent.
        scan(home, Bitmap.createBitmap(white, 400, 120, Bitmap.Config.ARGB_8888));
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // The assertion requires Constant.scanResult to be empty once the blank picture is
        // handled.
        assertEquals("", Constant.scanResult);
    }
}
