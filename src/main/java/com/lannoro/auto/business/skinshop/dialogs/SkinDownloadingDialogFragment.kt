/*
 * Downloads a skin package into the assemble directory behind a fixed-width, non-cancelable
 * progress dialog. newInstance stores downloadUrl and skinProductCode as arguments and shows the
 * dialog; onViewCreated validates them, derives the file name from the product code and starts
 * SkinShopService.downloadSkin, whose progress fills the progress bar. The skinName field is
 * shared between the download target and removeGarbageFile, which deletes the partial file after a
 * failure. The outcome is reported through onDownloadedCallback or onDownloadedFailCallback, which
 * are read only when the download ends, so a caller may set them on the instance newInstance
 * returns.
 */
package com.lannoro.auto.business.skinshop.dialogs

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.lannoro.auto.business.skinshop.commons.SkinStorageUtils
import com.lannoro.auto.business.skinshop.service.SkinShopService
import com.lannoro.auto.business.skinshop.ui.R
import com.lannoro.auto.framework.ext.string
import com.lannoro.auto.framework.utils.TipsToast
import com.lannoro.auto.skin.assemble.commons.AssembleManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SizeUtils
import com.lannoro.foundation.utils.StringX
import timber.log.Timber
import java.io.File
import java.io.IOException

class SkinDownloadingDialogFragment : DialogFragment() {

