package com.lk.plugin.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Navigation information handed to a skin beside [PlNavigationData]; it carries nothing of its own.
 */
@Parcelize
class NaviInfo : Parcelable
