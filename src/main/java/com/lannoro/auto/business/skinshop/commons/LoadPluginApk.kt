/*
 * Stores and reads which plugin skin is in use through KSPDataStore, passing only the names of its
 * two preference keys. Reads fall back to "default" for the id and to CODE_SOURCE_SKIN for the
 * type when nothing is stored. putUsingPluginId writes the id and the type in two separate calls.
 */
package com.lannoro.auto.business.skinshop.commons

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.lannoro.auto.business.skinshop.api.SkinsSourceType
import com.lannoro.auto.xxutils.datastore.KSPDataStore

object LoadPluginApk {

    const val DefaultPluginSkin = "default"

    private val UsingPluginId: Preferences.Key<String> = stringPreferencesKey("UsingPluginId")

    private val SkinType: Preferences.Key<String> = stringPreferencesKey("SkinType")

    suspend fun collectUsingPluginId(callback: (String) -> Unit){
       // collect suspends the caller until the flow ends and invokes the callback once for each
       // emitted id.
       KSPDataStore.getDataWithFlow(UsingPluginId.name, DefaultPluginSkin).collect {
           callback.invoke(it)
       }
    }

    suspend fun getUsingPluginId(): Pair<String,Int> {
        return Pair(KSPDataStore.getData(UsingPluginId.name, DefaultPluginSkin),KSPDataStore.getData(
            SkinType.name,
            SkinsSourceType.CODE_SOURCE_SKIN
        ))
    }

    suspend fun putUsingPluginId(pluginId: String,type: Int) {
        KSPDataStore.putData(UsingPluginId.name, pluginId)
        KSPDataStore.putData(SkinType.name, type)
    }
}
