/*
 * Runs skin-shop service calls and local file checks as suspend functions on the IO dispatcher.
 * Service queries catch any exception, log it and return a new response with code -1 and the
 * exception message, so callers check respCode instead of handling throws. File checks give an
 * empty set or false when a directory listing is null.
 */
package com.lannoro.auto.business.skinshop.viewmodel

import android.content.Context
import android.os.Environment
import androidx.lifecycle.LifecycleOwner
import com.lannoro.auto.business.skinshop.api.QuerySkinApi
import com.lannoro.auto.business.skinshop.commons.SkinStorageUtils
import com.lannoro.auto.business.skinshop.data.ResultVehicleData
import com.lannoro.auto.business.skinshop.service.SkinShopService
import com.lannoro.auto.http.ResponseData
import com.lannoro.auto.skin.assemble.commons.AssembleManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * 皮肤仓库
 */
class SkinRepository private constructor(
    private val context: Context
) {
    companion object {
        /**
         * The constructor is private, so this is the only way to get an instance, and each call
         * builds a new one.
         */
        fun create(context: Context) = SkinRepository(context)
    }

    /**
     * 查询皮肤列表
     * @param index Int
     * @param uid Int
     * @param lifecycleOwner LifecycleOwner
     * @return ResponseData<SkinRowListData>
     */
    suspend fun selectThemePage2(
        index: Int,
        uid: Int = 0,
        lifecycleOwner: LifecycleOwner
    ): ResponseData<QuerySkinApi.SkinRowListData> = withContext(Dispatchers.IO) {
        try {
            // Asks for page index with a page size of 100; the !! turns a null result into an
            // exception that the catch below handles.
            SkinShopService.querySkinList(lifecycleOwner, uid, index, 100)!!
        } catch (e: Exception) {
            Timber.e(e)
            @Suppress("UNCHECKED_CAST")
            (ResponseData::class.java.newInstance() as ResponseData<QuerySkinApi.SkinRowListData>).apply {
                respCode = -1
                // A null message becomes the text "null".
                respMsg = e.message.toString()
            }
        }
    }

    /**
     * 获取公共下载目录下下载过的皮肤文件id集合
     * @return Set<String>
     */
    private suspend fun queryPublicDownloadSkinId() = withContext(Dispatchers.IO) {
        val set = LinkedHashSet<String>()
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)?.apply {
            // Only the first matching file is read; each line becomes one id, and LinkedHashSet
            // drops duplicates while keeping file order.
            listFiles()?.filter {
                it.name == "accabcd.cel"
            }?.apply {
                if (isNotEmpty()) {
                    val file = get(0)
                    set.addAll(file.bufferedReader().readLines())
                }
            }
        }

        return@withContext set
    }

    /**
     * 检查皮肤文件是否已存在
     * @param downloadUrl String
     * @param skinCode String
     * @return Boolean:true表示存在
     */
    suspend fun checkOrDownloadSkinFile(
        downloadUrl: String,
        skinCode: String
    ) = withContext(Dispatchers.IO) {
        val files = AssembleManager.getAssembleDir().listFiles()
        // Matches a plain file named by the encrypted skin code plus ".skin"; a null listing gives
        // null, which the == true check turns into false.
        return@withContext files?.any {
            it.isFile && it.name == SkinStorageUtils.getEncryptSkinName(
                skinCode
            ) + ".skin"
        } == true
    }

    /**
     * 查询车辆信息
     * @return ResultVehicleData
     */
    suspend fun getVehicleInfo() = withContext(Dispatchers.IO) {
        try {
            SkinShopService.getVehicleInfo()
        } catch (e: Exception) {
            Timber.e(e)
            // Uses the same fallback as the list query, so a failure comes back with respCode -1.
            ResultVehicleData::class.java.newInstance().apply {
                respCode = -1
                respMsg = e.message.toString()
            }
        }
    }
}
