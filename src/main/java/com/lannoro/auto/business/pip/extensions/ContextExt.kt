/*
 * Saves PiP choices as JSON strings in KSPDataStore under a key the caller supplies. putPiPInfo
 * turns an app or a built-in page into a PiPData, stores it, and then sets or clears the skin's
 * PiP selection keys in DataStoreCommon. getPiPInfo reads the value once, and collectPiPInfo
 * follows its changes. Both fall back to PiPData("", "") when the text is missing or cannot be
 * parsed.
 */
package com.lannoro.auto.business.pip.extensions

import android.content.Context
import android.util.Log

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.Lifecycle

import com.lannoro.auto.business.pip.data.PiPData
import com.lannoro.auto.config.GlobalProperty
import com.lannoro.auto.framework.ext.toJson
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.lannoro.auto.xxutils.datastore.KSPDataStore
import com.lk.plugin.data.ApType
import com.lannoro.auto.xxutils.xbean.ELAppInfoData
import com.google.gson.reflect.TypeToken
import com.gq.basic.common.DataStoreCommon

import kotlinx.coroutines.flow.collectLatest

import timber.log.Timber

suspend fun Context.putPiPInfo(
    dsKey: Preferences.Key<String>,
    appInfo: ELAppInfoData?,
    builtInFragmentCls: String?,
    openPiP: Boolean = true,
    openWithinTheSkinPiP: Boolean = false
) {
    // appInfo wins over builtInFragmentCls, and both null throws. A built-in page keeps its
    // fragment class (startActivityClassName) in cls with pkg empty. An app with no main activity
    // gets an empty cls.
    val (pkg, cls, builtIn) = when {
        (appInfo != null) && (appInfo.apType == ApType.BUILT_IN_PAGE_TYPE) -> {
            Triple("", appInfo.startActivityClassName ?: appInfo.appPackage, true)
        }

        appInfo != null -> {
            // The first main activity becomes cls. For example, app "a.b" with main activity
            // "a.b.Main" gives pkg "a.b" and cls "a.b.Main".
            Triple(appInfo.appPackage, ActivityUtils.getMainActivities(appInfo.appPackage).takeIf { it.isNotEmpty() }?.get(0) ?: "", false)
        }

        builtInFragmentCls != null -> Triple("", builtInFragmentCls, true)
        else -> {
            throw IllegalArgumentException("appInfo and builtInFragmentCls can't be null at the same time")
        }
    }
    Timber.d("putPiPInfo：$pkg/$cls")
    // pipType is not passed, so it is stored as PiPNone.
    KSPDataStore.putData(dsKey.name, PiPData(pkg, cls, builtIn, openPiP).toJson())

    val inPiPKey = stringPreferencesKey("SelectedPicInPicPackage")
    val inPublicPiPKey = stringPreferencesKey("DSKeyPublicPiPPkg")
    // When closing, only one key is cleared: DSKeyPublicPiPPkg on a public platform, and
    // SelectedPicInPicPackage otherwise.
    if (!openWithinTheSkinPiP) {
        Log.d("putPiPInfo", "关闭画中画")

        if (GlobalProperty.isPublicPlatform()) {
            DataStoreCommon.putBasicType(inPublicPiPKey, "")
        } else {
            DataStoreCommon.putBasicType(inPiPKey, "")
        }
    } else {
        Log.d("putPiPInfo", "pkg: ${pkg}, cls: ${cls}")
        // With no fragment class, "pkg/cls" is written, such as "a.b/a.b.Main". A built-in page
        // from appInfo has an empty pkg, so it is written as "/cls". Otherwise only the fragment
        // class name goes into the public key.
        if (builtInFragmentCls == null) {
            DataStoreCommon.putBasicType(inPiPKey, "$pkg/$cls")
        } else {
            DataStoreCommon.putBasicType(inPublicPiPKey, builtInFragmentCls)
            Log.d("putPiPInfo", "内置 sdk导航存储--- $builtInFragmentCls")
        }
    }
}

suspend fun Context.getPiPInfo(dsKey: Preferences.Key<String>): PiPData {

    val value = KSPDataStore.getData(dsKey.name, "")
    Timber.d("getPiPInfo：$value")
    // Gson turns empty text into null, and a parse error also becomes null. Either way the caller
    // gets an empty PiPData with default flags.
    return GsonUtils.getGson().run {
            try { fromJson<PiPData>(value, object : TypeToken<PiPData>() {}.type) } catch (e: Exception) { null }
        } ?: PiPData("", "")

}

suspend fun Context.collectPiPInfo(lifecycle: Lifecycle, dsKey: Preferences.Key<String>, collect: (PiPData) -> Unit) {

    // This call suspends for as long as the flow emits. Each stored value is parsed and passed to
    // collect, with the same empty fallback as getPiPInfo.
    KSPDataStore.getDataWithFlow(dsKey.name, "").collectLatest {
        val data = GsonUtils.getGson().run {
            try { fromJson<PiPData>(it, object : TypeToken<PiPData>() {}.type) } catch (e: Exception) { null }
        }
        Timber.d("collectPiPInfo：$data")
        collect.invoke(data ?: PiPData("", ""))
    }
}

/**
 * putPiPInfo for a PiP window of the skin: while open it also names the app in the skin's PiP keys.
 */
suspend fun Context.putPiPInfoWithOO(
    dsKey: Preferences.Key<String>,
    appInfo: ELAppInfoData?,
    builtInFragmentCls: String?,
    openPiP: Boolean = true
) = putPiPInfo(dsKey, appInfo, builtInFragmentCls, openPiP, openWithinTheSkinPiP = openPiP)
