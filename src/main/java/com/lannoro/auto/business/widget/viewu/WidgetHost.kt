package com.lannoro.auto.business.widget.viewu

import android.appwidget.AppWidgetHost
import android.content.Context

/**
 * The launcher's AppWidget host: allocates widget ids and creates their views under [hostId].
 */
class WidgetHost(context: Context, hostId: Int) : AppWidgetHost(context, hostId)
