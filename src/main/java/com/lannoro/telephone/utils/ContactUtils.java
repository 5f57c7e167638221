package com.lannoro.telephone.utils;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.lannoro.vis.car.EagvisApplication;

/**
 * Names for numbers from the contacts on this device.
 */
public class ContactUtils {
    private static final ContactUtils INSTANCE = new ContactUtils();

    public static ContactUtils getInstace() {
        return INSTANCE;
    }

    /** The name of the contact with this number, or null when there is none (or no access). */
    public String getAllContactName(String number) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = EagvisApplication.getInstance().getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
