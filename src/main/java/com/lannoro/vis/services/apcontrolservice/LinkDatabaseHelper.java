/*
 * Owns the SQLite database of link records, one row per LinkBean holding user name, IP, MAC, type
 * and driver flag. The one-argument and four-argument constructors open a writable handle while
 * constructing and keep it for insert, delete and the queries. The five-argument constructor does
 * not open one, so those methods need an instance built another way. Both query methods read every
 * row and turn the rows into LinkBeans through moveToNext.
 */
package com.lannoro.vis.services.apcontrolservice;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lannoro.vis.services.apcontrolservice.general.LinkBean;

import java.util.ArrayList;
import java.util.List;

public class LinkDatabaseHelper extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "link";
    public static final String DB_NAME = "com.lannoro.apservice";
    private static final String RAW_USERNAME = "user";
    private static final String RAW_IP = "ip";
    private static final String RAW_MAC = "mac";
    private static final String RAW_TYPE = "type";
    private static final String RAW_IS_DRIVER = "driver";

    private SQLiteDatabase db;

    public LinkDatabaseHelper(Context context) {
        this(context,DB_NAME,null,1);
    }

    public LinkDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        // Opening the database here runs onCreate on first use, so the table exists before any
        // insert.
        db = getWritableDatabase();
    }

    public LinkDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds one table with an autoincrement _id, text columns user, ip and mac, and integer
        // columns type and driver; version 1 has no upgrade steps.
        String sql = "create table"+" "+ TABLE_NAME +" "+"(_id integer primary key autoincrement, "
                + RAW_USERNAME+" text, "
                + RAW_IP+" text, "
                + RAW_TYPE + " integer, "
                + RAW_IS_DRIVER + " integer, "
                + RAW_MAC + " text)";
        db.execSQL(sql);
    }

    public void insert(LinkBean bean){
        ContentValues values = new ContentValues();
        values.put(RAW_IP,bean.getIp());
        values.put(RAW_MAC,bean.getMac());
        values.put(RAW_USERNAME,bean.getUserName());
        values.put(RAW_TYPE,bean.getType());
        values.put(RAW_IS_DRIVER,bean.getDriver());
        db.insert(TABLE_NAME,"",values);
    }

    public void delete(String ip){
       // Removes every row whose ip matches exactly; the value is bound as a parameter rather than
       // spliced into the SQL.
       db.delete(TABLE_NAME,RAW_IP+ "= ?",new String[]{ip});
    }

    public void delete(){
        // A null where clause deletes all rows.
        db.delete(TABLE_NAME,null,null);
    }

    public List<LinkBean> queryWhite(){
        Cursor cursor = db.query(TABLE_NAME,null,null,null,null,null,null);
        return moveToNext(cursor);
    }

    public List<LinkBean> queryBlack(){
        Cursor cursor = db.query(TABLE_NAME,null,null,null,null,null,null);
        return moveToNext(cursor);
    }

    private List<LinkBean> moveToNext(Cursor cursor){
        // An empty cursor is closed and yields an empty list, not null. Otherwise each row, from
        // first to last, becomes one LinkBean in cursor order, and the cursor is closed before
        // returning.
        int count = cursor.getCount();
        List<LinkBean> result = new ArrayList<>();
        if(count <= 0){
            cursor.close();
            return result;
        }
        cursor.moveToFirst();
        do{
            int type = cursor.getInt(cursor.getColumnIndex(RAW_TYPE));
            String ip = cursor.getString(cursor.getColumnIndex(RAW_IP));
            String mac = cursor.getString(cursor.getColumnIndex(RAW_MAC));
            String userName = cursor.getString(cursor.getColumnIndex(RAW_USERNAME));
            int driver = cursor.getInt(cursor.getColumnIndex(RAW_IS_DRIVER));
            LinkBean linkBean  = new LinkBean(ip,mac,userName,type,driver);
            result.add(linkBean);
        }while( cursor.moveToNext());


        cursor.close();
        return result;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
