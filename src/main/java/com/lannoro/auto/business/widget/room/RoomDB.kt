/*
 * Declares a Room database holding only the WidgetInfoData table and exposes one shared instance
 * stored in the file "widget_info.db".
 */
package com.lannoro.auto.business.widget.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.lannoro.auto.business.widget.data.WidgetInfoData
import com.lannoro.vis.car.EagvisApplication

@Database(
    entities = [
        WidgetInfoData::class
    ],
    version = 3
)
abstract class RoomDB : RoomDatabase() {
    abstract fun widgetInfoDao(): WidgetInfoDao

    companion object {

        /**
         * Built on first read from the application instance, so that instance must exist by then;
         * every later read reuses the same database.
         */
        val db by lazy {
            Room.databaseBuilder(
                EagvisApplication.getInstance(),
                RoomDB::class.java,
                "widget_info.db"
            ).build()
        }

    }
}
