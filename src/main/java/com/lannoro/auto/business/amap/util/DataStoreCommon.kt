/*
 * Wraps two key-value stores. One is the KSPDataStore Preferences store, which holds primitives
 * and Gson-serialized entities. The other is a private SharedPreferences file named after the
 * package, used for synchronous primitive access. Suspend readers either return one value or
 * collect a flow and pass each value to a callback on the main thread. Entities are stored as JSON
 * strings and parsed with GsonCommon.gson.
 */
package com.lannoro.auto.business.amap.util

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

object DataStoreCommon {
    //SP保存核心变量
    val sp: SharedPreferences by lazy { AppContext.application.getSharedPreferences(AppContext.application.packageName, Context.MODE_PRIVATE) }


    /**
     * 保存基本类型数据
     */
    suspend fun <T> putBasicType(key: Preferences.Key<T>, value: T) {
        KSPDataStore.dataStore.edit { it[key] = value }
    }

    /**
     * 获取基本类型的数据
     * ps:callback方法提供后切换至主线程执行
     */
    suspend fun <T> getBasicType(key: Preferences.Key<T>, defaultValue: T, callback: (T) -> Unit) {
        // The callback runs once for every value the flow emits, always on the main thread, and a
        // null value falls back to defaultValue.
        KSPDataStore.getDataWithFlow(key.name, defaultValue).collect {
            withContext(Dispatchers.Main) { callback(it ?: defaultValue) }
        }
    }

    /**
     * 获取实体类列表
     */
    suspend inline fun <reified T> getEntityList(key: Preferences.Key<String>, crossinline callback: (List<T>) -> Unit) {
        KSPDataStore.getDataWithFlow(key.name, "").collect {
            //通过gson转换实体类
            val listType = object : TypeToken<MutableList<T>>() {}.type
            // Gson returns null for the empty-string default, so an unset key reaches the callback
            // as an empty list.
            val list = GsonCommon.gson.fromJson<List<T>>(it, listType)
            withContext(Dispatchers.Main) { callback(list ?: arrayListOf()) }
        }
    }


    suspend inline fun <reified T> getEntityList(key: Preferences.Key<String>): List<T> {
        //通过gson转换实体类
        val json = KSPDataStore.getData(key.name, "")
        Timber.d(json.toString())
        val arrayList = arrayListOf<T>()
        try {
            // Each array element is decoded with T::class.java, which avoids relying on an erased
            // generic list type. A missing key parses to JsonNull, so asJsonArray throws, and the
            // catch then returns an empty list.
            JsonParser.parseString(json).asJsonArray.forEach {

                val data = GsonCommon.gson.fromJson(it, T::class.java)
                arrayList.add(data)
            }

        } catch (e: Exception) {
            Timber.e(e)
        }
        return arrayList
    }

    /**
     * 清除数据
     */
    suspend inline fun <reified T> removeData(key: Preferences.Key<T>) {
        // Other types must have a public no-argument constructor, or newInstance throws.
        val default = when (T::class) {
            // Primitive types get zero-like defaults for the removal call.
            Int::class -> 0
            Long::class -> 0L
            Boolean::class -> false
            Float::class -> 0f
            Double::class -> 0.0
            else -> T::class.java.newInstance()
        } as T
        KSPDataStore.removeData(key.name, default)
    }

    /**
     * 获取实体
     */
    suspend inline fun <reified T> getEntity(key: Preferences.Key<String>): T? {
        //通过gson转换实体类
        val json = KSPDataStore.getData(key.name, "")
        // An empty or unset value makes Gson return null.
        return GsonCommon.gson.fromJson(json, T::class.java)
    }


    /**
     * 保存基本类型
     */
    fun <T> putBasicTypeBySP(key: String, value: T) {
        val editor = sp.edit()
        // A value of any other type, such as Double, matches no branch, so nothing is stored,
        // although apply still runs.
        when (value) {
            is Int -> editor.putInt(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is String -> editor.putString(key, value)
            is Long -> editor.putLong(key, value)
        }
        editor.apply()
    }

    /**
     * 获取基本类型
     */
    inline fun <reified T> getBasicTypeBySP(key: String, defaultValue: T): T {
        // The branch follows T, not defaultValue, so defaultValue must be of type T or the cast throws.
        return when (T::class) {
            Int::class -> sp.getInt(key, defaultValue as Int)
            Float::class -> sp.getFloat(key, defaultValue as Float)
            Boolean::class -> sp.getBoolean(key, defaultValue as Boolean)
            // getString can still return null even though the return type is T.
            String::class -> sp.getString(key, defaultValue as String)
            Long::class -> sp.getLong(key, defaultValue as Long)
            else -> throw TypeCastException("不支持的类型")
        } as T
    }

}
