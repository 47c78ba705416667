/*
 * Acts as a bridge between a caller and the camera. onCreate asks a camera app for a picture, and
 * onActivityResult decodes a barcode from the returned thumbnail with ZXing. The result goes back
 * as a vision Barcode. The caller always receives SUCCESS and tells success from failure by
 * whether the reply Intent is null.
 */
package com.belnolix.billingmaster.barcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;

/**
 * Takes a picture with the camera app and returns the barcode read from it under "Barcode". A
 * picture without a barcode, or no picture, returns no Intent.
 */
public class BarcodeCaptureActivity extends AppCompatActivity {
    private static final int PICTURE_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If starting the capture throws, as when no camera app can take the request, the
            // activity ends without a result.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PICTURE_REQUEST_CODE);
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes are not checked; a capture that returns no Intent or no "data"
        // bitmap leads to a null reply.
        Bitmap picture = data == null ? null : (Bitmap) data.getParcelableExtra("data");
        Barcode barcode = picture == null ? null : read(picture);
        Intent reply = null;
        if (barcode != null) {
            reply = new Intent();
            reply.putExtra("Barcode", barcode);
        }
        setResult(CommonStatusCodes.SUCCESS, reply);
        finish();
    }

    private Barcode read(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        // One int per pixel in row order: a 400 by 120 picture needs 48000 ints, and a stride of
        // width keeps rows packed.
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
            Barcode barcode = new Barcode();
            barcode.displayValue = result.getText();
            ResultPoint[] points = result.getResultPoints();
            barcode.cornerPoints = new Point[points.length];
            for (int i = 0; i < points.length; i++) {
                barcode.cornerPoints[i] = new Point((int) points[i].getX(), (int) points[i].getY());
            }
            return barcode;
        } catch (ReaderException e) {
            // A picture with no readable code, or one that fails ZXing's checks, becomes a null
            // Barcode.
            return null;
        }
    }
}
