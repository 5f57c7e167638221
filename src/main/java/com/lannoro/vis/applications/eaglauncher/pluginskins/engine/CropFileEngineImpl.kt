package com.lannoro.vis.applications.eaglauncher.pluginskins.engine

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine

/**
 * The picture selector's crop step: no crop screen is shipped, so the chosen picture is taken
 * whole — copied to the destination and handed back as the crop result.
 */
class CropFileEngineImpl private constructor() : CropFileEngine {

    override fun onStartCrop(fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>?, requestCode: Int) {
        val resolver = fragment.requireContext().contentResolver
        val result = runCatching {
            resolver.openInputStream(srcUri)!!.use { input ->
                resolver.openOutputStream(destinationUri)!!.use { input.copyTo(it) }
            }
        }
        val data = Intent().putExtra(MediaStore.EXTRA_OUTPUT, if (result.isSuccess) destinationUri else srcUri)
        @Suppress("DEPRECATION")
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, data)
    }

    companion object {
        fun create(): CropFileEngineImpl = CropFileEngineImpl()
    }
}
