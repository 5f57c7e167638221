/*
 * Room generates the implementation of these queries for RoomDB; every method suspends, so each
 * must be called from a coroutine.
 */
package com.lannoro.auto.business.widget.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lannoro.auto.business.widget.data.WidgetInfoData

@Dao
interface WidgetInfoDao {

    @Query("SELECT * FROM tb_widget_info")
    suspend fun queryAllWidgets(): List<WidgetInfoData>

    /**
     * REPLACE means a row whose primary key already exists is overwritten, so this call also
     * updates rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWidgetInfo(vararg widgetInfoData: WidgetInfoData)

    /**
     * Room matches the row to delete by the entity's primary key.
     */
    @Delete
    suspend fun deleteWidgetInfo(widgetInfoData: WidgetInfoData)

    /**
     * LIMIT 1 returns only the first row whose widgetId matches.
     */
    @Query("SELECT * FROM tb_widget_info where widgetId = :widgetId LIMIT 1")
    suspend fun queryWidgetInfo(widgetId: Int): WidgetInfoData

}
