// Stand-in for the AMap map SDK's BitmapDescriptor (com.amap.api:navi-3dmap): a marker icon.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Null for an icon given by resource id: the stand-in map draws it as a dot. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
