package com.lannoro.auto.xxutils.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * Holds the app's one preferences DataStore.
 */
interface IDataStoreOwner {
    val dataStore: DataStore<Preferences>
}
