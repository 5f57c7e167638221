package com.lannoro.vis.applications.eagvislauncher

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper

import com.lannoro.vis.applications.resources.utils.ConfigPreferences
import com.lannoro.vis.applications.resources.utils.SharedPreferencesHelper

import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers

/** Runs the main looper until [done] holds (10 s at most): for answers that come from other threads. */
fun await(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Robolectric's default networks have no type names, which every device gives: Wi-Fi and mobile, both down. */
fun namedNetworks() {
    val connectivity = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
    for ((type, name) in listOf(ConnectivityManager.TYPE_WIFI to "WIFI", ConnectivityManager.TYPE_MOBILE to "MOBILE")) {
        val info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED)
        ReflectionHelpers.setField(info, "mTypeName", name)
        connectivity.setNetworkInfo(type, info)
    }
}

/** The old code keeps its preferences in singletons: each test starts from fresh preferences. */
fun freshPreferences() {
    ReflectionHelpers.setStaticField(ConfigPreferences::class.java, "configPreferences", null)
    ReflectionHelpers.setStaticField(SharedPreferencesHelper::class.java, "instance", null)
}

/** Installs an app with a launcher activity (package [pkg], activity [pkg].Main, label [label]). */
fun installLauncherApp(pkg: String, label: String) {
    val app = RuntimeEnvironment.getApplication()
    val appInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
    val activity = ActivityInfo().apply {
        packageName = pkg
        name = "$pkg.Main"
        applicationInfo = appInfo
        nonLocalizedLabel = label
    }
    shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = appInfo; versionName = "1.0" })
    shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER),
        ResolveInfo().apply { activityInfo = activity })
}
