/*
 * Records which skin is chosen and bought, and derives the device-bound key that identifies a
 * skin. A key is the lowercase hex MD5 of the product code joined with the device id.
 * saveUsingSkin and clearSkinTheme keep two SharedPreferences entries in step with the global
 * system setting that isChooseSkinTheme reads. isUsingSkin compares keys built the same way, and
 * saveBuySkinRecord appends keys line by line to a file named accabcd.cel in the public Downloads
 * folder.
 */
package com.lannoro.auto.business.skinshop.commons

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log

import com.lannoro.auto.business.skinshop.api.QuerySkinApi
import com.lannoro.auto.config.GlobalProperty
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.lannoro.vis.utils.EagDevice

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import timber.log.Timber

object SkinStorageUtils {
    /**
     * The first two keys name SPUtils entries, which clearSkinTheme removes together;
     * SKIN_THEME_ENABLE names a Settings.Global integer holding 1 for on and 0 for off.
     */
    const val CHOOSE_SKIN_THEME = "choose_skin_theme"
    const val CHOOSE_USING_THEME_ID = "choose_skin_theme_id"
    const val SKIN_THEME_ENABLE = "yx_skin_theme_enable"


    // 设置皮肤使用记录
    suspend fun saveUsingSkin(skinData: QuerySkinApi.SkinData, type: Int) {
        // The "default" code is stored as is. Test skins and built-in skins use their id. Every
        // other skin uses the hashed key, so code "A1" on a device with id "X" stores
        // digest("A1X").
        val skinKey = if (skinData.productCode == "default") {
            "default"
        } else {
            if (skinData.productName.startsWith("测试-") || skinData.isTest || skinData.isLocalInnerSkin) {
                // 测试皮肤和本地内置皮肤以 id 作为 key
                skinData.id
            } else
                digest(getEncryptContent(skinData.productCode))
        }
        Timber.tag("JkSkin--->").i("保存的皮肤key：" + skinKey)
        // The preferences are written before the system switch is turned on and the plugin id is
        // stored, so isChooseSkinTheme reads 1 only after the local record exists.
        SPUtils.getInstance().put(CHOOSE_SKIN_THEME, true)
        SPUtils.getInstance().put(CHOOSE_USING_THEME_ID, skinData.id)
        updateSkinThemeEnable(true)
        LoadPluginApk.putUsingPluginId(skinKey, type)
    }

    fun isUsingSkin(usingSkinId:String,usingSkinCodeByLocal:String,skinCode:String,skinId:String):Boolean{
        var finalState = false;
        //默认皮肤
        if(skinCode == "default" && usingSkinCodeByLocal == skinCode){
            // The default skin counts as in use when the local code is also "default"; on
            // YunLianOs this also needs the system switch to be on.
            finalState = if(!GlobalProperty.isYunLianOs()){
                true
            }else{
                isChooseSkinTheme()
            }
        }else{
            // Other skins match either by raw id, which covers test and built-in skins, or by the
            // hashed key that saveUsingSkin stored for that product code.
            if(isChooseSkinTheme() || (!GlobalProperty.isYunLianOs())){
                finalState = usingSkinCodeByLocal == skinId || usingSkinCodeByLocal == digest(getEncryptContent(skinCode))
            }
        }
        return finalState

    }

    fun isDefaultSkin(skinCode:String) = skinCode == "default"

    // 是否选择皮肤
    fun isChooseSkinTheme(): Boolean {
        val context = Utils.getApp()
        // A missing setting reads as 0, so a device that never wrote the key counts as off.
        val choose = Settings.Global.getInt(context.contentResolver, SKIN_THEME_ENABLE, 0)
        Log.i("JKSkinTheme-->", "系统设置皮肤主题开关状态: $choose")
        LogUtils.file("SkinTheme-->", "系统设置皮肤主题开关状态: $choose")
        // This query has a side effect: reading 0 wipes both preference entries, so a switch
        // turned off elsewhere also drops the local choice.
        if (choose == 0) {
            // 系统开关关闭时同时清除本地记录
            clearSkinTheme()
        }
        return choose == 1
    }

    // 清除皮肤
    fun clearSkinTheme() {
        SPUtils.getInstance().remove(CHOOSE_SKIN_THEME)
        SPUtils.getInstance().remove(CHOOSE_USING_THEME_ID)
    }

