package com.gq.basic.common

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.lannoro.auto.xxutils.datastore.KSPDataStore

/**
 * Typed access to the app's one preferences DataStore (the one [KSPDataStore] keeps).
 */
object DataStoreCommon {

    val Context.dataStore: DataStore<Preferences>
        @JvmName("contextDataStore") get() = KSPDataStore.dataStore

    fun getDataStore(context: Context): DataStore<Preferences> = context.dataStore

    suspend fun <T> putBasicType(key: Preferences.Key<T>, value: T) {
        KSPDataStore.dataStore.edit { it[key] = value }
    }
}
