package com.lannoro.vis.services.apcontrolservice

import android.content.ContentValues
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ApLinkProviderTest {
    private val authority = "com.lannoro.vis.services.apcontrolservice.link"
    private val uri = Uri.parse("content://$authority/link")

    private fun row(user: String, ip: String, type: Int) = ContentValues().apply {
        put("user", user); put("ip", ip); put("mac", "aa:bb:cc:dd:ee:$type"); put("type", type); put("driver", 0)
    }

    @Test
    fun providerStoresAndReturnsLinkRows() {
        Robolectric.setupContentProvider(ApLinkProvider::class.java, authority)
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        resolver.insert(uri, row("Jane", "127.0.0.5", 1))
        resolver.insert(uri, row("Joe", "127.0.0.6", 2))
        resolver.insert(uri, row("Ann", "127.0.0.7", 1))
        assertEquals(1, resolver.update(uri, ContentValues().apply { put("driver", 1) }, "ip = ?", arrayOf("127.0.0.5")))
        assertEquals(1, resolver.delete(uri, "user = ?", arrayOf("Ann")))

        resolver.query(uri, arrayOf("user", "driver"), "type = ?", arrayOf("1"), "user")!!.use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("Jane", it.getString(0))
            assertEquals(1, it.getInt(1))
        }
        val rows = LinkDatabaseHelper(RuntimeEnvironment.getApplication()).queryWhite()
        assertEquals(listOf("Jane" to 1, "Joe" to 2), rows.map { it.userName to it.type })
    }
}
