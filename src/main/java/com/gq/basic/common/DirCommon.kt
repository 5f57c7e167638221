/*
 * Resolves named subdirectories under the application's cache and files directories, creating them
 * when they are first requested. It also deletes a file or a whole directory tree recursively.
 */
package com.gq.basic.common

import com.gq.basic.AppContext

import java.io.File

object DirCommon {

    /**
     * Both roots are resolved lazily, so AppContext's application is read on first use rather than
     * when the object loads.
     */
    private val cacheDir by lazy { AppContext.getApplication().cacheDir }

    private val filesDir by lazy { AppContext.getApplication().filesDir }

    fun getCacheDirFile(child: String): File {
        val file = File(cacheDir, child)
        if (!file.exists()) file.mkdirs()
        return file
    }

    fun getFilesDirFile(child: String): File {
        val file = File(filesDir, child)
        if (!file.exists()) file.mkdirs()
        return file
    }

    /**
     * 递归删除目录及其内容
     */
    fun deleteDir(dir: File): Boolean {
        if (dir.isDirectory) {
            val children = dir.list()
            if (children != null) {
                for (i in children.indices) {
                    val success = deleteDir(File(dir, children[i]))
                    if (!success) {
                        return false
                    }
                }
            }
        }
        // This is reached for plain files too. A directory is deleted only after all its children
        // were removed, and the first failed child stops the walk and returns false.
        return dir.delete()
    }
}
