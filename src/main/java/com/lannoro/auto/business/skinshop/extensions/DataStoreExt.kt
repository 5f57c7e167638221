/*
 * Stores and observes the id of the skin in use under Constants.DSKeyUsingSkinIdS. Writing goes
 * through KSPDataStore.putData, while observing reaches the underlying DataStore by reflection and
 * hands each value to the callback on the main dispatcher.
 */
package com.lannoro.auto.business.skinshop.extensions

import com.lannoro.auto.business.skinshop.commons.Constants
import com.lannoro.auto.xxutils.datastore.IDataStoreOwner
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * 存储使用中的皮肤的Id
 * key: DSKeyUsingSkinIdS
 */
@Deprecated("")
fun KSPDataStore.putDSKeyUsingSkinIdS(skinId: Int) {
    KSPDataStore.putData(Constants.DSKeyUsingSkinIdS.name, skinId)
}

/**
 * 监听DataStore中使用中的皮肤Id
 */
suspend fun KSPDataStore.collectDSKeyUsingSkinIdS(collect: (skinId: Int?) -> Unit) {
    try {
        // Reflection on the private mDataStoreOwner field; if the field is absent, the error is
        // logged and nothing is collected.
        val field = javaClass.getDeclaredField("mDataStoreOwner")
        field.isAccessible = true
        val ownerObj = field.get(this)
        if (ownerObj is IDataStoreOwner) {
            ownerObj.dataStore.data.map {
                it[Constants.DSKeyUsingSkinIdS]
            }.collect {
                withContext(Dispatchers.Main) {
                    // A missing key is delivered as -1, so the callback never sees null.
                    collect(it ?: -1)
                }
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so cancelling the collector stops it instead of logging an error.
        throw e
    } catch (e: Exception) {
        Timber.e("获取使用中的主题ID出错：")
        Timber.e(e)
    }
}
