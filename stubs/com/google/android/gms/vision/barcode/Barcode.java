// Stand-in for play-services-vision's Barcode, which no registry this project reaches serves:
// just the members the app uses, filled by barcode.BarcodeCaptureActivity.
package com.google.android.gms.vision.barcode;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

public class Barcode implements Parcelable {
    public String displayValue;
    public Point[] cornerPoints;

    public static final Creator<Barcode> CREATOR = new Creator<Barcode>() {
        @Override
        public Barcode createFromParcel(Parcel in) {
            Barcode barcode = new Barcode();
            barcode.displayValue = in.readString();
            barcode.cornerPoints = in.createTypedArray(Point.CREATOR);
            return barcode;
        }

        @Override
        public Barcode[] newArray(int size) {
            return new Barcode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only these two fields are parcelled here, whereas the library's Barcode also carries
        // fields such as rawValue and format.
        out.writeString(displayValue);
        out.writeTypedArray(cornerPoints, flags);
    }
}
