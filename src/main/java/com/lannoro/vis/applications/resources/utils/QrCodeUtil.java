package com.lannoro.vis.applications.resources.utils;

import android.graphics.Bitmap;

/**
 * Square QR codes with a logo.
 */
public class QrCodeUtil {

    public static Bitmap createQRCodeWithLogo(String content, int size, Bitmap logo) {
        return EncodingUtils.createQRCode(content, size, size, logo);
    }
}
