// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (real name; the type
// BitmapDescriptorFactory.fromBitmap, b.t.O.a(Bitmap), returns): a marker image.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    public final Bitmap bitmap;

    public BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
