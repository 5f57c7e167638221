/*
 * Room entity for table tb_widget_info, keyed by widgetId, which defaults to -1.
 */
package com.lannoro.auto.business.widget.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_widget_info")
data class WidgetInfoData(@PrimaryKey var widgetId: Int = -1, var packageName: String = "", var className: String = "")
