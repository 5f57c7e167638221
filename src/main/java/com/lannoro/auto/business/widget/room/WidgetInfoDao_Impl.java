package com.lannoro.auto.business.widget.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lannoro.auto.business.widget.data.WidgetInfoData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * What Room's annotation processor generates for {@link WidgetInfoDao}; written by hand (see
 * RoomDB_Impl). The queries are the DAO's own, with the widget id bound as a parameter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WidgetInfoDao_Impl implements WidgetInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WidgetInfoData> __insertionAdapterOfWidgetInfoData;

  private final EntityDeletionOrUpdateAdapter<WidgetInfoData> __deletionAdapterOfWidgetInfoData;

  public WidgetInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWidgetInfoData = new EntityInsertionAdapter<WidgetInfoData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tb_widget_info` (`widgetId`,`packageName`,`className`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WidgetInfoData value) {
        stmt.bindLong(1, value.getWidgetId());
        stmt.bindString(2, value.getPackageName());
        stmt.bindString(3, value.getClassName());
      }
    };
    this.__deletionAdapterOfWidgetInfoData = new EntityDeletionOrUpdateAdapter<WidgetInfoData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tb_widget_info` WHERE `widgetId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WidgetInfoData value) {
        stmt.bindLong(1, value.getWidgetId());
      }
    };
  }

  @Override
  public Object insertWidgetInfo(final WidgetInfoData[] widgetInfoData, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfWidgetInfoData.insert(widgetInfoData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteWidgetInfo(final WidgetInfoData widgetInfoData, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfWidgetInfoData.handle(widgetInfoData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object queryAllWidgets(final Continuation<? super List<WidgetInfoData>> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_widget_info", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<WidgetInfoData>>() {
      @Override
      public List<WidgetInfoData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<WidgetInfoData> _result = new ArrayList<WidgetInfoData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(read(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object queryWidgetInfo(final int widgetId, final Continuation<? super WidgetInfoData> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_widget_info where widgetId = ? LIMIT 1", 1);
    _statement.bindLong(1, widgetId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<WidgetInfoData>() {
      @Override
      public WidgetInfoData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? read(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  private static WidgetInfoData read(Cursor _cursor) {
    return new WidgetInfoData(
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "widgetId")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "packageName")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "className")));
  }
}