  override fun onStart() {
    super.onStart()
    hideSystemBars();
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    return inflater.inflate(R.layout.zh_dialog_downloading, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The dialog is 300dp wide and as tall as its content; unlike the details dialog, onResume
    // does not resize this window.
    dialog?.window?.setLayout(
      SizeUtils.dp2px(300F),
      ViewGroup.LayoutParams.WRAP_CONTENT
    )

    // Each failed check shows the same URL-required tip and dismisses without starting a download.
    val skinProductCode = arguments?.getString("skinProductCode")
    if (skinProductCode == null) {
      dismiss()
      TipsToast.showTips(string(com.lannoro.vis.business.res.R.string.zh_download_url_not_null))
      return
    }
    if (TextUtils.isEmpty(arguments?.getString("downloadUrl"))) {
      TipsToast.showTips(getString(com.lannoro.vis.business.res.R.string.zh_download_url_not_null))
      dismiss()
      return
    }
    // Read again as a local so it is smart-cast to non-null; after the empty check above, this
    // branch only satisfies the type.
    val url = arguments?.getString("downloadUrl")
    if (url == null) {
      TipsToast.showTips(getString(com.lannoro.vis.business.res.R.string.zh_download_url_not_null))
      dismiss()
      return
    }

    // Stored in a field so removeGarbageFile can rebuild the same path; the download is saved as
    // this name plus ".skin".
    skinName = SkinStorageUtils.getEncryptSkinName(skinProductCode)

    // The success callback runs before dismiss, while the dialog is still attached. On error, the
    // partial file is removed and the dialog closes with the error's message.
    SkinShopService.downloadSkin(
      owner = viewLifecycleOwner,
      url = url,
      skinName = "$skinName.skin",
      folder = AssembleManager.getAssembleDir(),
      onProgress = {
        Timber.d("下载皮肤进度：${it}")
        pbProgress?.progress = it
      }, onFail = {
        Timber.d("下载皮肤出错：${it}")
        removeGarbageFile()
        TipsToast.showTips(it.message)
        onDownloadedFailCallback()
        dismiss()
      }, onSuccess = {
        onDownloadedCallback()
        dismiss()
      }
    )
  }

  /**
   * Deletes the file named skinName plus ".skin" inside the assemble directory, whose path goes
   * through StringX.endOfSeparator before the name is appended. Any exception is swallowed so the
   * failure path still reaches its toast, callback and dismiss.
   */
  private fun removeGarbageFile() {
    if (!TextUtils.isEmpty(skinName)) {
      val path =
        StringX.endOfSeparator(AssembleManager.getAssembleDir().absolutePath)
      try {
        FileUtils.delete(path + skinName + ".skin")
      } catch (_: Exception) {
      }
    }
  }

  /**
   * Starts empty, so removeGarbageFile does nothing until onViewCreated has set a name.
   */
  private var skinName: String? = ""

  /**
   * Copies the file at filePath into the public Downloads folder under the same name, through
   * MediaStore on Android 10 and later and by direct file copy before that.
   */
  private fun moveFileToPublicDownload(filePath: String) {
    val file = File(filePath)
    val resolver: ContentResolver = requireContext().contentResolver

    val values = ContentValues().apply {
      put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
      put(MediaStore.MediaColumns.MIME_TYPE, "media_type")
      put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
    }

    // 4096 * 256 = 1,048,576 bytes, a 1 MiB copy buffer used by both branches.
    val bufferSize = 4096 * 256
    val buffer = ByteArray(bufferSize)
    // 适配 Android 10 及以上 (使用分区存储)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // If MediaStore returns no row, nothing is copied and the dialog stays open.
      val fileUri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return
      try {
        val output = resolver.openOutputStream(fileUri)?.buffered()
        file.inputStream().buffered().use {
          while (true) {
            val count = it.read(buffer)
            if (count == -1) break
            output?.write(buffer, 0, count)
          }
          output?.flush()
          output?.close()
        }
        // Dismisses only on this branch, after the copy completes; exceptions are only logged.
        dismiss()
      } catch (e: Exception) {
        Timber.e(e)
      }
      // 适配 Android 9 及以下 (直接文件复制)
    } else {
      val downloadsDir =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
      val targetFile = File(downloadsDir, file.name)
      try {
        targetFile.outputStream().use { output ->
          file.inputStream().buffered().use {
            while (true) {
              val count = it.read(buffer)
              if (count == -1) break
              output.write(buffer, 0, count)
            }
            output.flush()
          }
        }
        // 通知媒体库刷新
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
          data = Uri.fromFile(targetFile)
        }
        // Asks the media scanner to index the copied file, which the MediaStore insert takes care
        // of on Android 10 and later.
        requireContext().sendBroadcast(intent)
      } catch (e: IOException) {
        Timber.e(e)
      }
    }
  }

  /**
   * 隐藏系统栏
   */
  private fun hideSystemBars() {
    dialog?.window?.let {
      val windowInsetsController = WindowCompat.getInsetsController(it, it.decorView)
      windowInsetsController.systemBarsBehavior =
          WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
      windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
    }
  }

  /**
   * Looked up on first use from the progress callback; lazy caches the result, so if the view was
   * gone at that moment it stays null and later updates are dropped. With max set to 100, progress
   * values from 0 to 100 fill the bar.
   */
  private val pbProgress: ProgressBar? by lazy {
    view?.findViewById<ProgressBar?>(R.id.pbProgress)?.apply {
      max = 100
    }
  }

  override fun show(transaction: FragmentTransaction, tag: String?): Int {
    return super.show(transaction, tag)
  }

  override fun onResume() {
    super.onResume()
    // Back presses and outside touches do not close the dialog. Only the download's end (success
    // or failure) or bad arguments dismiss it.
    isCancelable = false
  }

  /**
   * Called after a successful download, before dismiss; does nothing by default.
   */
  var onDownloadedCallback: () -> Unit = {}

  /**
   * Called after a failure once the partial file is removed and the tip shown, before dismiss.
   */
  var onDownloadedFailCallback: () -> Unit = {}

  companion object {
    /**
     * Shows the dialog at once, tagged with the class's simple name, and returns it so the caller
     * can attach callbacks.
     */
    fun newInstance(
      fm: FragmentManager,
      downloadUrl: String,
      skinProductCode: String
    ): SkinDownloadingDialogFragment {
      val bundle = Bundle()
      bundle.putString("downloadUrl", downloadUrl)
      bundle.putString("skinProductCode", skinProductCode)
      val fragment = SkinDownloadingDialogFragment()
      fragment.arguments = bundle
      fragment.show(fm, SkinDownloadingDialogFragment::class.simpleName)
      return fragment
    }
  }

}
