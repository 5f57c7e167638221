package com.lannoro.auto.business.widget.data

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class WidgetInfoData(var widgetId: Int = -1, var packageName: String = "", var className: String = "")
