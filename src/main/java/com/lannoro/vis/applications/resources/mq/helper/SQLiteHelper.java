package com.lannoro.vis.applications.resources.mq.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The chat's database: table chat (one row a message, its Record JSON in chatContextMy) and table
 * contacts (one row a partner, its Contacts JSON in contactContext), both keyed by the partner's
 * fid.
 */
public class SQLiteHelper extends SQLiteOpenHelper {

    private static final String CHAT = "chat";
    private static final String CONTACTS = "contacts";

    public SQLiteHelper(Context context) {
        super(context, "mq_chat.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE chat (_id INTEGER PRIMARY KEY AUTOINCREMENT, fid TEXT, chatContextOther TEXT, chatContextMy TEXT)");
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, fid TEXT, contactContext TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * All messages, oldest first.
     */
    public Cursor select() {
        return getReadableDatabase().query(CHAT, null, null, null, null, null, "_id");
    }

    /**
     * The messages whose fid is LIKE {@code likeArgs[0]}, oldest first.
     */
    public Cursor query(String[] likeArgs) {
        return getReadableDatabase().query(CHAT, null, "fid LIKE ?", likeArgs, null, null, "_id");
    }

    /**
     * The newest message of a partner; {@code args} holds its fid twice.
     */
    public Cursor queryOnlyOne(String[] args) {
        return getReadableDatabase().rawQuery("SELECT * FROM chat WHERE fid = ? AND _id = (SELECT MAX(_id) FROM chat WHERE fid = ?)", args);
    }

    public long insert(String fid, String chatContextOther, String chatContextMy) {
        return getWritableDatabase().insert(CHAT, null, chat(fid, chatContextOther, chatContextMy));
    }

    public void update(long id, String fid, String chatContextOther, String chatContextMy) {
        getWritableDatabase().update(CHAT, chat(fid, chatContextOther, chatContextMy), "_id = ?", new String[]{String.valueOf(id)});
    }

    public void delete(long id) {
        getWritableDatabase().delete(CHAT, "_id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Deletes every message of a partner.
     */
    public void delete(String fid) {
        getWritableDatabase().delete(CHAT, "fid = ?", new String[]{fid});
    }

    /**
     * The partner with this fid; "" gives all partners in the order they came.
     */
    public Cursor queryContacts(String fid) {
        return "".equals(fid) ? getReadableDatabase().query(CONTACTS, null, null, null, null, null, "_id")
                : getReadableDatabase().query(CONTACTS, null, "fid = ?", new String[]{fid}, null, null, null);
    }

    public long insertContacts(String fid, String contactContext) {
        ContentValues values = new ContentValues();
        values.put("fid", fid);
        values.put("contactContext", contactContext);
        return getWritableDatabase().insert(CONTACTS, null, values);
    }

    public void deleteContacts(String fid) {
        getWritableDatabase().delete(CONTACTS, "fid = ?", new String[]{fid});
    }

    private static ContentValues chat(String fid, String chatContextOther, String chatContextMy) {
        ContentValues values = new ContentValues();
        values.put("fid", fid);
        values.put("chatContextOther", chatContextOther);
        values.put("chatContextMy", chatContextMy);
        return values;
    }
}