    // 更新安卓系统是否强制使用皮肤
    fun updateSkinThemeEnable(isOpen: Boolean){
        val context = Utils.getApp()
        try {
            // Any failure, such as a missing permission to write global settings, is only printed.
            // The caller then keeps going, and the system switch can stay at its old value.
            Settings.Global.putInt(context.contentResolver, SKIN_THEME_ENABLE, if (isOpen) 1 else 0)
            LogUtils.file("SkinTheme-->", "选择了皮肤主题更新系统设置皮肤主题开关: " + isOpen)
            Log.i("JKSkinTheme-->", "选择了皮肤主题更新系统设置皮肤主题开关: " + isOpen)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     *  保存当前人购买的皮肤 key
     */
    fun saveBuySkinRecord(skinCode: String, context: Context) {

        val contentResolver = context.contentResolver
        // This is the same device-bound key that getEncryptSkinName returns.
        val skinKey = digest(getEncryptContent(skinCode))

        // From Android Q onward, the file is found and written through MediaStore Downloads rather
        // than a direct path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val cursor = contentResolver.query(
                MediaStore.Downloads.EXTERNAL_CONTENT_URI, null, null, null
            )
            var uri: Uri? = null
            // Rows are scanned until the first one whose display name matches, so only the first
            // matching file receives the key.
            while (cursor?.moveToNext() == true) {
                val index = cursor.getColumnIndex(MediaStore.Downloads._ID)
                val name = cursor.getString(cursor.getColumnIndex(MediaStore.Downloads.DISPLAY_NAME))
                if(name == "accabcd.cel") {
                    val id = cursor.getLong(index)
                    uri = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id)
                    Timber.tag("JKSkin--->").i("找到保存购买皮肤key的 accabcd.cel 文件 uri:%s", uri.path)
                    break
                }
            }
            cursor?.close()
            // If the insert returns null, uri stays null and nothing is written.
            if (uri == null) {
                Timber.tag("JKSkin--->").i("未找到保存购买皮肤key的 accabcd.cel 文件并创建")
                val contentValues = ContentValues().apply {
                    put(MediaStore.Downloads.DISPLAY_NAME, "accabcd.cel")
                    put(MediaStore.Downloads.MIME_TYPE, "media_type")
                    put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS) // 文件存放位置
                }
                uri = contentResolver.insert(
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                    contentValues
                )
            }
            if (uri != null) {
                try {
                    // Mode "wa" appends, so each purchase adds one line and repeated codes are not
                    // removed.
                    val outputStream = contentResolver.openOutputStream(uri, "wa")
                    outputStream?.bufferedWriter()?.apply {
                        append(skinKey)
                        append('\n')
                    }?.let {
                        it.flush()
                        it.close()
                    }
                    Timber.tag("JKSkin--->").i("写人皮肤key $skinKey 到accabcd.cel 文件 完成")
                } catch (e: Exception) {
                    Timber.e(e)
                    Timber.tag("JKSkin--->").i("写人皮肤key $skinKey 到accabcd.cel 文件 异常：${e.message}")
                }
            }

        } else {

            // Before Q, the file is written directly in the public Downloads directory.
            val filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

            // 查找特定名称的文件
            val files: Array<File> = filePath.listFiles()
            val foundFile: File? = files.firstOrNull { it.name == "accabcd.cel" }

            // When no file is found, a new File is built; FileWriter in append mode creates it on
            // the first write.
            val file: File = foundFile ?: File(filePath.absolutePath, "accabcd.cel")
            try {
                // 以追加模式打开文件写入器
                val fileWriter = FileWriter(file, true) // true 表示追加模式
                val bufferedWriter = BufferedWriter(fileWriter)

                // 写入内容
                bufferedWriter.append(skinKey) // 要添加的字符串
                bufferedWriter.append('\n') // 换行，以便下一个内容在新行开始

                bufferedWriter.flush()
                bufferedWriter.close()

                // 扫描媒体库
                val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                mediaScanIntent.data = Uri.fromFile(file)
                context.sendBroadcast(mediaScanIntent)
            } catch (e: IOException) {
                Timber.e(e)
            }
        }
    }

    /**
     * 获取加密后皮肤包名
     */
    fun getEncryptSkinName(skinCode: String): String {
        return digest(getEncryptContent(skinCode))
    }

    private fun getEncryptContent(skinCode: String): String {
        // Plain concatenation with no separator: code "A1" with device id "X" gives "A1X".
        return  (skinCode + EagDevice.getDeviceId(Utils.getApp()))
    }

    private fun digest(sourceStr: String): String {
        var mdFromStr = ""
        try {
            val md5 = MessageDigest.getInstance("MD5")
            val bytes = sourceStr.toByteArray(Charsets.UTF_8)
            md5.update(bytes)
            val byteBuffer = md5.digest()
            val strDigest = StringBuffer("")
            // Each signed byte is mapped to 0..255 and written as two hex digits. Byte -1 becomes
            // 255, written "ff", and byte 10 is padded to "0a", so the result is always 32
            // characters.
            for (i in byteBuffer.indices) {
                var tempInt = Integer.valueOf(byteBuffer[i].toInt())
                if (tempInt < 0) {
                    tempInt = tempInt + 256
                }
                if (tempInt < 16) {
                    strDigest.append("0")
                }
                strDigest.append(Integer.toHexString(tempInt))
            }
            mdFromStr = strDigest.toString()
        } catch (e: NoSuchAlgorithmException) {
            println(e)
        }
        return mdFromStr
    }
}
