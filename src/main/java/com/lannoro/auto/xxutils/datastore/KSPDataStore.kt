package com.lannoro.auto.xxutils.datastore

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * The app's key-value store over one preferences DataStore. The value's type (Int, Long, Float,
 * Double, Boolean or String, as the default gives it) picks the key's type. Reads and writes
 * complete before they return.
 */
object KSPDataStore {

    private val mDataStoreOwner: IDataStoreOwner = object : IDataStoreOwner {
        private var owner: Application? = null
        private var store: DataStore<Preferences>? = null

        /** The store of the running Application (made at the first use). */
        override val dataStore: DataStore<Preferences>
            @Synchronized get() {
                val app = Utils.getApp()
                if (owner !== app) {
                    owner = app
                    store = PreferenceDataStoreFactory.create { app.preferencesDataStoreFile("lannoro_data_store") }
                }
                return store!!
            }
    }

    val dataStore: DataStore<Preferences> get() = mDataStoreOwner.dataStore

    @Suppress("UNCHECKED_CAST")
    private fun <T> keyOf(key: String, value: T): Preferences.Key<T> = when (value) {
        is Int -> intPreferencesKey(key)
        is Long -> longPreferencesKey(key)
        is Float -> floatPreferencesKey(key)
        is Double -> doublePreferencesKey(key)
        is Boolean -> booleanPreferencesKey(key)
        is String -> stringPreferencesKey(key)
        else -> throw IllegalArgumentException("Unsupported type for $key: $value")
    } as Preferences.Key<T>

    fun <T> putData(key: String, value: T) {
        runBlocking { dataStore.edit { it[keyOf(key, value)] = value } }
    }

    fun <T> getData(key: String, defaultValue: T): T =
        runBlocking { getDataWithFlow(key, defaultValue).first() }

    fun <T> getDataWithFlow(key: String, defaultValue: T): Flow<T> {
        val prefKey = keyOf(key, defaultValue)
        return dataStore.data.map { it[prefKey] ?: defaultValue }
    }

    /** Removes the key whose type [defaultValue] gives. */
    fun <T> removeData(key: String, defaultValue: T) {
        runBlocking { dataStore.edit { it.remove(keyOf(key, defaultValue)) } }
    }
}

/** The value stored under this key as a flow, [defaultValue] while there is none. */
fun <T> String.getDataWithFlow(defaultValue: T): Flow<T> = KSPDataStore.getDataWithFlow(this, defaultValue)
