/*
 * Exposes the link table of LinkDatabaseHelper as a ContentProvider. onCreate opens a writable
 * database once, and each query, insert, update and delete goes straight to that single table,
 * whatever Uri is passed.
 */
package com.lannoro.vis.services.apcontrolservice;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class ApLinkProvider extends ContentProvider {
    private SQLiteDatabase db;

    public ApLinkProvider() {
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return db.delete(LinkDatabaseHelper.TABLE_NAME,selection,selectionArgs);
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {

        // The row id returned by insert is dropped and null is returned, so callers get no Uri for
        // the new row.
        db.insert(LinkDatabaseHelper.TABLE_NAME,null,values);
        return null;
    }

    @Override
    public boolean onCreate() {
        LinkDatabaseHelper helper = new LinkDatabaseHelper(getContext());
        db = helper.getWritableDatabase();

        return false;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] strings, @Nullable String s, @Nullable String[] strings1, @Nullable String s1) {
        // Maps the provider arguments to projection, selection, selection args and sort order; the
        // group-by and having arguments are always null.
        return db.query(LinkDatabaseHelper.TABLE_NAME,strings,s,strings1,null,null,s1);
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return db.update(LinkDatabaseHelper.TABLE_NAME,values,selection,selectionArgs);
    }

}
