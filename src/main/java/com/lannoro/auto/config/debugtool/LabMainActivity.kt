package com.lannoro.auto.config.debugtool

import android.os.Build
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.lannoro.auto.config.GlobalProperty
import com.lannoro.auto.config.R

/**
 * 开发者实验室：设备信息（BsData.isOnlyShowDeviceInfoLab 时只有这一页）
 */
class LabMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.wab_lab_title)
        val version = packageManager.getPackageInfo(packageName, 0)
        val info = listOf(
            "Device ID" to DevLabTools.deviceId,
            "Model" to "${Build.MANUFACTURER} ${Build.MODEL}",
            "Android" to "${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})",
            "App" to "${version.versionName} (${version.versionCode})",
            "Server" to GlobalProperty.serverRootUrl(),
            "Environment" to DevLabTools.configData.toString(),
        )
        val density = resources.displayMetrics.density
        setContentView(ScrollView(this).apply {
            addView(TextView(context).apply {
                val padding = (24 * density).toInt()
                setPadding(padding, padding, padding, padding)
                textSize = 18f
                text = info.joinToString("\n") { (name, value) -> "$name: $value" }
            })
        })
    }
}
