package com.lannoro.auto.business.service.appropriate

import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.os.storage.StorageManager
import com.blankj.utilcode.util.Utils
import timber.log.Timber

/**
 * 应用管理相关
 */
object AppManageCommon {

    /**
     * 应用占用的空间（安装包、数据、缓存）；查询不到时为 null
     */
    fun getAppSize(pkg: String): StorageStats? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return null
        return try {
            val manager = Utils.getApp().getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
            manager.queryStatsForPackage(StorageManager.UUID_DEFAULT, pkg, Process.myUserHandle())
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }
}
