package com.lannoro.vis.applications.eaglauncher

import dalvik.system.DexFile
import java.util.Collections
import java.util.Enumeration
import java.util.zip.ZipFile
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * Test support: under Robolectric a DexFile opens nothing natively, so entries() lists the classes a
 * skin file holds as JVM class entries (com/x/Y.class -> com.x.Y); the class loader's parent loads them.
 */
@Implements(DexFile::class)
class ShadowSkinDexFile {
    @RealObject
    private lateinit var real: DexFile

    @Implementation
    fun entries(): Enumeration<String> = ZipFile(real.name).use { zip ->
        Collections.enumeration(zip.entries().toList().map { it.name }.filter { it.endsWith(".class") }
            .map { it.removeSuffix(".class").replace('/', '.') })
    }
}
